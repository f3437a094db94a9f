package fileoperations

/** Creates a folder [name] in the folder [parentId] ("" for the root). */
class CreateDirectoryOperation(val parentId: String, val name: String) : FileOperation()
