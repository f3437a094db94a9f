/*
 * Holds one book record that Gson fills from the JSON keys on its fields, and lets it travel
 * between Android components as a Parcelable. The nested Links object is parceled through its own
 * Parcelable code. The writeToParcel method and the Parcel constructor must walk the fields in
 * exactly the same order.
 */
package com.evsatro.cloudikecontacts.core.api.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Book implements Parcelable {

    @SerializedName("_links")
    private Links links;

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("created")
    private long created;

    @SerializedName("updated")
    private long updated;

    @SerializedName("cards_count")
    private int cardsCount;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getUpdated() {
        return updated;
    }

    public int getCardsCount() {
        return cardsCount;
    }

    @Override
    public String toString() {
        return "Book{" +
                "_links=" + links +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", created=" + created +
                ", updated=" + updated +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is links, id, name, created, updated, cardsCount, which matches the
        // Parcel constructor. Reordering only one side shifts every later read onto the wrong
        // field.
        dest.writeParcelable(this.links, flags);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeLong(this.created);
        dest.writeLong(this.updated);
        dest.writeInt(this.cardsCount);
    }

    public Book() {
    }

    protected Book(Parcel in) {
        // Links' class loader is passed so the nested parcelable can be rebuilt. A null links
        // written by writeParcelable reads back as null.
        this.links = in.readParcelable(Links.class.getClassLoader());
        this.id = in.readString();
        this.name = in.readString();
        this.created = in.readLong();
        this.updated = in.readLong();
        this.cardsCount = in.readInt();
    }

    public static final Parcelable.Creator<Book> CREATOR = new BookCreator();
}
