package filetypes

import com.evsatro.sdk.files.data.FileItem

/**
 * What kind of entry a file item is, as the files screens decide it: by its item type, its file
 * type and the state of its upload or download.
 */
object FileTypes {
    @JvmStatic
    fun isFolder(item: FileItem): Boolean = item.itemType == FileItem.ItemType.DIR

    /** A folder: the album of the files screens, which holds their items. */
    @JvmStatic
    fun isAlbum(item: FileItem): Boolean = isFolder(item)

    @JvmStatic
    fun isImage(item: FileItem): Boolean = item.fileType == FileItem.FileType.IMAGE

    @JvmStatic
    fun isVideo(item: FileItem): Boolean = item.fileType == FileItem.FileType.VIDEO

    /** Images and videos: the files the viewer shows itself, page by page in its pager. */
    @JvmStatic
    fun isMedia(item: FileItem): Boolean = isImage(item) || isVideo(item)

    @JvmStatic
    fun isAudio(item: FileItem): Boolean = item.fileType == FileItem.FileType.AUDIO

    /** Text and office documents and PDF books: the files the viewer shows page by page. */
    @JvmStatic
    fun isDocument(item: FileItem): Boolean = item.fileType in setOf(
        FileItem.FileType.DOCUMENT,
        FileItem.FileType.DOCUMENT_OFFICE,
        FileItem.FileType.DOCUMENT_TEXT,
        FileItem.FileType.EBOOK_ADOBE,
    )

    @JvmStatic
    fun isUploading(item: FileItem): Boolean = item.uploadInfo?.status == FileItem.WorkStatus.IN_PROGRESS

    @JvmStatic
    fun isDownloading(item: FileItem): Boolean = item.downloadInfo?.status == FileItem.WorkStatus.IN_PROGRESS
}
