package at.sybetra.davdroid.resource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

/**
 * One member of a collection (a contact or an event): its local row id (-1 when it only exists
 * remotely), its file name in the remote collection, its UID and the ETag the server gave it.
 */
public abstract class Resource {
	protected long localID;
	protected String name, uid, ETag;

	public Resource(long localID, String name, String ETag) {
		this.localID = localID;
		this.name = name;
		this.ETag = ETag;
	}

	public long getLocalID() { return localID; }
	public String getName() { return name; }
	public String getUid() { return uid; }
	public void setUid(String uid) { this.uid = uid; }
	public String getETag() { return ETag; }
	public void setETag(String ETag) { this.ETag = ETag; }

	/** Gives the resource a UID (if it has none) and a remote file name made from it. */
	public void initialize() {
		if (uid == null)
			uid = UUID.randomUUID().toString();
		name = uid.replaceAll("[^\\w.@-]", "_") + fileExtension();
	}

	protected abstract String fileExtension();

	/** Reads the resource from its remote form (vCard, iCalendar). */
	public abstract void parseEntity(InputStream entity) throws IOException, InvalidResourceException;

	/** Writes the resource in its remote form. */
	public abstract ByteArrayOutputStream toEntity() throws IOException;
}
