package items

import android.view.View
import com.evsatro.sdk.files.data.FileItem

/**
 * A click on a row's button hands its item to [callback]; [code] tells the buttons apart (0 the
 * badge, 1 the icon).
 */
class ItemClickListener(
    private val callback: ((FileItem) -> Unit)?,
    private val item: FileItem,
    val code: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        callback?.invoke(item)
    }
}
