/*
 * Opens the document wallet when pick(true) returns non-null for an emitted one-shot value,
 * collecting only while the owner is started.
 */
package com.evsatro.evsatro.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import app.support2.OneShotValue

suspend fun Flow<OneShotValue<Boolean>>.collectOnStarted7(lifecycle: LifecycleOwner, activity: NavActivity){
    // The suspending call returns only when the owner is destroyed, and collection restarts each
    // time the owner is started again.
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED){
        collectLatest { sf->
            sf.pick(true)?.let {  activity.navigateToDocumentWallet()  }
        }
    }
}
