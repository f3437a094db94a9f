package fileoperations

/**
 * A file operation that the files screens hand to FilesBlockingOperationHandler: it runs one
 * call of the files SDK, and its start, result or failure goes out as an event to the screens
 * (OperationsBaseFragment), which report it.
 */
sealed class FileOperation
