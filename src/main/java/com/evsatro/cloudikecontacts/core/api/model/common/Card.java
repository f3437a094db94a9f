/*
 * Holds one contact card from JSON: its raw data string, checksum and timestamps, parceled field
 * by field in a fixed order. getDisplayName builds a name from the whole card through
 * CardDisplayName on first use, then keeps it in cachedName. That cache is never written to the
 * parcel, so an unparceled copy rebuilds its name the first time it is asked.
 */
package com.evsatro.cloudikecontacts.core.api.model.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evsatro.cloudikecontacts.db.CardDisplayName;
import com.google.gson.annotations.SerializedName;

public class Card implements Parcelable {

    @SerializedName("_links")
    private Links links;

    @SerializedName("id")
    private String id;

    @SerializedName("created")
    private long created;

    @SerializedName("updated")
    private long updated;

    @SerializedName("deleted")
    private long deleted;

    @SerializedName("data")
    private String data;

    @SerializedName("checksum")
    private String checksum;

    /**
     * null means the name has not been computed yet. This field is left out of writeToParcel.
     */
    private String cachedName;

    public String getId() {
        return id;
    }

    public long getUpdated() {
        return updated;
    }

    public long getDeleted() {
        return deleted;
    }

    public String getChecksum() {
        return checksum;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "Card{" +
                "_links=" + links +
                ", id='" + id + '\'' +
                ", created=" + created +
                ", updated=" + updated +
                ", deleted=" + deleted +
                ", data=" + data +
                ", checksum='" + checksum + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor: links, id, created, updated, deleted,
        // data, checksum.
        dest.writeParcelable(this.links, flags);
        dest.writeString(this.id);
        dest.writeLong(this.created);
        dest.writeLong(this.updated);
        dest.writeLong(this.deleted);
        dest.writeString(this.data);
        dest.writeString(this.checksum);
    }

    public Card() {
    }

    protected Card(Parcel in) {
        this.links = in.readParcelable(Links.class.getClassLoader());
        this.id = in.readString();
        this.created = in.readLong();
        this.updated = in.readLong();
        this.deleted = in.readLong();
        this.data = in.readString();
        this.checksum = in.readString();
    }

    public static final Parcelable.Creator<Card> CREATOR = new CardCreator();

    // Lazily computed and cached; an empty name is cached as "".
    public String getDisplayName() {
        if (cachedName == null) {
            CardDisplayName displayName = new CardDisplayName(this);
            String name = displayName.buildDisplayName();
            // TextUtils.isEmpty is true for both null and "", so a null result is also stored as
            // "". That non-null value stops later calls from rebuilding the name.
            if (TextUtils.isEmpty(name)) {
                cachedName = "";
            } else {
                cachedName = name;
            }
        }
        return cachedName;
    }
}
