package filenotifications

import android.app.PendingIntent
import android.content.Intent
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.MainActivity
import com.evsatro.sdk.files.data.NotificationInfo
import com.evsatro.sdk.files.data.WorkType
import notifications.NotificationChannels

/**
 * What the files SDK shows in its upload or download progress notifications: the app's small
 * icon, the progress channel, a title by kind of work, and a tap that opens the app.
 */
class FileNotificationInfo(private val workType: WorkType) : NotificationInfo {

    override fun getIcon(): Int = R.drawable.ic_notification_small

    override fun getNotificationChannel(): String = NotificationChannels.BACKGROUND_INFO_PROGRESS

    override fun getPendingIntent(): PendingIntent {
        val context = App.instance
        val intent = Intent(context, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return PendingIntent.getActivity(
            context,
            if (workType == WorkType.UPLOAD) 13245 else 13246,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    override fun getTitle(): String = App.instance.getString(
        if (workType == WorkType.UPLOAD) R.string.files_upload_notification_title
        else R.string.files_download_notification_title
    )
}
