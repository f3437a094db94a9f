package search.ui

import android.os.Bundle
import androidx.navigation.NavArgs
import com.evsatro.evsatro.ui.files.utils.FilesSearchType
import com.evsatro.sdk.files.data.SearchFileType

/**
 * Arguments of the search results screen: what it lists ([type]) and, for a search by type, the
 * file type ([fileType], which the screen's view model reads from its saved state).
 */
class SearchArgsBuilder(val type: FilesSearchType, val fileType: SearchFileType?) : NavArgs {

    fun build(): Bundle = Bundle().apply {
        putSerializable("type", type)
        putSerializable("fileType", fileType)
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): SearchArgsBuilder = SearchArgsBuilder(
            bundle.getSerializable("type") as? FilesSearchType ?: FilesSearchType.TEXT_SEARCH,
            bundle.getSerializable("fileType") as? SearchFileType,
        )
    }
}
