/*
 * Maps the rows of the calendar provider's Events table for one calendar to Event resources, and
 * each event's Attendees rows to its attendee list. populate() turns provider columns into
 * iCalendar properties: times through date(), recurrence strings, organizer, status, availability
 * and access level. Attendees are handled like data rows. addDataRows queues one insert per
 * attendee, removeDataRows queues a delete of all of an event's attendees, and LocalCollection's
 * update queues them in that order so the attendee list is replaced. Every write only queues
 * operations, including the bulk delete, and commit() applies them.
 */
package at.sybetra.davdroid.resource;

import android.accounts.Account;
import android.content.ContentProviderClient;
import android.content.ContentProviderOperation;
import android.content.ContentUris;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.RemoteException;
import android.provider.CalendarContract.Attendees;
import android.provider.CalendarContract.Events;
import android.util.Log;

import net.fortuna.ical4j.model.Date;
import net.fortuna.ical4j.model.DateTime;
import net.fortuna.ical4j.model.Dur;
import net.fortuna.ical4j.model.ParameterList;
import net.fortuna.ical4j.model.TimeZone;
import net.fortuna.ical4j.model.parameter.Cn;
import net.fortuna.ical4j.model.property.Attendee;
import net.fortuna.ical4j.model.property.DtEnd;
import net.fortuna.ical4j.model.property.DtStart;
import net.fortuna.ical4j.model.property.ExDate;
import net.fortuna.ical4j.model.property.ExRule;
import net.fortuna.ical4j.model.property.Organizer;
import net.fortuna.ical4j.model.property.RDate;
import net.fortuna.ical4j.model.property.RRule;
import net.fortuna.ical4j.model.property.Status;

import java.net.URISyntaxException;
import java.text.ParseException;
import java.util.LinkedList;
import java.util.List;

/**
 * The events of one calendar of the calendar provider. Restored events go to the calendar with
 * the restore id. The CTag is kept for the run only: the calendars belong to other accounts,
 * whose sync columns this app may not write.
 */
public abstract class LocalCalendar extends LocalCollection<Event> {
	private static final String TAG = "davdroid.LocalCalendar";

	/**
	 * The calendar's row id; deleteAllExceptRemoteNames limits its delete to this CALENDAR_ID.
	 */
	protected long id;
	protected String url;
	protected long restoreId;
	private String cTag;

	public LocalCalendar(Account account, ContentProviderClient providerClient, long id, String url) {
		super(account, providerClient);
		this.id = id;
		this.url = url;
		// restoreId starts equal to id and differs only after setRestoreId.
		restoreId = id;
	}

	@Override public long getId() { return id; }
	/** The calendar's NAME, which holds its collection URL ("" if it has none). */
	public String getUrl() { return url != null ? url : ""; }
	public long getRestoreId() { return restoreId; }
	public void setRestoreId(long restoreId) { this.restoreId = restoreId; }
	@Override public String getCTag() { return cTag; }
	@Override public void setCTag(String cTag) { this.cTag = cTag; }

	@Override protected String entryColumnAccountType() { return Events.ACCOUNT_TYPE; }
	@Override protected String entryColumnID() { return Events._ID; }
	/**
	 * The ETag is kept in SYNC_DATA1 and the UID in the standard UID_2445 column.
	 */
	@Override protected String entryColumnETag() { return Events.SYNC_DATA1; }
	@Override protected String entryColumnUID() { return Events.UID_2445; }
	@Override protected String entryColumnDirty() { return Events.DIRTY; }
	@Override protected String entryColumnDeleted() { return Events.DELETED; }

	@Override
	protected Event newResource(long localID, String resourceName, String eTag) {
		return new Event(localID, resourceName, eTag);
	}

	@Override
	public void deleteAllExceptRemoteNames(Resource[] remoteResources) {
		// Events that have no remote name were never uploaded, so the IS NOT NULL condition keeps
		// them out of the delete.
		String where = Events.CALENDAR_ID + "=" + id + " AND " + entryColumnRemoteName() + " IS NOT NULL";
		// Names are inlined as SQL literals escaped by sqlEscapeString. Example: "a.ics" and
		// "b'c.ics" give NOT IN ('a.ics','b''c.ics'). With an empty array the NOT IN part is left
		// out, so every uploaded event of the calendar is deleted.
		if (remoteResources.length != 0) {
			List<String> names = new LinkedList<String>();
			for (Resource res : remoteResources)
				names.add(DatabaseUtils.sqlEscapeString(res.getName()));
			where += " AND " + entryColumnRemoteName() + " NOT IN (" + ezvcard.util.StringUtils.join(names, ",") + ")";
		}
		// The values are already inside the where string, so there are no selection arguments.
		pendingOperations.add(ContentProviderOperation.newDelete(entriesURI())
				.withSelection(where, null)
				.withYieldAllowed(true)
				.build());
	}

	@Override
	public void populate(Resource resource) throws LocalStorageException {
		Event e = (Event)resource;
		try {
			Cursor cursor = providerClient.query(ContentUris.withAppendedId(entriesURI(), e.getLocalID()), new String[] {
					/* 0 */ Events.UID_2445, Events.DTSTART, Events.DTEND, Events.EVENT_TIMEZONE, Events.EVENT_END_TIMEZONE,
					/* 5 */ Events.ALL_DAY, Events.DURATION, Events.RRULE, Events.RDATE, Events.EXRULE,
					/* 10 */ Events.EXDATE, Events.TITLE, Events.EVENT_LOCATION, Events.DESCRIPTION, Events.ORGANIZER,
					/* 15 */ Events.STATUS, Events.AVAILABILITY, Events.ACCESS_LEVEL
				}, null, null, null);
			if (cursor == null || !cursor.moveToNext()) {
				if (cursor != null)
					cursor.close();
				throw new RecordNotFoundException();
			}
			e.setUid(cursor.getString(0));
			// Any nonzero ALL_DAY counts as all-day; date() then gives a date without a time.
			boolean allDay = cursor.getInt(5) != 0;
			e.dtStart = new DtStart(date(cursor.getLong(1), cursor.getString(3), allDay));
			// EVENT_END_TIMEZONE is optional, so the end falls back to the start's time zone.
			String endTz = cursor.isNull(4) ? cursor.getString(3) : cursor.getString(4);
			if (!cursor.isNull(2))
				e.dtEnd = new DtEnd(date(cursor.getLong(2), endTz, allDay));
			else {
				// recurring events have a DURATION instead of DTEND
				long start = cursor.getLong(1), end = allDay ? start + 86400000L : start;
				// Without a DURATION the end is one day after the start for all-day events and
				// equal to the start otherwise. Example: a start of 1,000,000 ms with "PT1H" gives
				// an end of 4,600,000 ms.
				if (!cursor.isNull(6))
					end = new Dur(cursor.getString(6)).getTime(new java.util.Date(start)).getTime();
				e.dtEnd = new DtEnd(date(end, endTz, allDay));
			}
			// The fields are parsed in the order RRULE, EXRULE, RDATE, EXDATE. If one fails, the
			// ones before it stay set, the later ones are skipped, and populate goes on.
			try {
				if (!cursor.isNull(7))
					e.rrule = new RRule(cursor.getString(7));
				if (!cursor.isNull(9))
					e.exrule = new ExRule(new ParameterList(), cursor.getString(9));
				if (!cursor.isNull(8))
					e.rdate = new RDate(new ParameterList(), cursor.getString(8));
				if (!cursor.isNull(10))
					e.exdate = new ExDate(new ParameterList(), cursor.getString(10));
			} catch (ParseException ex) {
				Log.w(TAG, "Couldn't parse recurrence of event " + e.getLocalID(), ex);
			}
			e.summary = cursor.getString(11);
			e.location = cursor.getString(12);
			e.description = cursor.getString(13);
			if (!cursor.isNull(14))
				try {
					// The column holds a bare address, so "mailto:" is added to form the organizer
					// URI; if that is invalid, the failure is logged and the organizer is not set
					// here.
					e.organizer = new Organizer("mailto:" + cursor.getString(14));
				} catch (URISyntaxException ex) {
					Log.w(TAG, "Invalid organizer of event " + e.getLocalID(), ex);
				}
			// Reset first so that a NULL STATUS column leaves the event without a status. Any
			// value other than confirmed or canceled maps to tentative.
			e.status = null;
			if (!cursor.isNull(15))
				switch (cursor.getInt(15)) {
					case Events.STATUS_CONFIRMED: e.status = Status.VEVENT_CONFIRMED; break;
					case Events.STATUS_CANCELED: e.status = Status.VEVENT_CANCELLED; break;
					default: e.status = Status.VEVENT_TENTATIVE;
				}
			// Only AVAILABILITY_FREE makes the event transparent; every other value makes it
			// opaque.
			e.opaque = cursor.getInt(16) != Events.AVAILABILITY_FREE;
			// Public maps to true and private or confidential to false; the default level or any
			// other value gives null.
			switch (cursor.getInt(17)) {
				case Events.ACCESS_PUBLIC: e.forPublic = true; break;
				case Events.ACCESS_PRIVATE:
				case Events.ACCESS_CONFIDENTIAL: e.forPublic = false; break;
				default: e.forPublic = null;
			}
			cursor.close();

			// A fresh list each time, so populating twice does not duplicate attendees.
			e.attendees = new LinkedList<Attendee>();
			cursor = providerClient.query(Attendees.CONTENT_URI, new String[] { Attendees.ATTENDEE_EMAIL, Attendees.ATTENDEE_NAME },
					Attendees.EVENT_ID + "=?", new String[] { String.valueOf(e.getLocalID()) }, null);
			while (cursor != null && cursor.moveToNext())
				try {
					// Attendees get the same "mailto:" prefix as the organizer and a CN parameter
					// when a name is stored. An invalid one is logged and skipped while the rest
					// are kept.
					Attendee attendee = new Attendee("mailto:" + cursor.getString(0));
					if (cursor.getString(1) != null)
						attendee.getParameters().add(new Cn(cursor.getString(1)));
					e.attendees.add(attendee);
				} catch (URISyntaxException ex) {
					Log.w(TAG, "Invalid attendee of event " + e.getLocalID(), ex);
				}
			if (cursor != null)
				cursor.close();
		} catch (RemoteException ex) {
			throw new LocalStorageException(ex);
		}
	}

	/**
	 * All-day values become a date-only ical4j Date. Other values become a DateTime in the zone
	 * from Event.timeZone, and are marked UTC when that returns null.
	 */
	private static Date date(long millis, String tzID, boolean allDay) {
		if (allDay)
			return new Date(millis);
		DateTime date = new DateTime(millis);
		TimeZone tz = Event.timeZone(tzID);
		if (tz != null)
			date.setTimeZone(tz);
		else
			date.setUtc(true);
		return date;
	}

	@Override
	protected void addDataRows(Resource resource, long localID, int backrefIdx) {
		for (Attendee attendee : ((Event)resource).getAttendees()) {
			ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(Attendees.CONTENT_URI);
			// The back reference links each attendee to the event inserted earlier in the same
			// batch; otherwise the existing event id is written.
			builder = backrefIdx != -1 ?
					builder.withValueBackReference(Attendees.EVENT_ID, backrefIdx) :
					builder.withValue(Attendees.EVENT_ID, localID);
			String email = attendee.getCalAddress() != null ? attendee.getCalAddress().getSchemeSpecificPart() : null;
			Cn cn = (Cn)attendee.getParameter(net.fortuna.ical4j.model.Parameter.CN);
			// Relationship, type and status are written as fixed values for every attendee,
			// whatever the iCalendar attendee carries.
			pendingOperations.add(builder
					.withValue(Attendees.ATTENDEE_EMAIL, email)
					.withValue(Attendees.ATTENDEE_NAME, cn != null ? cn.getValue() : null)
					.withValue(Attendees.ATTENDEE_RELATIONSHIP, Attendees.RELATIONSHIP_ATTENDEE)
					.withValue(Attendees.ATTENDEE_TYPE, Attendees.TYPE_NONE)
					.withValue(Attendees.ATTENDEE_STATUS, Attendees.ATTENDEE_STATUS_NONE)
					.build());
		}
	}

	@Override
	protected void removeDataRows(Resource resource) {
		// Removes every attendee row with this event id, matched by EVENT_ID.
		pendingOperations.add(ContentProviderOperation.newDelete(Attendees.CONTENT_URI)
				.withSelection(Attendees.EVENT_ID + "=?", new String[] { String.valueOf(resource.getLocalID()) })
				.build());
	}
}
