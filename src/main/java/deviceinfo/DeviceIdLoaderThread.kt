package deviceinfo

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.evsatro.evsatro.tool.DeviceIds
import com.evsatro.evsatro.tool.DeviceInfo

/**
 * Reads the device id off the main thread and publishes it in DeviceInfo.ids, replacing the
 * placeholder (null id) that the application installs before starting this thread.
 */
class DeviceIdLoaderThread(private val context: Context) : Thread("DeviceIdLoader") {

    @SuppressLint("HardwareIds")
    override fun run() {
        val ids = DeviceIds()
        ids.id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        DeviceInfo.ids = ids
    }
}
