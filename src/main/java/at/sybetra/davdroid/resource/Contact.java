package at.sybetra.davdroid.resource;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import ezvcard.parameter.EmailType;
import ezvcard.parameter.TelephoneType;
import ezvcard.property.Address;
import ezvcard.property.Anniversary;
import ezvcard.property.Birthday;
import ezvcard.property.Email;
import ezvcard.property.Impp;
import ezvcard.property.Organization;
import ezvcard.property.Telephone;

/**
 * One contact in vCard terms, as the contacts provider rows are read into it and written back
 * from it. The list fields start empty; freeContact sets them to null to drop the data.
 */
public class Contact {
	// vCard types for Android phone/email types that vCard has no name for
	public static final TelephoneType
		PHONE_TYPE_CALLBACK = TelephoneType.get("X-CALLBACK"),
		PHONE_TYPE_COMPANY_MAIN = TelephoneType.get("X-COMPANY_MAIN"),
		PHONE_TYPE_RADIO = TelephoneType.get("X-RADIO"),
		PHONE_TYPE_ASSISTANT = TelephoneType.get("X-ASSISTANT"),
		PHONE_TYPE_MMS = TelephoneType.get("X-MMS");
	public static final EmailType EMAIL_TYPE_MOBILE = EmailType.get("X-MOBILE");

	private final long localID;

	private String displayName, nickName, prefix, givenName, middleName, familyName, suffix,
		phoneticGivenName, phoneticMiddleName, phoneticFamilyName, note, jobTitle, jobDescription;
	private byte[] photo;
	private Organization organization;
	private Birthday birthDay;
	private Anniversary anniversary;
	private List<Telephone> phoneNumbers = new ArrayList<>();
	private List<Email> emails = new ArrayList<>();
	private List<Impp> impps = new ArrayList<>();
	private List<Address> addresses = new ArrayList<>();
	private List<String> categories = new ArrayList<>();
	private List<String> URLs = new ArrayList<>();

	public Contact(long localID, String resourceName, String eTag) {
		this.localID = localID;
	}

	public long getLocalID() { return localID; }

	/**
	 * MD5 over the names, phone numbers and email addresses (each sorted), so the same person
	 * in two accounts gives the same hash. Null when there is none of these to compare.
	 */
	public String getHash() {
		TreeSet<String> phones = new TreeSet<>(), mails = new TreeSet<>();
		if (phoneNumbers != null)
			for (Telephone phone : phoneNumbers)
				if (phone.getText() != null)
					phones.add(phone.getText().replaceAll("[^0-9+*#]", ""));
		if (emails != null)
			for (Email email : emails)
				if (email.getValue() != null)
					mails.add(email.getValue().trim().toLowerCase());
		if (displayName == null && givenName == null && familyName == null && phones.isEmpty() && mails.isEmpty())
			return null;
		String key = displayName + "|" + prefix + "|" + givenName + "|" + middleName + "|" + familyName + "|" + suffix + "|" + phones + "|" + mails;
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)))
				hex.append(String.format("%02x", b));
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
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
}
