/*
 * Holds a contact as plain fields and lists, and converts it to and from vCard text with the
 * ez-vcard library. parseEntity fills the fields from the first vCard in a stream. It maps
 * X-STARRED and the three X-PHONETIC properties to fields and keeps every other extended property
 * as one serialized vCard string. toEntity builds a new vCard 3.0 from the fields and puts the
 * kept properties back in. getHash derives a comparison key from names, phone numbers and email
 * addresses; the accessors let callers fill or read the fields between conversions.
 */
package at.sybetra.davdroid.resource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import ezvcard.Ezvcard;
import ezvcard.VCard;
import ezvcard.VCardVersion;
import ezvcard.parameter.EmailType;
import ezvcard.parameter.ImageType;
import ezvcard.parameter.TelephoneType;
import ezvcard.property.Address;
import ezvcard.property.Anniversary;
import ezvcard.property.Birthday;
import ezvcard.property.Email;
import ezvcard.property.Impp;
import ezvcard.property.Organization;
import ezvcard.property.Photo;
import ezvcard.property.RawProperty;
import ezvcard.property.StructuredName;
import ezvcard.property.Telephone;
import ezvcard.property.Uid;
import ezvcard.property.Url;
import ezvcard.util.StringUtils;

/**
 * One contact in vCard terms, as the contacts provider rows are read into it and written back
 * from it. The list fields start empty; freeContact sets them to null to drop the data.
 */
public class Contact extends Resource {
	// vCard types for Android phone/email types that vCard has no name for
	public static final TelephoneType
		PHONE_TYPE_CALLBACK = TelephoneType.get("X-CALLBACK"),
		PHONE_TYPE_COMPANY_MAIN = TelephoneType.get("X-COMPANY_MAIN"),
		PHONE_TYPE_RADIO = TelephoneType.get("X-RADIO"),
		PHONE_TYPE_ASSISTANT = TelephoneType.get("X-ASSISTANT"),
		PHONE_TYPE_MMS = TelephoneType.get("X-MMS");
	public static final EmailType EMAIL_TYPE_MOBILE = EmailType.get("X-MOBILE");

	/**
	 * Each name part is one string; several vCard prefixes, suffixes or additional names are
	 * joined with spaces when parsed.
	 */
	private String displayName, nickName, prefix, givenName, middleName, familyName, suffix,
		phoneticGivenName, phoneticMiddleName, phoneticFamilyName, note, jobTitle, jobDescription;
	/**
	 * Raw image bytes of the first vCard photo; toEntity writes them back inline.
	 */
	private byte[] photo;
	private Organization organization;
	private Birthday birthDay;
	private Anniversary anniversary;
	/**
	 * The lists start empty so a new contact can be written without setting them; getHash also
	 * copes with a list set to null.
	 */
	private List<Telephone> phoneNumbers = new ArrayList<>();
	private List<Email> emails = new ArrayList<>();
	private List<Impp> impps = new ArrayList<>();
	private List<Address> addresses = new ArrayList<>();
	private List<String> categories = new ArrayList<>();
	private List<String> URLs = new ArrayList<>();
	/**
	 * Null when the parsed vCard had no extended property besides the four handled ones.
	 */
	private String unknownProperties;
	/**
	 * True only when X-STARRED was exactly "1"; toEntity writes that property only when this is
	 * true.
	 */
	private boolean starred;

	public Contact(long localID, String resourceName, String eTag) {
		super(localID, resourceName, eTag);
	}

	/**
	 * MD5 over the names, phone numbers and email addresses (each sorted), so the same person
	 * in two accounts gives the same hash. Null when there is none of these to compare.
	 */
	public String getHash() {
		// TreeSets sort the values and drop duplicates, so phone order and repeats do not change
		// the hash.
		TreeSet<String> phones = new TreeSet<>(), mails = new TreeSet<>();
		if (phoneNumbers != null)
			for (Telephone phone : phoneNumbers)
				if (phone.getText() != null)
					phones.add(phone.getText().replaceAll("[^0-9+*#]", ""));
		if (emails != null)
			for (Email email : emails)
				if (email.getValue() != null)
					mails.add(email.getValue().trim().toLowerCase());
		// Prefix, middle name, suffix and nickname alone are not enough to make a hash.
		if (displayName == null && givenName == null && familyName == null && phones.isEmpty() && mails.isEmpty())
			return null;
		// Null parts are written as "null" and sets as "[a, b]": display name "Ann" with nothing
		// else gives "Ann|null|null|null|null|null|[]|[]".
		String key = displayName + "|" + prefix + "|" + givenName + "|" + middleName + "|" + familyName + "|" + suffix + "|" + phones + "|" + mails;
		try {
			StringBuilder hex = new StringBuilder();
			// Two lowercase hex digits per digest byte, so the 16-byte MD5 gives 32 characters.
			for (byte b : MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)))
				hex.append(String.format("%02x", b));
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			// Without MD5 the result is null, the same as for a contact with nothing to compare.
			return null;
		}
	}

	public String getDisplayName() { return displayName; }
	public void setDisplayName(String displayName) { this.displayName = displayName; }
	public String getNickName() { return nickName; }
	public void setNickName(String nickName) { this.nickName = nickName; }
	public String getPrefix() { return prefix; }
	public void setPrefix(String prefix) { this.prefix = prefix; }
	public String getGivenName() { return givenName; }
	public void setGivenName(String givenName) { this.givenName = givenName; }
	public String getMiddleName() { return middleName; }
	public void setMiddleName(String middleName) { this.middleName = middleName; }
	public String getFamilyName() { return familyName; }
	public void setFamilyName(String familyName) { this.familyName = familyName; }
	public String getSuffix() { return suffix; }
	public void setSuffix(String suffix) { this.suffix = suffix; }
	public String getPhoneticGivenName() { return phoneticGivenName; }
	public void setPhoneticGivenName(String phoneticGivenName) { this.phoneticGivenName = phoneticGivenName; }
	public String getPhoneticMiddleName() { return phoneticMiddleName; }
	public void setPhoneticMiddleName(String phoneticMiddleName) { this.phoneticMiddleName = phoneticMiddleName; }
	public String getPhoneticFamilyName() { return phoneticFamilyName; }
	public void setPhoneticFamilyName(String phoneticFamilyName) { this.phoneticFamilyName = phoneticFamilyName; }
	public String getNote() { return note; }
	public void setNote(String note) { this.note = note; }
	public String getJobTitle() { return jobTitle; }
	public void setJobTitle(String jobTitle) { this.jobTitle = jobTitle; }
	public String getJobDescription() { return jobDescription; }
	public void setJobDescription(String jobDescription) { this.jobDescription = jobDescription; }
	public byte[] getPhoto() { return photo; }
	public void setPhoto(byte[] photo) { this.photo = photo; }
	public Organization getOrganization() { return organization; }
	public void setOrganization(Organization organization) { this.organization = organization; }
	public Birthday getBirthDay() { return birthDay; }
	public void setBirthDay(Birthday birthDay) { this.birthDay = birthDay; }
	public Anniversary getAnniversary() { return anniversary; }
	public void setAnniversary(Anniversary anniversary) { this.anniversary = anniversary; }
	/**
	 * Returns the list itself, not a copy, so changes made through it change this contact; the
	 * same holds for the other list getters.
	 */
	public List<Telephone> getPhoneNumbers() { return phoneNumbers; }
	public void setPhoneNumbers(List<Telephone> phoneNumbers) { this.phoneNumbers = phoneNumbers; }
	public List<Email> getEmails() { return emails; }
	public void setEmails(List<Email> emails) { this.emails = emails; }
	public List<Impp> getImpps() { return impps; }
	public void setImpps(List<Impp> impps) { this.impps = impps; }
	public List<Address> getAddresses() { return addresses; }
	public void setAddresses(List<Address> addresses) { this.addresses = addresses; }
	public List<String> getCategories() { return categories; }
	public void setCategories(List<String> categories) { this.categories = categories; }
	public List<String> getURLs() { return URLs; }
	public void setURLs(List<String> URLs) { this.URLs = URLs; }
	/** vCard properties this app has no field for, as a vCard text (kept for the way back). */
	public String getUnknownProperties() { return unknownProperties; }
	public void setUnknownProperties(String unknownProperties) { this.unknownProperties = unknownProperties; }
	public boolean isStarred() { return starred; }
	public void setStarred(boolean starred) { this.starred = starred; }

	/* vCard */

	private static final String
		PROPERTY_STARRED = "X-STARRED",
		PROPERTY_PHONETIC_FIRST_NAME = "X-PHONETIC-FIRST-NAME",
		PROPERTY_PHONETIC_MIDDLE_NAME = "X-PHONETIC-MIDDLE-NAME",
		PROPERTY_PHONETIC_LAST_NAME = "X-PHONETIC-LAST-NAME";

	/**
	 * Used for the resource name of a contact file.
	 */
	@Override
	protected String fileExtension() { return ".vcf"; }

	@Override
	public void parseEntity(InputStream entity) throws IOException, InvalidResourceException {
		// Only the first vCard of the stream is read; any further ones are ignored.
		VCard vcard = Ezvcard.parse(entity).first();
		if (vcard == null)
			throw new InvalidResourceException("No vCard in " + name);

		// uid and name are fields inherited from Resource.
		uid = vcard.getUid() != null ? vcard.getUid().getValue() : null;
		displayName = vcard.getFormattedName() != null ? vcard.getFormattedName().getValue() : null;
		// Without an N property the name parts are not touched by this method.
		StructuredName n = vcard.getStructuredName();
		if (n != null) {
			givenName = n.getGiven();
			familyName = n.getFamily();
			// Additional names "Anna" and "Maria" become "Anna Maria"; an empty list gives null,
			// so toEntity writes no additional name.
			middleName = n.getAdditionalNames().isEmpty() ? null : StringUtils.join(n.getAdditionalNames(), " ");
			prefix = n.getPrefixes().isEmpty() ? null : StringUtils.join(n.getPrefixes(), " ");
			suffix = n.getSuffixes().isEmpty() ? null : StringUtils.join(n.getSuffixes(), " ");
		}
		// Of nicknames, notes, titles, roles and photos only the first is kept.
		if (vcard.getNickname() != null && !vcard.getNickname().getValues().isEmpty())
			nickName = vcard.getNickname().getValues().get(0);
		if (!vcard.getNotes().isEmpty())
			note = vcard.getNotes().get(0).getValue();
		organization = vcard.getOrganization();
		if (!vcard.getTitles().isEmpty())
			jobTitle = vcard.getTitles().get(0).getValue();
		if (!vcard.getRoles().isEmpty())
			jobDescription = vcard.getRoles().get(0).getValue();
		birthDay = vcard.getBirthday();
		anniversary = vcard.getAnniversary();
		// Copied into new lists, so later changes to this contact do not touch the parsed vCard
		// and the lists can be changed freely.
		phoneNumbers = new ArrayList<>(vcard.getTelephoneNumbers());
		emails = new ArrayList<>(vcard.getEmails());
		impps = new ArrayList<>(vcard.getImpps());
		addresses = new ArrayList<>(vcard.getAddresses());
		// Without CATEGORIES the list is empty rather than null, as toEntity expects.
		categories = vcard.getCategories() != null ? new ArrayList<>(vcard.getCategories().getValues()) : new ArrayList<String>();
		URLs = new ArrayList<>();
		for (Url url : vcard.getUrls())
			URLs.add(url.getValue());
		if (!vcard.getPhotos().isEmpty())
			photo = vcard.getPhotos().get(0).getData();

		// Collects the extended properties that have no field, for storage as text in
		// unknownProperties.
		VCard unknown = new VCard();
		for (RawProperty property : vcard.getExtendedProperties()) {
			String value = property.getValue();
			// Property names are compared ignoring case, so x-starred matches too.
			if (PROPERTY_STARRED.equalsIgnoreCase(property.getPropertyName()))
				starred = "1".equals(value);
			else if (PROPERTY_PHONETIC_FIRST_NAME.equalsIgnoreCase(property.getPropertyName()))
				phoneticGivenName = value;
			else if (PROPERTY_PHONETIC_MIDDLE_NAME.equalsIgnoreCase(property.getPropertyName()))
				phoneticMiddleName = value;
			else if (PROPERTY_PHONETIC_LAST_NAME.equalsIgnoreCase(property.getPropertyName()))
				phoneticFamilyName = value;
			else
				unknown.addProperty(property);
		}
		// Written with the library's default vCard version.
		unknownProperties = unknown.getExtendedProperties().isEmpty() ? null : Ezvcard.write(unknown).go();
	}

	@Override
	public ByteArrayOutputStream toEntity() throws IOException {
		VCard vcard = new VCard();
		// Kept properties are restored first; a stored text that yields no vCard restores nothing.
		if (unknownProperties != null) {
			VCard unknown = Ezvcard.parse(unknownProperties).first();
			if (unknown != null)
				for (RawProperty property : unknown.getExtendedProperties())
					vcard.addProperty(property);
		}
		if (uid != null)
			vcard.setUid(new Uid(uid));
		// FN and N are written for every contact, FN as an empty string when there is no display
		// name.
		vcard.setFormattedName(displayName != null ? displayName : "");
		StructuredName n = new StructuredName();
		n.setGiven(givenName);
		n.setFamily(familyName);
		// Each joined string goes back as one item, so "Anna Maria" is written as a single
		// additional name.
		if (middleName != null)
			n.getAdditionalNames().add(middleName);
		if (prefix != null)
			n.getPrefixes().add(prefix);
		if (suffix != null)
			n.getSuffixes().add(suffix);
		vcard.setStructuredName(n);
		if (phoneticGivenName != null)
			vcard.addExtendedProperty(PROPERTY_PHONETIC_FIRST_NAME, phoneticGivenName);
		if (phoneticMiddleName != null)
			vcard.addExtendedProperty(PROPERTY_PHONETIC_MIDDLE_NAME, phoneticMiddleName);
		if (phoneticFamilyName != null)
			vcard.addExtendedProperty(PROPERTY_PHONETIC_LAST_NAME, phoneticFamilyName);
		if (starred)
			vcard.addExtendedProperty(PROPERTY_STARRED, "1");
		if (nickName != null)
			vcard.setNickname(nickName);
		if (note != null)
			vcard.addNote(note);
		if (organization != null)
			vcard.setOrganization(organization);
		if (jobTitle != null)
			vcard.addTitle(jobTitle);
		if (jobDescription != null)
			vcard.addRole(jobDescription);
		// Set even when null; these are the property objects parseEntity took from the vCard.
		vcard.setBirthday(birthDay);
		vcard.setAnniversary(anniversary);
		for (Telephone phone : phoneNumbers)
			vcard.addTelephoneNumber(phone);
		for (Email email : emails)
			vcard.addEmail(email);
		for (Impp impp : impps)
			vcard.addImpp(impp);
		for (Address address : addresses)
			vcard.addAddress(address);
		// CATEGORIES is written only when there is at least one category.
		if (!categories.isEmpty())
			vcard.setCategories(categories.toArray(new String[0]));
		for (String url : URLs)
			vcard.addUrl(url);
		if (photo != null)
			vcard.addPhoto(new Photo(photo, ImageType.JPEG));

		ByteArrayOutputStream os = new ByteArrayOutputStream();
		// Always vCard 3.0, whatever version the parsed vCard had.
		Ezvcard.write(vcard).version(VCardVersion.V3_0).go(os);
		return os;
	}
}
