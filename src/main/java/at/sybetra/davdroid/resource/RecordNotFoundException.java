package at.sybetra.davdroid.resource;

/**
 * No local entry matches the requested remote name or id.
 */
public class RecordNotFoundException extends LocalStorageException {
	public RecordNotFoundException() {
		super("Record not found in local content provider");
	}
}
