package core

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens a local file in another app, which may edit it; the result only tells that the user is
 * back, the caller then checks the file itself.
 */
class OpenFileContract : ActivityResultContract<Uri, Unit>() {

    override fun createIntent(context: Context, input: Uri): Intent {
        val type = context.contentResolver.getType(input) ?: "*/*"
        return Intent(Intent.ACTION_VIEW)
            .setDataAndType(input, type)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    }

    override fun parseResult(resultCode: Int, intent: Intent?) = Unit
}
