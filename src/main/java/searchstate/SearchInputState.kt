package searchstate

/** Text of the photos search input with its selection; -1 marks no selection. */
data class SearchInputState(val selectionStart: Int, val selectionEnd: Int, val text: String)
