package com.evsatro.evsatro

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * State of the create-password screen of the sign-in (a new account): the password and its
 * confirmation (kept across recreation) and whether each is masked.
 */
class CreatePasswordVM : ViewModel() {
    var password: String = ""
    var confirmPassword: String = ""

    private val password1Hidden = MutableStateFlow(true)
    private val password2Hidden = MutableStateFlow(true)

    val isPassword1Hidden: StateFlow<Boolean> = password1Hidden.asStateFlow()
    val isPassword2Hidden: StateFlow<Boolean> = password2Hidden.asStateFlow()

    fun togglePassword1Visibility() {
        password1Hidden.value = !password1Hidden.value
    }

    fun togglePassword2Visibility() {
        password2Hidden.value = !password2Hidden.value
    }
}
