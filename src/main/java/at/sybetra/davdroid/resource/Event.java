/*
 * Converts one VEVENT between iCalendar text, via ical4j, and fields that keep most ical4j
 * property objects as parsed. parseEntity takes the first VEVENT, requires DTSTART, and reduces
 * status, transparency and classification to simpler values. toEntity writes a fresh VCALENDAR
 * with one VEVENT built from the fields, plus the start zone's VTIMEZONE. The time helpers turn
 * DTSTART and DTEND into epoch milliseconds and zone IDs, and a shared registry turns zone IDs
 * back into ical4j zones.
 */
package at.sybetra.davdroid.resource;

import net.fortuna.ical4j.data.CalendarBuilder;
import net.fortuna.ical4j.data.CalendarOutputter;
import net.fortuna.ical4j.data.ParserException;
import net.fortuna.ical4j.model.Calendar;
import net.fortuna.ical4j.model.DateTime;
import net.fortuna.ical4j.model.Property;
import net.fortuna.ical4j.model.PropertyList;
import net.fortuna.ical4j.model.TimeZone;
import net.fortuna.ical4j.model.TimeZoneRegistry;
import net.fortuna.ical4j.model.TimeZoneRegistryFactory;
import net.fortuna.ical4j.validate.ValidationException;
import net.fortuna.ical4j.model.component.VEvent;
import net.fortuna.ical4j.model.property.Attendee;
import net.fortuna.ical4j.model.property.Clazz;
import net.fortuna.ical4j.model.property.Description;
import net.fortuna.ical4j.model.property.DtEnd;
import net.fortuna.ical4j.model.property.DtStart;
import net.fortuna.ical4j.model.property.ExDate;
import net.fortuna.ical4j.model.property.ExRule;
import net.fortuna.ical4j.model.property.Location;
import net.fortuna.ical4j.model.property.Organizer;
import net.fortuna.ical4j.model.property.ProdId;
import net.fortuna.ical4j.model.property.RDate;
import net.fortuna.ical4j.model.property.RRule;
import net.fortuna.ical4j.model.property.Status;
import net.fortuna.ical4j.model.property.Summary;
import net.fortuna.ical4j.model.property.Transp;
import net.fortuna.ical4j.model.property.Uid;
import net.fortuna.ical4j.model.property.Version;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

/**
 * One calendar event (VEVENT); times are kept as ical4j properties with their time zones.
 */
public class Event extends Resource {
	/**
	 * One registry for all events, used by timeZone to look up IDs.
	 */
	static final TimeZoneRegistry tzRegistry = TimeZoneRegistryFactory.getInstance().createRegistry();

	/**
	 * Package-private, so classes in this package can set the fields directly.
	 */
	DtStart dtStart;
	DtEnd dtEnd;
	RRule rrule;
	RDate rdate;
	ExRule exrule;
	ExDate exdate;
	String summary, location, description;
	Organizer organizer;
	/**
	 * Replaced by a copy of the parsed attendees in parseEntity.
	 */
	List<Attendee> attendees = new LinkedList<Attendee>();
	Status status;
	/**
	 * True by default, matching parseEntity, which treats a missing TRANSP as opaque.
	 */
	boolean opaque = true;
	/**
	 * Null when the event has no CLASS, true for PUBLIC, false for any other class.
	 */
	Boolean forPublic;

	public Event(long localID, String name, String ETag) {
		super(localID, name, ETag);
	}

	@Override
	protected String fileExtension() { return ".ics"; }

	public DtStart getDtStart() { return dtStart; }
	public DtEnd getDtEnd() { return dtEnd; }
	public RRule getRrule() { return rrule; }
	public RDate getRdate() { return rdate; }
	public ExRule getExrule() { return exrule; }
	public ExDate getExdate() { return exdate; }
	public String getSummary() { return summary; }
	public String getLocation() { return location; }
	public String getDescription() { return description; }
	public Organizer getOrganizer() { return organizer; }
	public List<Attendee> getAttendees() { return attendees; }
	public Status getStatus() { return status; }
	public boolean isOpaque() { return opaque; }
	public Boolean getForPublic() { return forPublic; }

	/** An all-day event starts at a DATE, not a DATE-TIME. */
	public boolean isAllDay() {
		// Needs dtStart to be set, as parseEntity requires it.
		return !(dtStart.getDate() instanceof DateTime);
	}

	public long getDtStartInMillis() { return dtStart.getDate().getTime(); }
	public long getDtEndInMillis() { return dtEnd.getDate().getTime(); }
	public String getDtStartTzID() { return tzID(dtStart.getTimeZone(), dtStart.isUtc()); }
	public String getDtEndTzID() { return tzID(dtEnd.getTimeZone(), dtEnd.isUtc()); }

	private String tzID(TimeZone tz, boolean utc) {
		// all-day events are kept in UTC by the calendar provider
		if (isAllDay() || utc)
			return "UTC";
		// A time with no zone and not in UTC is reported in the device's default zone.
		return tz != null ? tz.getID() : java.util.TimeZone.getDefault().getID();
	}

	/** The time zone with the given ID, or null (then times are UTC). */
	static TimeZone timeZone(String tzID) {
		// "America/New_York" returns the registry's zone; null or "UTC" returns null.
		return tzID != null && !"UTC".equals(tzID) ? tzRegistry.getTimeZone(tzID) : null;
	}

	@Override
	public void parseEntity(InputStream entity) throws IOException, InvalidResourceException {
		Calendar ical;
		try {
			// Parse errors become InvalidResourceException; read errors pass through as
			// IOException.
			ical = new CalendarBuilder().build(entity);
		} catch (ParserException e) {
			throw new InvalidResourceException(e);
		}
		// Only the first VEVENT is read; other components are ignored.
		VEvent event = (VEvent)ical.getComponents().getComponent(VEvent.VEVENT);
		if (event == null || event.getStartDate() == null)
			throw new InvalidResourceException("No VEVENT with DTSTART in " + name);

		uid = event.getUid() != null ? event.getUid().getValue() : null;
		dtStart = event.getStartDate();
		// With true, a missing DTEND is derived from DURATION: DTSTART 10:00 with PT1H gives DTEND
		// 11:00.
		dtEnd = event.getEndDate(true);
		PropertyList<Property> props = event.getProperties();
		// Only the first RRULE, RDATE, EXRULE and EXDATE are kept.
		rrule = (RRule)props.getProperty(Property.RRULE);
		rdate = (RDate)props.getProperty(Property.RDATE);
		exrule = (ExRule)props.getProperty(Property.EXRULE);
		exdate = (ExDate)props.getProperty(Property.EXDATE);
		summary = event.getSummary() != null ? event.getSummary().getValue() : null;
		location = event.getLocation() != null ? event.getLocation().getValue() : null;
		description = event.getDescription() != null ? event.getDescription().getValue() : null;
		organizer = event.getOrganizer();
		attendees = new LinkedList<Attendee>(props.<Attendee>getProperties(Property.ATTENDEE));
		// the constants, so that callers may compare with ==
		status = null;
		if (event.getStatus() != null)
			for (Status known : new Status[] { Status.VEVENT_CONFIRMED, Status.VEVENT_TENTATIVE, Status.VEVENT_CANCELLED })
				if (known.getValue().equalsIgnoreCase(event.getStatus().getValue()))
					status = known;
		// Opaque unless TRANSP is TRANSPARENT, compared ignoring case.
		opaque = event.getTransparency() == null || !Transp.VALUE_TRANSPARENT.equalsIgnoreCase(event.getTransparency().getValue());
		Clazz clazz = event.getClassification();
		forPublic = clazz != null ? Clazz.VALUE_PUBLIC.equalsIgnoreCase(clazz.getValue()) : null;
	}

	@Override
	public ByteArrayOutputStream toEntity() throws IOException {
		Calendar ical = new Calendar();
		// VERSION and PRODID are written for every event.
		ical.getProperties().add(Version.VERSION_2_0);
		ical.getProperties().add(new ProdId("-//davdroid backup//EN"));

		VEvent event = new VEvent();
		PropertyList<Property> props = event.getProperties();
		if (uid != null)
			props.add(new Uid(uid));
		// Added without a check; parseEntity has already required DTSTART for parsed events.
		props.add(dtStart);
		if (dtEnd != null)
			props.add(dtEnd);
		if (rrule != null)
			props.add(rrule);
		if (rdate != null)
			props.add(rdate);
		if (exrule != null)
			props.add(exrule);
		if (exdate != null)
			props.add(exdate);
		if (summary != null)
			props.add(new Summary(summary));
		if (location != null)
			props.add(new Location(location));
		if (description != null)
			props.add(new Description(description));
		if (organizer != null)
			props.add(organizer);
		props.addAll(attendees);
		if (status != null)
			props.add(status);
		// TRANSP is written only for transparent events; read back, a missing TRANSP means opaque
		// again.
		if (!opaque)
			props.add(Transp.TRANSPARENT);
		if (forPublic != null)
			props.add(forPublic ? Clazz.PUBLIC : Clazz.PRIVATE);
		ical.getComponents().add(event);

		// Only the start time's zone is embedded as a VTIMEZONE.
		if (dtStart.getTimeZone() != null)
			ical.getComponents().add(dtStart.getTimeZone().getVTimeZone());

		ByteArrayOutputStream os = new ByteArrayOutputStream();
		try {
			// Validation is turned off here; a ValidationException from the outputter is wrapped
			// in an IOException.
			new CalendarOutputter(false).output(ical, os);
		} catch (ValidationException e) {
			throw new IOException(e);
		}
		return os;
	}
}
