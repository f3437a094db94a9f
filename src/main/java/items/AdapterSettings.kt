package items

/**
 * How a file list behaves: as a folder picker only folders can be chosen (files are shown but
 * inert); as a file picker files are chosen with check boxes.
 */
class AdapterSettings(
    @JvmField var folderPicker: Boolean = false,
    @JvmField var filePicker: Boolean = false,
)
