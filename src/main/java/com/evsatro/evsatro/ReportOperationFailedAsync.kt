/*
 * Central failure handler for a possibly null Throwable that picks one reaction by error type and
 * then logs under the caller's tag. Certificate problems close the tracked dialog and post true to
 * subscriptionEventFlow, and unauthorized errors log out. Quota and shared-link limits show
 * toasts, and low disk space offers to free space. Anything else shows a message dialog unless
 * silent.
 */
package com.evsatro.evsatro

import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.DialogHelper
import com.evsatro.evsatro.ui.ToastHelper
import com.evsatro.evsatro.ui.files.utils.FilesHelper
import com.evsatro.evsatro.ui.utils.dismissIfShowing
import com.evsatro.sdk.core.exceptions.share.SharedLinkCountPerTimeExceededException
import com.evsatro.sdk.core.network.exceptions.QuotaExceededException
import com.evsatro.sdk.core.network.exceptions.SSLPinningException
import com.evsatro.sdk.core.network.exceptions.UnauthorizedException
import com.evsatro.sdk.files.data.exceptions.NotEnoughSpaceException
import java.security.cert.CertificateException
import javax.net.ssl.SSLHandshakeException
import retrofit2.HttpException

internal suspend fun Throwable?.reportOperationFailedAsync(
    silent: Boolean,
    message: String?,
    tag: String
) {
    val app = App.instance
    // Handshake failures match only when caused by a certificate error; other handshake failures
    // fall through to the generic branch.
    if (this is SSLPinningException || (this is SSLHandshakeException && this.cause is CertificateException)) {
        app.logoutHandler.dismissIfShowing()
        app.subscriptionEventFlow.postValue(true)
    } else if (this is UnauthorizedException || this?.cause is UnauthorizedException) {
        AppUtils.logError("App", "Unauthorized access, logging out", this)
        app.logOut()
    } else if (this is QuotaExceededException) {
        ToastHelper.showStorageCtaWithDefaults(app.mainActivityRef)
    } else if (this is NotEnoughSpaceException) {
        app.logoutHandler.dismissIfShowing()
        // Becomes null when there is no main activity, so no dialog stays tracked.
        app.logoutHandler =
            App.instance.mainActivityRef?.let { FilesHelper.suggestToFreeSpace(this.requiredSpace, it) }
    } else if (this is SharedLinkCountPerTimeExceededException) {
        ToastHelper.showErrorWithDefaults(
            app.mainActivityRef,
            app.getString(R.string.shared_links_per_day_error)
        )
    } else {
        if (!silent) {
            App.instance.logoutHandler.dismissIfShowing()
            App.instance.logoutHandler = App.instance.mainActivityRef?.let {
                DialogHelper.showMessageDialog(it, null, message ?: AppUtils.getString(R.string.error_try_again))
            }
        }
    }
    // HTTP errors also log their status code, for example "upload error: 404" for tag upload.
    if (this is HttpException) {
        AppUtils.logDebug("App", "$tag error: ${this.code()}", this)
    } else {
        AppUtils.logDebug("App", "$tag error: ", this)
    }
}
