package logging

import android.util.Log
import com.evsatro.cloudikelog.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Adds every line of the session log to the crash reporter's log, so a crash report carries the
 * lines that led to it. Returns false: the line still goes to the system log as well.
 */
class FirebaseLogEndpoint : Logger.SystemLogController {

    override fun log(level: Int, tag: String?, message: String?): Boolean {
        val priority = when (level) {
            Log.VERBOSE -> "V"
            Log.DEBUG -> "D"
            Log.INFO -> "I"
            Log.WARN -> "W"
            Log.ERROR -> "E"
            else -> "A"
        }
        FirebaseCrashlytics.getInstance().log("$priority/$tag: $message")
        return false
    }
}
