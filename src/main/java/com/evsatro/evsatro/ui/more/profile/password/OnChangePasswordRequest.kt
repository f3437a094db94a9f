/*
 * Sends the password change and routes the outcome. On success it hides the progress dialog, shows
 * a toast and navigates onward, HTTP failures are sorted by status code, and any other throwable
 * goes to the generic handler.
 */
package com.evsatro.evsatro.ui.more.profile.password

import com.evsatro.evsatro.AppHelpers
import com.evsatro.evsatro.R
import com.evsatro.evsatro.rest.RestApiProvider
import com.evsatro.evsatro.rest.dto.userinfo.ChangePasswordReq
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.DialogHelper
import com.evsatro.evsatro.ui.ToastHelper
import com.evsatro.evsatro.work.Prefs
import java.net.HttpURLConnection
import org.json.JSONObject
import retrofit2.HttpException
import store.PasswordStore

internal suspend fun ChangePasswordFragment.changeCurrentPassword() {
    try {
        showMessageRes(R.string.changing_password)
        val restApi = RestApiProvider.getRestApi()
        restApi.changePassword(
            Prefs.getAuthToken()!!,
            Prefs.getProfileUserId().toString(),
            ChangePasswordReq(
                binding.newPasswordInput.text.toString(),
                args.currentPassword
            )
        )
        hideProgressDialog()
        ToastHelper.showSuccessShort(
            activity,
            getString(R.string.password_changed_successfully)
        )
        navigateOnceSafely(R.id.onPasswordChangedSuccessAction, null)
    } catch (e: HttpException) {
        hideProgressDialog()
        handleHttpError(e)
    } catch (e: Throwable) {
        handleError("changeCurrentPassword", e)
    }
}

private fun ChangePasswordFragment.handleHttpError(e: HttpException) {
    when (e.code()) {
        HttpURLConnection.HTTP_UNAUTHORIZED,
        HttpURLConnection.HTTP_FORBIDDEN -> {
            // 401 and 403 both end the session.
            AppHelpers.app.logOut()
        }

        422 -> {
            // Only a JSON body whose code is ValidationError leads back. A missing body,
            // unparsable JSON or any other code does nothing further.
            e.response()?.errorBody()?.string()?.let { errorBody ->
                if (runCatching { JSONObject(errorBody).optString("code") }.getOrNull() == "ValidationError") {
                    PasswordStore.cachedPassword = args.currentPassword
                    AppUtils.hideKeyboard(requireActivity().window.currentFocus)
                    navigateBackSafely()
                }
            }
        }

        429 -> {
            // The current password is cached before navigating back, and the message dialog is
            // shown after the navigation.
            PasswordStore.cachedPassword = args.currentPassword
            AppUtils.hideKeyboard(requireActivity().window.currentFocus)
            navigateBackSafely()
            DialogHelper.showMessageDialog(requireContext(), getString(R.string.set_new_password))
        }

        else -> handleError("changeCurrentPassword", e)
    }
}
