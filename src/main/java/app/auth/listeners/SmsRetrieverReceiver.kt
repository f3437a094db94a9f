/*
 * Reacts only to an SMS Retriever broadcast with a successful status: it reads the message text
 * and passes the first standalone six-digit run to the listener. A timeout is only logged.
 */
package app.auth.listeners

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Receives the SMS Retriever broadcast (started by the code screen) and hands the six-digit code
 * found in the message to [listener].
 */
class SmsRetrieverReceiver : BroadcastReceiver() {
    var listener: AuthCodeListener? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val extras = intent.extras ?: return
        @Suppress("DEPRECATION")
        val status = extras.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return
        when (status.statusCode) {
            CommonStatusCodes.SUCCESS -> {
                val message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE) ?: return
                // If no listener is set, the code is dropped.
                CODE.find(message)?.let { listener?.onAuthCodeReceived(it.value) }
            }
            CommonStatusCodes.TIMEOUT -> Log.d(TAG, "SMS Retriever timed out")
        }
    }

    private companion object {
        const val TAG = "SmsRetrieverReceiver"
        /**
         * The lookarounds reject a digit on either side, so 1234567 gives no match while "code
         * 123456." gives 123456.
         */
        val CODE = Regex("(?<!\\d)\\d{6}(?!\\d)")
    }
}
