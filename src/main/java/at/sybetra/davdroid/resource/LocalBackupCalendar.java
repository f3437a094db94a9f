/*
 * Uses events from calendars of other account types as the local side of a calendar backup, and
 * writes restored events into the calendar given by getRestoreId. findAll wraps every non-deleted
 * calendar that has event syncing on, and getCriteriaForFindNew selects events whose account type
 * differs from this account's. Updates are queued in pendingOperations: the event row first, then
 * removal and re-adding of its data rows. The remote name is stored in the CUSTOM_APP_URI column,
 * and lookups by it scan the whole events table.
 */
package at.sybetra.davdroid.resource;

import android.accounts.Account;
import android.content.ContentProviderClient;
import android.content.ContentProviderOperation;
import android.content.ContentProviderOperation.Builder;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.EventsEntity;

import java.net.URI;
import java.util.LinkedList;

import net.fortuna.ical4j.model.property.Duration;
import net.fortuna.ical4j.model.property.Status;

public class LocalBackupCalendar extends LocalCalendar {
	@SuppressWarnings("unused")
	private static final String TAG = "davdroid.LocalBackupCalendar";

	@Override protected Uri entriesURI() { return Events.CONTENT_URI; }

	public LocalBackupCalendar(Account account, ContentProviderClient providerClient, long id, String displayName) {
		super(account, providerClient, id, displayName);
	}

	/**
	 * findByRemoteName below reads this column as position 1 when matching remote names.
	 */
	@Override
	protected String entryColumnRemoteName() { return Events.CUSTOM_APP_URI; }

	
	public static LocalCalendar[] findAll(Account account, ContentProviderClient providerClient) throws RemoteException {
		// Selects every calendar that is not deleted and has event syncing on. No account filter
		// is applied, so calendars of any account are included, and each becomes a
		// LocalBackupCalendar bound to the given account.
		Cursor cursor = providerClient.query(Calendars.CONTENT_URI, new String[] { Calendars._ID, Calendars.NAME },
				Calendars.DELETED + "=0 AND " + Calendars.SYNC_EVENTS + "=1", null, null);
		LinkedList<LocalCalendar> calendars = new LinkedList<LocalCalendar>();
		// A null cursor yields an empty array instead of an exception.
		while (cursor != null && cursor.moveToNext())
			calendars.add(new LocalBackupCalendar(account, providerClient, cursor.getInt(0), cursor.getString(1)));
		if (cursor != null)
			cursor.close();
		return calendars.toArray(new LocalCalendar[0]);
	}

	@Override
	protected String getCriteriaForFindNew() {
		// Matches any event whose account type differs from this account's; no deleted-flag
		// condition is added here.
		return entryColumnAccountType() + " IS NOT \"" + account.type + "\"";
	}

	@Override
	public void updateByRemoteName(Resource remoteResource) throws LocalStorageException {
		// Throws when no non-deleted event has this remote name, so nothing is queued in that
		// case.
		Resource local = findByRemoteName(remoteResource.getName(), false);
		// The update targets the found row by its local ID, with yielding allowed, and buildEntry
		// fills its columns from the remote event.
		Builder builder = ContentProviderOperation.newUpdate(ContentUris.withAppendedId(entriesURI(), local.getLocalID()))
				.withYieldAllowed(true);
		builder = buildEntry(builder, remoteResource);
		pendingOperations.add(builder.build());
		
		// The entry update is queued before removeDataRows and addDataRows run, and both use the
		// same local ID as the update.
		removeDataRows(local);
		addDataRows(remoteResource, local.getLocalID(), -1);
	}
	
	@Override
	protected ContentProviderOperation.Builder buildEntry(Builder builder, Resource resource) {
		Event event = (Event)resource;
	
		// Every restored event goes into the calendar from getRestoreId. HAS_ATTENDEE_DATA is 1
		// only when the attendee list is non-empty, and guests are always allowed to invite,
		// modify and see guests.
		builder = builder
				.withValue(Events.CALENDAR_ID, getRestoreId())
				.withValue(entryColumnRemoteName(), event.getName())
				.withValue(entryColumnUID(), event.getUid())
				.withValue(Events.ALL_DAY, event.isAllDay() ? 1 : 0)
				.withValue(Events.DTSTART, event.getDtStartInMillis())
				.withValue(Events.EVENT_TIMEZONE, event.getDtStartTzID())
				.withValue(Events.HAS_ATTENDEE_DATA, !event.getAttendees().isEmpty() ? 1 : 0)
				.withValue(Events.GUESTS_CAN_INVITE_OTHERS, 1)
				.withValue(Events.GUESTS_CAN_MODIFY, 1)
				.withValue(Events.GUESTS_CAN_SEE_GUESTS, 1);

		// Only RRULE or RDATE mark the event as recurring. EXRULE and EXDATE are copied when
		// present, but on their own they do not change how the end is stored.
		boolean recurring = false;
		if (event.getRrule() != null) {
			builder = builder.withValue(Events.RRULE, event.getRrule().getValue());
			recurring = true;
		}
		if (event.getRdate() != null) {
			builder = builder.withValue(Events.RDATE, event.getRdate().getValue());
			recurring = true;
		}
		if (event.getExrule() != null)
			builder = builder.withValue(Events.EXRULE, event.getExrule().getValue());
		if (event.getExdate() != null)
			builder = builder.withValue(Events.EXDATE, event.getExdate().getValue());
		
		// recurring events get a DURATION, others a DTEND
		if (recurring) {
			// The duration spans DTSTART to DTEND; for example, a start at 10:00 and an end at
			// 11:30 give the value PT1H30M.
			Duration duration = new Duration(event.getDtStart().getDate(), event.getDtEnd().getDate());
			builder = builder.withValue(Events.DURATION, duration.getValue());
		} else
			builder = builder
				.withValue(Events.DTEND, event.getDtEndInMillis())
				.withValue(Events.EVENT_END_TIMEZONE, event.getDtEndTzID());
		
		if (event.getSummary() != null)
			builder = builder.withValue(Events.TITLE, event.getSummary());
		if (event.getLocation() != null)
			builder = builder.withValue(Events.EVENT_LOCATION, event.getLocation());
		if (event.getDescription() != null)
			builder = builder.withValue(Events.DESCRIPTION, event.getDescription());
		if (event.getOrganizer() != null && event.getOrganizer().getCalAddress() != null) {
			URI organizer = event.getOrganizer().getCalAddress();
			// Only a mailto organizer is stored, as its scheme-specific part, which is the address
			// without the mailto prefix. Organizers with other schemes or no scheme are not
			// written.
			if (organizer.getScheme() != null && organizer.getScheme().equalsIgnoreCase("mailto"))
				builder = builder.withValue(Events.ORGANIZER, organizer.getSchemeSpecificPart());
		}
		
		Status status = event.getStatus();
		if (status != null) {
			// Confirmed and cancelled map to their provider codes, and any other status falls back
			// to tentative. A null status leaves the column unset.
			int statusCode = EventsEntity.STATUS_TENTATIVE;
			if (status == Status.VEVENT_CONFIRMED)
				statusCode = EventsEntity.STATUS_CONFIRMED;
			else if (status == Status.VEVENT_CANCELLED)
				statusCode = EventsEntity.STATUS_CANCELED;
			builder = builder.withValue(Events.STATUS, statusCode);
		}
		
		// Opaque events are marked busy and others free. The access level is set only when the
		// public flag is non-null: true gives public, false gives private.
		builder = builder.withValue(Events.AVAILABILITY, event.isOpaque() ? Events.AVAILABILITY_BUSY : Events.AVAILABILITY_FREE);
		if (event.getForPublic() != null)
			builder = builder.withValue(Events.ACCESS_LEVEL, event.getForPublic() ? Events.ACCESS_PUBLIC : Events.ACCESS_PRIVATE);
		
		return builder;
	}

	@Override
	public Event findByRemoteName(String remoteName, boolean fillByExisting) throws LocalStorageException {
		Cursor cursor = null;
		try {
			// Reads every event with no selection and filters in Java. Columns are read by
			// position: 0 ID, 1 remote name, 2 ETag, 3 deleted flag, 4 UID.
			cursor = providerClient.query(
					entriesURI(),
					new String[] { entryColumnID(), entryColumnRemoteName(), entryColumnETag(), entryColumnDeleted(), entryColumnUID() },
					null, null, null);
			if (cursor != null) {
				// scan all entries for the first non-deleted one whose remote name equals the given name
				boolean found = false;
				while (cursor.moveToNext()) {
					boolean deleted = cursor.getInt(3) != 0;
					String name = cursor.getString(1);
					String uid  = cursor.getString(4);
					// The name has to equal remoteName. The first such non-deleted event wins.
					if (name != null && name.equals(remoteName) && !deleted) {
						found = true;
						break;
					}
				}
				if (found) {
					// The break leaves the cursor on the matching event, so its ID, remote name
					// and ETag build the result. populate runs only when fillByExisting is true.
					long id = cursor.getLong(0);
					Event resource = newResource(cursor.getLong(0), cursor.getString(1), cursor.getString(2));
					if (fillByExisting)
						populate(resource);
					
					cursor.close();
					return resource;
				}
				
				if (cursor != null && !cursor.isClosed())
					cursor.close();
			}
			
			// Reached with the cursor already closed when nothing matched or the query returned
			// null.
			throw new RecordNotFoundException();
		} catch (RemoteException e) {
			// A provider failure is wrapped in LocalStorageException once any open cursor has been
			// closed.
			if (cursor != null && !cursor.isClosed())
				cursor.close();
			throw new LocalStorageException(e);
		}
	}
}
