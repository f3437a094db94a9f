/*
 * Base fragment for blocking photo operations. Once its view exists, it forwards each value of the
 * shared PhotosBlockingOperationHandler state to onOperationEvent.
 */
package com.evsatro.evsatro.ui.more

import app.photos.action.PhotosBlockingOperation
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.evsatro.evsatro.ui.OperationsBaseFragment
import com.evsatro.evsatro.ui.photos.operations.PhotosBlockingOperationHandler
import app.support2.OneShotValue

open class MoreOpBaseFragment : OperationsBaseFragment<PhotosBlockingOperation>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, and a
        // null value would throw at the non-null assertion.
        PhotosBlockingOperationHandler.state.observe(viewLifecycleOwner, Observer { event: OneShotValue<Any>? -> onOperationEvent(event!!) })
    }
}
