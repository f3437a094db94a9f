package searchstate

import com.evsatro.evsatro.ui.photos.search.SearchType

/** Which results the photos search shows. */
sealed class SearchResultsType

/** No search has run yet. */
object NoSearchResults : SearchResultsType()

/** Albums and photos both. */
object AllSearchResults : SearchResultsType()

/** Photos only. */
object MediaSearchResults : SearchResultsType()

/** Albums only; [searchType] tells shared links and albums shared with the user from the rest. */
class AlbumSearchResults(val searchType: SearchType = SearchType.OTHER) : SearchResultsType()
