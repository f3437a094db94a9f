package com.evsatro.evsatro.tool

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.evsatro.evsatro.R

object IntentUtils {
    /** Opens [url] in the app that handles it (a browser for web links); tells the user when there is none. */
    @JvmStatic
    fun openLink(context: Context, url: String?) {
        if (url.isNullOrBlank()) return
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            AppUtils.logError("IntentUtils", "no activity for $url", e)
            Toast.makeText(context, R.string.web_open_link_error, Toast.LENGTH_SHORT).show()
        }
    }
}
