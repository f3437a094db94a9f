/*
 * Holds one contact record in final fields that can be filled from JSON through Gson field names
 * and passed between Android components as a Parcelable. ContactItem keeps twenty-two strings and
 * nine lists whose elements are five nested Parcelable types: TypedValue, Address, InstantMessage,
 * Event and SocialProfile. Each of these types has its own CREATOR, writeToParcel, equals,
 * hashCode and toString. Writing starts in ContactItem.writeToParcel and calls each element's
 * writeToParcel. Reading starts in ContactItemCreator, which calls each nested CREATOR, so both
 * sides must visit fields in exactly the same order because a Parcel carries no field names. Each
 * list is framed by a presence flag and a count, so a null list and an empty list stay distinct
 * across a round trip.
 */
package com.evsatro.cloudikecontacts.core.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.e.b.g;
import kotlin.e.b.k;

/**
 * The outer record: every field is final and set once by the constructor, which stores each
 * argument as given, null included, with no checks of its own. The same field order is used by the
 * constructor, the creator, writeToParcel, equals, hashCode and toString, and any new field has to
 * be added in the same position in all of them.
 */
public final class ContactItem implements Parcelable {

    /**
     * Rebuilds a ContactItem from a Parcel by reading back exactly what ContactItem.writeToParcel
     * wrote, in the same order.
     */
    public static final class ContactItemCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            k.d(parcel, "in");
            // The twenty-two strings come first, in the order writeToParcel writes them and the
            // constructor takes them: contactId first, note last. Moving or dropping one read
            // would shift every later field and the list framing that follows.
            String readString = parcel.readString();
            String readString2 = parcel.readString();
            String readString3 = parcel.readString();
            String readString4 = parcel.readString();
            String readString5 = parcel.readString();
            String readString6 = parcel.readString();
            String readString7 = parcel.readString();
            String readString8 = parcel.readString();
            String readString9 = parcel.readString();
            String readString10 = parcel.readString();
            String readString11 = parcel.readString();
            String readString12 = parcel.readString();
            String readString13 = parcel.readString();
            String readString14 = parcel.readString();
            String readString15 = parcel.readString();
            String readString16 = parcel.readString();
            String readString17 = parcel.readString();
            String readString18 = parcel.readString();
            String readString19 = parcel.readString();
            String readString20 = parcel.readString();
            String readString21 = parcel.readString();
            String readString22 = parcel.readString();
            // Each list is framed as a presence int, then a count, then that many elements. A
            // written [0] gives null, and [1, 0] gives an empty ArrayList. This is how a null list
            // and an empty list are told apart after a round trip.
            ArrayList arrayList;
            if (parcel.readInt() != 0) {
                // The count is read only when the presence flag is nonzero, which mirrors
                // writeToParcel writing the size only for a non-null list.
                int readInt = parcel.readInt();
                arrayList = new ArrayList(readInt);
                // Counts the size down to zero, appending one element per pass, so elements come
                // back in the order they were written.
                while (readInt != 0) {
                    // This first list becomes phoneNumbers. Its elements are decoded by
                    // TypedValue.CREATOR because writeToParcel wrote them with
                    // TypedValue.writeToParcel.
                    arrayList.add(ContactItem.TypedValue.CREATOR.createFromParcel(parcel));
                    readInt--;
                }
            } else {
                arrayList = null;
            }
            // The second framed list becomes emailAddresses, which also holds TypedValue elements.
            ArrayList arrayList2;
            if (parcel.readInt() != 0) {
                int i2 = parcel.readInt();
                arrayList2 = new ArrayList(i2);
                while (i2 != 0) {
                    arrayList2.add(ContactItem.TypedValue.CREATOR.createFromParcel(parcel));
                    i2--;
                }
            } else {
                arrayList2 = null;
            }
            // The third list becomes postalAddresses and must be decoded with Address.CREATOR. A
            // creator that does not match the written element type would read the wrong number of
            // strings and misalign everything after it.
            ArrayList arrayList3;
            if (parcel.readInt() != 0) {
                int i4 = parcel.readInt();
                arrayList3 = new ArrayList(i4);
                while (i4 != 0) {
                    arrayList3.add(ContactItem.Address.CREATOR.createFromParcel(parcel));
                    i4--;
                }
            } else {
                arrayList3 = null;
            }
            // The fourth list becomes impps, with InstantMessage elements of three strings each.
            ArrayList arrayList4;
            if (parcel.readInt() != 0) {
                int i5 = parcel.readInt();
                arrayList4 = new ArrayList(i5);
                while (i5 != 0) {
                    arrayList4.add(ContactItem.InstantMessage.CREATOR.createFromParcel(parcel));
                    i5--;
                }
            } else {
                arrayList4 = null;
            }
            // The fifth list becomes events, with Event elements of two strings each.
            ArrayList arrayList5;
            if (parcel.readInt() != 0) {
                int i6 = parcel.readInt();
                arrayList5 = new ArrayList(i6);
                while (i6 != 0) {
                    arrayList5.add(ContactItem.Event.CREATOR.createFromParcel(parcel));
                    i6--;
                }
            } else {
                arrayList5 = null;
            }
            // The sixth list becomes relatedNames, with TypedValue elements.
            ArrayList arrayList6;
            if (parcel.readInt() != 0) {
                int i7 = parcel.readInt();
                arrayList6 = new ArrayList(i7);
                while (i7 != 0) {
                    arrayList6.add(ContactItem.TypedValue.CREATOR.createFromParcel(parcel));
                    i7--;
                }
            } else {
                arrayList6 = null;
            }
            // The seventh list becomes urls, with TypedValue elements.
            ArrayList arrayList7;
            if (parcel.readInt() != 0) {
                int i8 = parcel.readInt();
                arrayList7 = new ArrayList(i8);
                while (i8 != 0) {
                    arrayList7.add(ContactItem.TypedValue.CREATOR.createFromParcel(parcel));
                    i8--;
                }
            } else {
                arrayList7 = null;
            }
            // The eighth list becomes sipAddresses, with TypedValue elements.
            ArrayList arrayList8;
            if (parcel.readInt() != 0) {
                int i9 = parcel.readInt();
                arrayList8 = new ArrayList(i9);
                while (i9 != 0) {
                    arrayList8.add(ContactItem.TypedValue.CREATOR.createFromParcel(parcel));
                    i9--;
                }
            } else {
                arrayList8 = null;
            }
            // The ninth and last list becomes socialProfiles, with SocialProfile elements of five
            // strings each.
            ArrayList arrayList9;
            if (parcel.readInt() != 0) {
                int i10 = parcel.readInt();
                arrayList9 = new ArrayList(i10);
                while (i10 != 0) {
                    arrayList9.add(ContactItem.SocialProfile.CREATOR.createFromParcel(parcel));
                    i10--;
                }
            } else {
                arrayList9 = null;
            }
            // The arguments are passed in constructor parameter order, so readString maps to
            // contactId and arrayList9 maps to socialProfiles.
            return new ContactItem(readString, readString2, readString3, readString4, readString5, readString6, readString7, readString8, readString9, readString10, readString11, readString12, readString13, readString14, readString15, readString16, readString17, readString18, readString19, readString20, readString21, readString22, arrayList, arrayList2, arrayList3, arrayList4, arrayList5, arrayList6, arrayList7, arrayList8, arrayList9);
        }

        @Override
        public final Object[] newArray(int i) {
            return new ContactItem[i];
        }
    }

    /**
     * A type and value pair with an optional primary flag. ContactItem uses it for phone numbers,
     * email addresses, related names, URLs and SIP addresses.
     */
    public static final class TypedValue implements Parcelable {

        /**
         * Reads the fields back in the order TypedValue.writeToParcel wrote them: type, value,
         * then the encoded primary flag.
         */
        public static final class TypedValueCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                k.d(parcel, "in");
                String readString = parcel.readString();
                String readString2 = parcel.readString();
                // The first int tells whether primary was present. Zero means null and no further
                // int is read. Otherwise one more int follows, and any nonzero value becomes TRUE.
                // For example, the ints 1, 0 give FALSE, and a lone 0 gives null.
                int readInt = parcel.readInt();
                return new ContactItem.TypedValue(readString, readString2, readInt != 0 ? Boolean.valueOf(parcel.readInt() != 0) : (Boolean) null);
            }

            @Override
            public final Object[] newArray(int i) {
                return new ContactItem.TypedValue[i];
            }
        }

        /**
         * The Android Parcelable convention requires a public static CREATOR field.
         * ContactItemCreator calls this one directly for five of the nine lists.
         */
        public static final Parcelable.Creator CREATOR = new TypedValueCreator();

        /**
         * The JSON keys are type, value and primary, matching the field names.
         */
        @SerializedName("type")
        private final String type;
        @SerializedName("value")
        private final String value;
        /**
         * The flag is boxed, so a missing or null primary stays null instead of collapsing into
         * false. writeToParcel and the creator keep that third state.
         */
        @SerializedName("primary")
        private final Boolean primary;

        /**
         * Stores type, value and primary as given. value and primary may be null, and the
         * toString, equals and hashCode methods all handle a null field.
         */
        public TypedValue(String str, String str2, Boolean bool) {
            k.d(str, "type");
            this.type = str;
            this.value = str2;
            this.primary = bool;
        }

        // Default-arguments constructor: bits set in mask replace value and primary with null.
        public TypedValue(String str, String str2, Boolean bool, int mask, g marker) {
            this(str, (mask & 2) != 0 ? (String) null : str2, (mask & 4) != 0 ? (Boolean) null : bool);
        }

        public final String getType() {
            return this.type;
        }

        public final String getValue() {
            return this.value;
        }

        public final Boolean getPrimary() {
            return this.primary;
        }

        @Override
        public String toString() {
            // Prints only type and value in parentheses and leaves out primary. For example, a
            // mobile entry with value 123 prints as (mobile:123), and a null value prints as
            // (mobile:null).
            return "(" + this.type + ":" + this.value + ")";
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors or other special objects are written.
            return 0;
        }

        @Override
        public boolean equals(Object object) {
            // A reference to the same object is equal at once. Otherwise the other object must be
            // a TypedValue, and k.a must hold for type, value and primary in turn. Any other
            // object, including null, gives false.
            if (ContactItem.TypedValue.this != object) {
                if (object instanceof ContactItem.TypedValue) {
                    ContactItem.TypedValue typedValue = (ContactItem.TypedValue) object;
                    if (k.a(ContactItem.TypedValue.this.type, typedValue.type) && k.a(ContactItem.TypedValue.this.value, typedValue.value) && k.a(ContactItem.TypedValue.this.primary, typedValue.primary)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds the three fields with multiplier 31, counting a null as 0. For example, type
            // "a" (hash 97) with null value and null primary gives (97*31 + 0)*31 + 0 = 93217. A
            // primary of TRUE adds Boolean's 1231, and FALSE adds 1237.
            String str = ContactItem.TypedValue.this.type;
            int i = 0;
            int hashCode = (str != null ? str.hashCode() : 0) * 31;
            String str2 = ContactItem.TypedValue.this.value;
            int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
            Boolean bool = ContactItem.TypedValue.this.primary;
            if (bool != null) {
                i = bool.hashCode();
            }
            return hashCode2 + i;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Writes type and value, then the primary flag in the form the creator expects. Null
            // is written as a single 0, TRUE as 1 then 1, and FALSE as 1 then 0.
            k.d(parcel, "parcel");
            parcel.writeString(ContactItem.TypedValue.this.type);
            parcel.writeString(ContactItem.TypedValue.this.value);
            Boolean bool = ContactItem.TypedValue.this.primary;
            int i2;
            // Only a non-null flag gets the leading 1, so the reader knows a second int follows.
            // When primary is null, i2 stays 0 and that single 0 is the whole encoding.
            if (bool != null) {
                parcel.writeInt(1);
                i2 = bool.booleanValue() ? 1 : 0;
            } else {
                i2 = 0;
            }
            parcel.writeInt(i2);
        }
    }

    /**
     * A structured postal address with nine string fields: type, value, street, city, subject,
     * country, postal, pobox and neighborhood.
     */
    public static final class Address implements Parcelable {

        public static final class AddressCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                k.d(parcel, "in");
                // Java evaluates arguments left to right, so the nine readString calls consume the
                // parcel in field order, type first and neighborhood last. This matches
                // Address.writeToParcel.
                return new ContactItem.Address(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            }

            @Override
            public final Object[] newArray(int i) {
                return new ContactItem.Address[i];
            }
        }

        /**
         * The static CREATOR required by the Parcelable convention. ContactItemCreator uses it for
         * the postalAddresses list.
         */
        public static final Parcelable.Creator CREATOR = new AddressCreator();

        /**
         * Every key matches its field name, so Gson maps each JSON property straight to the field
         * of the same name.
         */
        @SerializedName("type")
        private final String type;
        @SerializedName("value")
        private final String value;
        @SerializedName("street")
        private final String street;
        @SerializedName("city")
        private final String city;
        @SerializedName("subject")
        private final String subject;
        @SerializedName("country")
        private final String country;
        @SerializedName("postal")
        private final String postal;
        @SerializedName("pobox")
        private final String pobox;
        @SerializedName("neighborhood")
        private final String neighborhood;

        /**
         * Stores the nine strings in declaration order. Callers must pass them in that order,
         * because all parameters are plain Strings and a swap would compile without error.
         */
        public Address(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9) {
            k.d(str, "type");
            this.type = str;
            this.value = str2;
            this.street = str3;
            this.city = str4;
            this.subject = str5;
            this.country = str6;
            this.postal = str7;
            this.pobox = str8;
            this.neighborhood = str9;
        }

        public final String getType() {
            return this.type;
        }

        public final String getStreet() {
            return this.street;
        }

        public final String getCity() {
            return this.city;
        }

        public final String getSubject() {
            return this.subject;
        }

        public final String getCountry() {
            return this.country;
        }

        public final String getPostal() {
            return this.postal;
        }

        public final String getPobox() {
            return this.pobox;
        }

        public final String getNeighborhood() {
            return this.neighborhood;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object object) {
            // Same reference is true at once. Otherwise the other object must be an Address, and
            // all nine fields must satisfy k.a in declaration order, stopping at the first
            // mismatch.
            if (ContactItem.Address.this != object) {
                if (object instanceof ContactItem.Address) {
                    ContactItem.Address address = (ContactItem.Address) object;
                    if (k.a(ContactItem.Address.this.type, address.type) && k.a(ContactItem.Address.this.value, address.value) && k.a(ContactItem.Address.this.street, address.street) && k.a(ContactItem.Address.this.city, address.city) && k.a(ContactItem.Address.this.subject, address.subject) && k.a(ContactItem.Address.this.country, address.country) && k.a(ContactItem.Address.this.postal, address.postal) && k.a(ContactItem.Address.this.pobox, address.pobox) && k.a(ContactItem.Address.this.neighborhood, address.neighborhood)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds the nine fields in declaration order with multiplier 31, counting null as 0.
            // The int arithmetic wraps silently on overflow, which hashCode allows. Equal
            // Addresses give equal hashes because the same fields feed both methods.
            String str = ContactItem.Address.this.type;
            int i = 0;
            int hashCode = (str != null ? str.hashCode() : 0) * 31;
            String str2 = ContactItem.Address.this.value;
            int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
            String str3 = ContactItem.Address.this.street;
            int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
            String str4 = ContactItem.Address.this.city;
            int hashCode4 = (hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31;
            String str5 = ContactItem.Address.this.subject;
            int hashCode5 = (hashCode4 + (str5 != null ? str5.hashCode() : 0)) * 31;
            String str6 = ContactItem.Address.this.country;
            int hashCode6 = (hashCode5 + (str6 != null ? str6.hashCode() : 0)) * 31;
            String str7 = ContactItem.Address.this.postal;
            int hashCode7 = (hashCode6 + (str7 != null ? str7.hashCode() : 0)) * 31;
            String str8 = ContactItem.Address.this.pobox;
            int hashCode8 = (hashCode7 + (str8 != null ? str8.hashCode() : 0)) * 31;
            String str9 = ContactItem.Address.this.neighborhood;
            if (str9 != null) {
                i = str9.hashCode();
            }
            return hashCode8 + i;
        }

        @Override
        public String toString() {
            // Lists all nine fields by name, printing null for any that are unset.
            return "Address(type=" + ContactItem.Address.this.type + ", value=" + ContactItem.Address.this.value + ", street=" + ContactItem.Address.this.street + ", city=" + ContactItem.Address.this.city + ", subject=" + ContactItem.Address.this.subject + ", country=" + ContactItem.Address.this.country + ", postal=" + ContactItem.Address.this.postal + ", pobox=" + ContactItem.Address.this.pobox + ", neighborhood=" + ContactItem.Address.this.neighborhood + ")";
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Writes the nine strings in declaration order. This order is the wire format that
            // AddressCreator reads back, so the two must change together.
            k.d(parcel, "parcel");
            parcel.writeString(ContactItem.Address.this.type);
            parcel.writeString(ContactItem.Address.this.value);
            parcel.writeString(ContactItem.Address.this.street);
            parcel.writeString(ContactItem.Address.this.city);
            parcel.writeString(ContactItem.Address.this.subject);
            parcel.writeString(ContactItem.Address.this.country);
            parcel.writeString(ContactItem.Address.this.postal);
            parcel.writeString(ContactItem.Address.this.pobox);
            parcel.writeString(ContactItem.Address.this.neighborhood);
        }
    }

    /**
     * An instant messaging entry with three string fields: type, value and label.
     */
    public static final class InstantMessage implements Parcelable {

        public static final class InstantMessageCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                k.d(parcel, "in");
                // The three reads run left to right as type, value, label, matching
                // InstantMessage.writeToParcel.
                return new ContactItem.InstantMessage(parcel.readString(), parcel.readString(), parcel.readString());
            }

            @Override
            public final Object[] newArray(int i) {
                return new ContactItem.InstantMessage[i];
            }
        }

        /**
         * The static CREATOR that ContactItemCreator uses for the impps list.
         */
        public static final Parcelable.Creator CREATOR = new InstantMessageCreator();

        @SerializedName("type")
        private final String type;
        @SerializedName("value")
        private final String value;
        @SerializedName("label")
        private final String label;

        /**
         * Stores type, value and label in that order. Unlike the other nested types, the k.d call
         * here names value, not type.
         */
        public InstantMessage(String str, String str2, String str3) {
            k.d(str2, "value");
            this.type = str;
            this.value = str2;
            this.label = str3;
        }

        public final String getType() {
            return this.type;
        }

        public final String getValue() {
            return this.value;
        }

        public final String getLabel() {
            return this.label;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object object) {
            // Same reference is true at once. Otherwise the other object must be an InstantMessage
            // whose type, value and label all satisfy k.a against this one.
            if (ContactItem.InstantMessage.this != object) {
                if (object instanceof ContactItem.InstantMessage) {
                    ContactItem.InstantMessage instantMessage = (ContactItem.InstantMessage) object;
                    if (k.a(ContactItem.InstantMessage.this.type, instantMessage.type) && k.a(ContactItem.InstantMessage.this.value, instantMessage.value) && k.a(ContactItem.InstantMessage.this.label, instantMessage.label)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds type, value and label with multiplier 31, with null as 0. For example, type
            // null, value "b" (98) and label null give (0*31 + 98)*31 + 0 = 3038.
            String str = ContactItem.InstantMessage.this.type;
            int i = 0;
            int hashCode = (str != null ? str.hashCode() : 0) * 31;
            String str2 = ContactItem.InstantMessage.this.value;
            int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
            String str3 = ContactItem.InstantMessage.this.label;
            if (str3 != null) {
                i = str3.hashCode();
            }
            return hashCode2 + i;
        }

        @Override
        public String toString() {
            // Prints the three fields by name, for example InstantMessage(type=null, value=b,
            // label=null).
            return "InstantMessage(type=" + ContactItem.InstantMessage.this.type + ", value=" + ContactItem.InstantMessage.this.value + ", label=" + ContactItem.InstantMessage.this.label + ")";
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Writes type, value and label in the order InstantMessageCreator reads them.
            k.d(parcel, "parcel");
            parcel.writeString(ContactItem.InstantMessage.this.type);
            parcel.writeString(ContactItem.InstantMessage.this.value);
            parcel.writeString(ContactItem.InstantMessage.this.label);
        }
    }

    /**
     * A dated or typed event entry with two string fields, type and value. The value is kept as
     * text and is never parsed here.
     */
    public static final class Event implements Parcelable {

        public static final class EventCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                k.d(parcel, "in");
                // Reads type first and value second. Java's left-to-right argument evaluation
                // fixes this order, which matches Event.writeToParcel.
                return new ContactItem.Event(parcel.readString(), parcel.readString());
            }

            @Override
            public final Object[] newArray(int i) {
                return new ContactItem.Event[i];
            }
        }

        /**
         * The static CREATOR that ContactItemCreator uses for the events list.
         */
        public static final Parcelable.Creator CREATOR = new EventCreator();

        @SerializedName("type")
        private final String type;
        @SerializedName("value")
        private final String value;

        /**
         * Both type and value are passed to k.d before they are stored.
         */
        public Event(String str, String str2) {
            k.d(str, "type");
            k.d(str2, "value");
            this.type = str;
            this.value = str2;
        }

        public final String getType() {
            return this.type;
        }

        public final String getValue() {
            return this.value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object object) {
            // Same reference is true at once. Otherwise the other object must be an Event whose
            // type and value both satisfy k.a.
            if (ContactItem.Event.this != object) {
                if (object instanceof ContactItem.Event) {
                    ContactItem.Event event = (ContactItem.Event) object;
                    if (k.a(ContactItem.Event.this.type, event.type) && k.a(ContactItem.Event.this.value, event.value)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Two-field fold with multiplier 31. For example, type "a" (97) and value "b" (98)
            // give 97*31 + 98 = 3105.
            String str = ContactItem.Event.this.type;
            int i = 0;
            int hashCode = (str != null ? str.hashCode() : 0) * 31;
            String str2 = ContactItem.Event.this.value;
            if (str2 != null) {
                i = str2.hashCode();
            }
            return hashCode + i;
        }

        @Override
        public String toString() {
            // Prints both fields by name, for example Event(type=a, value=b).
            return "Event(type=" + ContactItem.Event.this.type + ", value=" + ContactItem.Event.this.value + ")";
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Writes type, then value, the order EventCreator expects.
            k.d(parcel, "parcel");
            parcel.writeString(ContactItem.Event.this.type);
            parcel.writeString(ContactItem.Event.this.value);
        }
    }

    /**
     * A social network profile with five string fields: type, label, username, userId and url.
     */
    public static final class SocialProfile implements Parcelable {

        public static final class SocialProfileCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                k.d(parcel, "in");
                // The five reads follow declaration order, type through url, because Java
                // evaluates arguments left to right. This matches SocialProfile.writeToParcel.
                return new ContactItem.SocialProfile(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            }

            @Override
            public final Object[] newArray(int i) {
                return new ContactItem.SocialProfile[i];
            }
        }

        /**
         * The static CREATOR that ContactItemCreator uses for the socialProfiles list.
         */
        public static final Parcelable.Creator CREATOR = new SocialProfileCreator();

        @SerializedName("type")
        private final String type;
        @SerializedName("label")
        private final String label;
        @SerializedName("username")
        private final String username;
        @SerializedName("userId")
        private final String userId;
        @SerializedName("url")
        private final String url;

        /**
         * Stores the five strings in declaration order. Only type goes through k.d; the other four
         * are stored as given.
         */
        public SocialProfile(String str, String str2, String str3, String str4, String str5) {
            k.d(str, "type");
            this.type = str;
            this.label = str2;
            this.username = str3;
            this.userId = str4;
            this.url = str5;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object object) {
            // Same reference is true at once. Otherwise the other object must be a SocialProfile
            // whose five fields all satisfy k.a in declaration order.
            if (ContactItem.SocialProfile.this != object) {
                if (object instanceof ContactItem.SocialProfile) {
                    ContactItem.SocialProfile socialProfile = (ContactItem.SocialProfile) object;
                    if (k.a(ContactItem.SocialProfile.this.type, socialProfile.type) && k.a(ContactItem.SocialProfile.this.label, socialProfile.label) && k.a(ContactItem.SocialProfile.this.username, socialProfile.username) && k.a(ContactItem.SocialProfile.this.userId, socialProfile.userId) && k.a(ContactItem.SocialProfile.this.url, socialProfile.url)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds the five fields in declaration order with multiplier 31, counting null as 0,
            // the same scheme the other nested types use.
            String str = ContactItem.SocialProfile.this.type;
            int i = 0;
            int hashCode = (str != null ? str.hashCode() : 0) * 31;
            String str2 = ContactItem.SocialProfile.this.label;
            int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
            String str3 = ContactItem.SocialProfile.this.username;
            int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
            String str4 = ContactItem.SocialProfile.this.userId;
            int hashCode4 = (hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31;
            String str5 = ContactItem.SocialProfile.this.url;
            if (str5 != null) {
                i = str5.hashCode();
            }
            return hashCode4 + i;
        }

        @Override
        public String toString() {
            // Prints all five fields by name, with null for any unset one.
            return "SocialProfile(type=" + ContactItem.SocialProfile.this.type + ", label=" + ContactItem.SocialProfile.this.label + ", username=" + ContactItem.SocialProfile.this.username + ", userId=" + ContactItem.SocialProfile.this.userId + ", url=" + ContactItem.SocialProfile.this.url + ")";
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Writes the five strings in declaration order. SocialProfileCreator reads them back
            // in that same order.
            k.d(parcel, "parcel");
            parcel.writeString(ContactItem.SocialProfile.this.type);
            parcel.writeString(ContactItem.SocialProfile.this.label);
            parcel.writeString(ContactItem.SocialProfile.this.username);
            parcel.writeString(ContactItem.SocialProfile.this.userId);
            parcel.writeString(ContactItem.SocialProfile.this.url);
        }
    }

    /**
     * The public static CREATOR the platform uses to rebuild a ContactItem from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new ContactItemCreator();

    /**
     * JSON keys use snake_case and differ from the field names. For example, id fills contactId
     * and full_name fills fullName, so a renamed field keeps working only while its SerializedName
     * stays the same.
     */
    @SerializedName("id")
    private final String contactId;
    @SerializedName("full_name")
    private final String fullName;
    @SerializedName("given_name")
    private final String givenName;
    @SerializedName("additional_name")
    private final String additionalName;
    @SerializedName("family_name")
    private final String familyName;
    @SerializedName("yomi_name")
    private final String yomiName;
    @SerializedName("yomi_given_name")
    private final String yomiGivenName;
    @SerializedName("yomi_additional_name")
    private final String yomiAdditionalName;
    @SerializedName("yomi_family_name")
    private final String yomiFamilyName;
    @SerializedName("yomi_organization")
    private final String yomiOrganization;
    @SerializedName("prefix")
    private final String prefix;
    @SerializedName("suffix")
    private final String suffix;
    @SerializedName("maiden_name")
    private final String maidenName;
    @SerializedName("nickname")
    private final String nickname;
    @SerializedName("gender")
    private final String gender;
    @SerializedName("initials")
    private final String initials;
    @SerializedName("short_name")
    private final String shortName;
    @SerializedName("organization")
    private final String organization;
    @SerializedName("department")
    private final String department;
    @SerializedName("job_title")
    private final String jobTitle;
    /**
     * photo is held as a plain string. Nothing in this class decodes or loads it.
     */
    @SerializedName("photo")
    private final String photo;
    @SerializedName("note")
    private final String note;
    /**
     * The nine list fields follow. Each may be null, which is distinct from an empty list both
     * here and in the Parcel encoding.
     */
    @SerializedName("phone_numbers")
    private final List<TypedValue> phoneNumbers;
    @SerializedName("email_addresses")
    private final List<TypedValue> emailAddresses;
    @SerializedName("postal_addresses")
    private final List<Address> postalAddresses;
    /**
     * The key is exactly "IMPPs". Gson matches serialized names case-sensitively, so "impps" in
     * the JSON would leave this field unset.
     */
    @SerializedName("IMPPs")
    private final List<InstantMessage> impps;
    @SerializedName("events")
    private final List<Event> events;
    @SerializedName("related_names")
    private final List<TypedValue> relatedNames;
    /**
     * The key is exactly "URLs", with the same case sensitivity as "IMPPs".
     */
    @SerializedName("URLs")
    private final List<TypedValue> urls;
    @SerializedName("sip_addresses")
    private final List<TypedValue> sipAddresses;
    @SerializedName("social_profiles")
    private final List<SocialProfile> socialProfiles;

    /**
     * Positional constructor with twenty-two strings followed by nine lists. The parameter order
     * is the order ContactItemCreator passes its reads, so reordering parameters means reordering
     * the creator's arguments too.
     */
    public ContactItem(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, String str12, String str13, String str14, String str15, String str16, String str17, String str18, String str19, String str20, String str21, String str22, List<TypedValue> list, List<TypedValue> list2, List<Address> list3, List<InstantMessage> list4, List<Event> list5, List<TypedValue> list6, List<TypedValue> list7, List<TypedValue> list8, List<SocialProfile> list9) {
        this.contactId = str;
        this.fullName = str2;
        this.givenName = str3;
        this.additionalName = str4;
        this.familyName = str5;
        this.yomiName = str6;
        this.yomiGivenName = str7;
        this.yomiAdditionalName = str8;
        this.yomiFamilyName = str9;
        this.yomiOrganization = str10;
        this.prefix = str11;
        this.suffix = str12;
        this.maidenName = str13;
        this.nickname = str14;
        this.gender = str15;
        this.initials = str16;
        this.shortName = str17;
        this.organization = str18;
        this.department = str19;
        this.jobTitle = str20;
        this.photo = str21;
        this.note = str22;
        this.phoneNumbers = list;
        this.emailAddresses = list2;
        this.postalAddresses = list3;
        this.impps = list4;
        this.events = list5;
        this.relatedNames = list6;
        this.urls = list7;
        this.sipAddresses = list8;
        this.socialProfiles = list9;
    }

    // Default-arguments constructor: bits set in mask replace gender and socialProfiles with null.
    public ContactItem(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, String str12, String str13, String str14, String str15, String str16, String str17, String str18, String str19, String str20, String str21, String str22, List list, List list2, List list3, List list4, List list5, List list6, List list7, List list8, List list9, int mask, g marker) {
        this(str, str2, str3, str4, str5, str6, str7, str8, str9, str10, str11, str12, str13, str14, (mask & 0x4000) != 0 ? (String) null : str15, str16, str17, str18, str19, str20, str21, str22, list, list2, list3, list4, list5, list6, list7, list8, (mask & 0x40000000) != 0 ? (List) null : list9);
    }

    /**
     * The getters return the stored references directly, so a caller that holds a list it passed
     * in or received here shares it with this object.
     */
    public final String getContactId() {
        return this.contactId;
    }

    public final String getFullName() {
        return this.fullName;
    }

    public final String getGivenName() {
        return this.givenName;
    }

    public final String getAdditionalName() {
        return this.additionalName;
    }

    public final String getFamilyName() {
        return this.familyName;
    }

    public final String getYomiGivenName() {
        return this.yomiGivenName;
    }

    public final String getYomiAdditionalName() {
        return this.yomiAdditionalName;
    }

    public final String getYomiFamilyName() {
        return this.yomiFamilyName;
    }

    public final String getYomiOrganization() {
        return this.yomiOrganization;
    }

    public final String getPrefix() {
        return this.prefix;
    }

    public final String getSuffix() {
        return this.suffix;
    }

    public final String getMaidenName() {
        return this.maidenName;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final String getInitials() {
        return this.initials;
    }

    public final String getShortName() {
        return this.shortName;
    }

    public final String getOrganization() {
        return this.organization;
    }

    public final String getDepartment() {
        return this.department;
    }

    public final String getJobTitle() {
        return this.jobTitle;
    }

    public final String getPhoto() {
        return this.photo;
    }

    public final String getNote() {
        return this.note;
    }

    public final List<TypedValue> getPhoneNumbers() {
        return this.phoneNumbers;
    }

    public final List<TypedValue> getEmailAddresses() {
        return this.emailAddresses;
    }

    public final List<Address> getPostalAddresses() {
        return this.postalAddresses;
    }

    public final List<InstantMessage> getImpps() {
        return this.impps;
    }

    public final List<Event> getEvents() {
        return this.events;
    }

    public final List<TypedValue> getRelatedNames() {
        return this.relatedNames;
    }

    public final List<TypedValue> getUrls() {
        return this.urls;
    }

    public final List<TypedValue> getSipAddresses() {
        return this.sipAddresses;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written, for the record itself or for any
        // nested element.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Same reference is true at once. Otherwise the other object must be a ContactItem, and
        // every one of the thirty-one fields must satisfy k.a in declaration order. List fields
        // are compared as whole lists, so element order matters.
        if (ContactItem.this != obj) {
            if (obj instanceof ContactItem) {
                ContactItem contactItem = (ContactItem) obj;
                if (k.a((Object) ContactItem.this.contactId, (Object) contactItem.contactId) && k.a((Object) ContactItem.this.fullName, (Object) contactItem.fullName) && k.a((Object) ContactItem.this.givenName, (Object) contactItem.givenName) && k.a((Object) ContactItem.this.additionalName, (Object) contactItem.additionalName) && k.a((Object) ContactItem.this.familyName, (Object) contactItem.familyName) && k.a((Object) ContactItem.this.yomiName, (Object) contactItem.yomiName) && k.a((Object) ContactItem.this.yomiGivenName, (Object) contactItem.yomiGivenName) && k.a((Object) ContactItem.this.yomiAdditionalName, (Object) contactItem.yomiAdditionalName) && k.a((Object) ContactItem.this.yomiFamilyName, (Object) contactItem.yomiFamilyName) && k.a((Object) ContactItem.this.yomiOrganization, (Object) contactItem.yomiOrganization) && k.a((Object) ContactItem.this.prefix, (Object) contactItem.prefix) && k.a((Object) ContactItem.this.suffix, (Object) contactItem.suffix) && k.a((Object) ContactItem.this.maidenName, (Object) contactItem.maidenName) && k.a((Object) ContactItem.this.nickname, (Object) contactItem.nickname) && k.a((Object) ContactItem.this.gender, (Object) contactItem.gender) && k.a((Object) ContactItem.this.initials, (Object) contactItem.initials) && k.a((Object) ContactItem.this.shortName, (Object) contactItem.shortName) && k.a((Object) ContactItem.this.organization, (Object) contactItem.organization) && k.a((Object) ContactItem.this.department, (Object) contactItem.department) && k.a((Object) ContactItem.this.jobTitle, (Object) contactItem.jobTitle) && k.a((Object) ContactItem.this.photo, (Object) contactItem.photo) && k.a((Object) ContactItem.this.note, (Object) contactItem.note) && k.a(ContactItem.this.phoneNumbers, contactItem.phoneNumbers) && k.a(ContactItem.this.emailAddresses, contactItem.emailAddresses) && k.a(ContactItem.this.postalAddresses, contactItem.postalAddresses) && k.a(ContactItem.this.impps, contactItem.impps) && k.a(ContactItem.this.events, contactItem.events) && k.a(ContactItem.this.relatedNames, contactItem.relatedNames) && k.a(ContactItem.this.urls, contactItem.urls) && k.a(ContactItem.this.sipAddresses, contactItem.sipAddresses) && k.a(ContactItem.this.socialProfiles, contactItem.socialProfiles)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds all thirty-one fields in declaration order with multiplier 31, counting null as 0.
        // List hashes come from each element's own hashCode under the List contract, so equal
        // contacts hash equally. The int arithmetic wraps on overflow without error.
        String str = ContactItem.this.contactId;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = ContactItem.this.fullName;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = ContactItem.this.givenName;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = ContactItem.this.additionalName;
        int hashCode4 = (hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = ContactItem.this.familyName;
        int hashCode5 = (hashCode4 + (str5 != null ? str5.hashCode() : 0)) * 31;
        String str6 = ContactItem.this.yomiName;
        int hashCode6 = (hashCode5 + (str6 != null ? str6.hashCode() : 0)) * 31;
        String str7 = ContactItem.this.yomiGivenName;
        int hashCode7 = (hashCode6 + (str7 != null ? str7.hashCode() : 0)) * 31;
        String str8 = ContactItem.this.yomiAdditionalName;
        int hashCode8 = (hashCode7 + (str8 != null ? str8.hashCode() : 0)) * 31;
        String str9 = ContactItem.this.yomiFamilyName;
        int hashCode9 = (hashCode8 + (str9 != null ? str9.hashCode() : 0)) * 31;
        String str10 = ContactItem.this.yomiOrganization;
        int hashCode10 = (hashCode9 + (str10 != null ? str10.hashCode() : 0)) * 31;
        String str11 = ContactItem.this.prefix;
        int hashCode11 = (hashCode10 + (str11 != null ? str11.hashCode() : 0)) * 31;
        String str12 = ContactItem.this.suffix;
        int hashCode12 = (hashCode11 + (str12 != null ? str12.hashCode() : 0)) * 31;
        String str13 = ContactItem.this.maidenName;
        int hashCode13 = (hashCode12 + (str13 != null ? str13.hashCode() : 0)) * 31;
        String str14 = ContactItem.this.nickname;
        int hashCode14 = (hashCode13 + (str14 != null ? str14.hashCode() : 0)) * 31;
        String str15 = ContactItem.this.gender;
        int hashCode15 = (hashCode14 + (str15 != null ? str15.hashCode() : 0)) * 31;
        String str16 = ContactItem.this.initials;
        int hashCode16 = (hashCode15 + (str16 != null ? str16.hashCode() : 0)) * 31;
        String str17 = ContactItem.this.shortName;
        int hashCode17 = (hashCode16 + (str17 != null ? str17.hashCode() : 0)) * 31;
        String str18 = ContactItem.this.organization;
        int hashCode18 = (hashCode17 + (str18 != null ? str18.hashCode() : 0)) * 31;
        String str19 = ContactItem.this.department;
        int hashCode19 = (hashCode18 + (str19 != null ? str19.hashCode() : 0)) * 31;
        String str20 = ContactItem.this.jobTitle;
        int hashCode20 = (hashCode19 + (str20 != null ? str20.hashCode() : 0)) * 31;
        String str21 = ContactItem.this.photo;
        int hashCode21 = (hashCode20 + (str21 != null ? str21.hashCode() : 0)) * 31;
        String str22 = ContactItem.this.note;
        int hashCode22 = (hashCode21 + (str22 != null ? str22.hashCode() : 0)) * 31;
        List list = ContactItem.this.phoneNumbers;
        int hashCode23 = (hashCode22 + (list != null ? list.hashCode() : 0)) * 31;
        List list2 = ContactItem.this.emailAddresses;
        int hashCode24 = (hashCode23 + (list2 != null ? list2.hashCode() : 0)) * 31;
        List list3 = ContactItem.this.postalAddresses;
        int hashCode25 = (hashCode24 + (list3 != null ? list3.hashCode() : 0)) * 31;
        List list4 = ContactItem.this.impps;
        int hashCode26 = (hashCode25 + (list4 != null ? list4.hashCode() : 0)) * 31;
        List list5 = ContactItem.this.events;
        int hashCode27 = (hashCode26 + (list5 != null ? list5.hashCode() : 0)) * 31;
        List list6 = ContactItem.this.relatedNames;
        int hashCode28 = (hashCode27 + (list6 != null ? list6.hashCode() : 0)) * 31;
        List list7 = ContactItem.this.urls;
        int hashCode29 = (hashCode28 + (list7 != null ? list7.hashCode() : 0)) * 31;
        List list8 = ContactItem.this.sipAddresses;
        int hashCode30 = (hashCode29 + (list8 != null ? list8.hashCode() : 0)) * 31;
        List list9 = ContactItem.this.socialProfiles;
        if (list9 != null) {
            i = list9.hashCode();
        }
        return hashCode30 + i;
    }

    @Override
    public String toString() {
        // Some labels differ from the field names: contactId prints as id, phoneNumbers as phones,
        // emailAddresses as emails, and relatedNames as relations. Lists print through their
        // elements' toString, so one phone entry of type mobile and value 123 shows as
        // phones=[(mobile:123)].
        return "ContactItem(id=" + ContactItem.this.contactId + ", fullName=" + ContactItem.this.fullName + ", givenName=" + ContactItem.this.givenName + ", additionalName=" + ContactItem.this.additionalName + ", familyName=" + ContactItem.this.familyName + ", yomiName=" + ContactItem.this.yomiName + ", yomiGivenName=" + ContactItem.this.yomiGivenName + ", yomiAdditionalName=" + ContactItem.this.yomiAdditionalName + ", yomiFamilyName=" + ContactItem.this.yomiFamilyName + ", yomiOrganization=" + ContactItem.this.yomiOrganization + ", prefix=" + ContactItem.this.prefix + ", suffix=" + ContactItem.this.suffix + ", maidenName=" + ContactItem.this.maidenName + ", nickname=" + ContactItem.this.nickname + ", gender=" + ContactItem.this.gender + ", initials=" + ContactItem.this.initials + ", shortName=" + ContactItem.this.shortName + ", organization=" + ContactItem.this.organization + ", department=" + ContactItem.this.department + ", jobTitle=" + ContactItem.this.jobTitle + ", photo=" + ContactItem.this.photo + ", note=" + ContactItem.this.note + ", phones=" + ContactItem.this.phoneNumbers + ", emails=" + ContactItem.this.emailAddresses + ", postalAddresses=" + ContactItem.this.postalAddresses + ", impps=" + ContactItem.this.impps + ", events=" + ContactItem.this.events + ", relations=" + ContactItem.this.relatedNames + ", urls=" + ContactItem.this.urls + ", sipAddresses=" + ContactItem.this.sipAddresses + ", socialProfiles=" + ContactItem.this.socialProfiles + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the twenty-two strings first, in constructor order, then the nine lists, each
        // framed as described at the creator. Any change here must be mirrored in
        // ContactItemCreator, or every field after the change will be read misaligned.
        k.d(parcel, "parcel");
        parcel.writeString(ContactItem.this.contactId);
        parcel.writeString(ContactItem.this.fullName);
        parcel.writeString(ContactItem.this.givenName);
        parcel.writeString(ContactItem.this.additionalName);
        parcel.writeString(ContactItem.this.familyName);
        parcel.writeString(ContactItem.this.yomiName);
        parcel.writeString(ContactItem.this.yomiGivenName);
        parcel.writeString(ContactItem.this.yomiAdditionalName);
        parcel.writeString(ContactItem.this.yomiFamilyName);
        parcel.writeString(ContactItem.this.yomiOrganization);
        parcel.writeString(ContactItem.this.prefix);
        parcel.writeString(ContactItem.this.suffix);
        parcel.writeString(ContactItem.this.maidenName);
        parcel.writeString(ContactItem.this.nickname);
        parcel.writeString(ContactItem.this.gender);
        parcel.writeString(ContactItem.this.initials);
        parcel.writeString(ContactItem.this.shortName);
        parcel.writeString(ContactItem.this.organization);
        parcel.writeString(ContactItem.this.department);
        parcel.writeString(ContactItem.this.jobTitle);
        parcel.writeString(ContactItem.this.photo);
        parcel.writeString(ContactItem.this.note);
        // Writes 1 and the size before the elements, or a single 0 for a null list. For example,
        // an empty list becomes 1, 0 with no elements, and a list of two becomes 1, 2 followed by
        // both elements.
        List<TypedValue> list = ContactItem.this.phoneNumbers;
        // i2 holds the 0 that marks a null socialProfiles list at the very end of the method.
        int i2 = 0;
        if (list != null) {
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            // Each element writes itself inline with flags 0, so the element bytes sit directly
            // after the count, where the creator's loop expects them.
            for (TypedValue writeToParcel : list) {
                writeToParcel.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        List<TypedValue> list2 = ContactItem.this.emailAddresses;
        if (list2 != null) {
            parcel.writeInt(1);
            parcel.writeInt(list2.size());
            for (TypedValue writeToParcel2 : list2) {
                writeToParcel2.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        // postalAddresses is written with Address.writeToParcel, which the creator pairs with
        // Address.CREATOR.
        List<Address> list3 = ContactItem.this.postalAddresses;
        if (list3 != null) {
            parcel.writeInt(1);
            parcel.writeInt(list3.size());
            for (Address writeToParcel3 : list3) {
                writeToParcel3.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        // impps is written with InstantMessage.writeToParcel, which the creator pairs with
        // InstantMessage.CREATOR.
        List<InstantMessage> list4 = ContactItem.this.impps;
        if (list4 != null) {
            parcel.writeInt(1);
            parcel.writeInt(list4.size());
            for (InstantMessage writeToParcel4 : list4) {
                writeToParcel4.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        // events is written with Event.writeToParcel, which the creator pairs with Event.CREATOR.
        List<Event> list5 = ContactItem.this.events;
        if (list5 != null) {
            parcel.writeInt(1);
            parcel.writeInt(list5.size());
            for (Event writeToParcel5 : list5) {
                writeToParcel5.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        List<TypedValue> list6 = ContactItem.this.relatedNames;
        if (list6 != null) {
            parcel.writeInt(1);
            parcel.writeInt(list6.size());
            for (TypedValue writeToParcel6 : list6) {
                writeToParcel6.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        List<TypedValue> list7 = ContactItem.this.urls;
        if (list7 != null) {
            parcel.writeInt(1);
            parcel.writeInt(list7.size());
            for (TypedValue writeToParcel7 : list7) {
                writeToParcel7.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        List<TypedValue> list8 = ContactItem.this.sipAddresses;
        if (list8 != null) {
            parcel.writeInt(1);
            parcel.writeInt(list8.size());
            for (TypedValue writeToParcel8 : list8) {
                writeToParcel8.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        // socialProfiles is the last list. When it is present, the method returns right after its
        // elements, so the trailing 0 is written only for a null list.
        List<SocialProfile> list9 = ContactItem.this.socialProfiles;
        if (list9 != null) {
            parcel.writeInt(1);
            parcel.writeInt(list9.size());
            for (SocialProfile writeToParcel9 : list9) {
                writeToParcel9.writeToParcel(parcel, 0);
            }
            return;
        }
        // Writes the null marker for socialProfiles. This int is the last item in the whole
        // record.
        parcel.writeInt(i2);
    }

}
