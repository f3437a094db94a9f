/*
 * Collects the family manager's members flow for as long as the ViewModel lives and republishes
 * each list through familyMembers.
 */
package com.evsatro.evsatro.ui.photos.family

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evsatro.evsatro.App
import com.evsatro.sdk.photos.family.FamilyMember
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ManageFamilyVM : ViewModel() {
    private val mutableFamilyMembers: MutableLiveData<List<FamilyMember>> = MutableLiveData()
    val familyMembers: LiveData<List<FamilyMember>> = mutableFamilyMembers

    private val collectJob: Job? = viewModelScope.launch {
        App.photoManager.getFamilyManager().createFamilyMembersFlow().collect {
            // postValue hands the list to the main thread, and only the newest of quickly repeated
            // lists is delivered.
            mutableFamilyMembers.postValue(it)
        }
    }

    override fun onCleared() {
        collectJob?.cancel()
    }

}
