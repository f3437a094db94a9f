package folders

/**
 * One folder on the way down to the folder shown: its name and its path (or id).
 */
data class FolderData(
    val name: String?,
    val path: String?,
)
