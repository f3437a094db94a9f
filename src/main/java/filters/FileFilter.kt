package filters

/**
 * Which folder a list of files starts from: [rootId] is the folder the list shows first ("" for
 * the root of the list); leaving it goes out of the list.
 */
class FileFilter(val rootId: String?)
