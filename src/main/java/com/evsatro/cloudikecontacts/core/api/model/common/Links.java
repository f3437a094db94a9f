/*
 * Holds the self, next and prev link objects of a "_links" JSON object, each a Link wrapping one
 * href string. Both levels are Parcelable, and Links writes its three Link values as nested
 * parcelables. Book and Card embed a Links instance this way.
 */
package com.evsatro.cloudikecontacts.core.api.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Links implements Parcelable {

    @SerializedName("self")
    private Link self;

    @SerializedName("next")
    private Link next;

    @SerializedName("prev")
    private Link prev;

    @Override
    public String toString() {
        return "Links{" +
                "self=" + self +
                ", next=" + next +
                ", prev=" + prev +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order self, next, prev, and the Parcel constructor reads them back in
        // that same order. Any of the three may be null and will come back null.
        dest.writeParcelable(this.self, flags);
        dest.writeParcelable(this.next, flags);
        dest.writeParcelable(this.prev, flags);
    }

    public Links() {
    }

    protected Links(Parcel in) {
        this.self = in.readParcelable(Link.class.getClassLoader());
        this.next = in.readParcelable(Link.class.getClassLoader());
        this.prev = in.readParcelable(Link.class.getClassLoader());
    }

    public static final Parcelable.Creator<Links> CREATOR = new LinksCreator();

    /**
     * Wraps a single href string parsed from JSON, and parcels that one string.
     */
    public static class Link implements Parcelable {

        @SerializedName("href")
        private String href;

        @Override
        public String toString() {
            return "Link{" +
                    "href='" + href + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.href);
        }

        public Link() {
        }

        protected Link(Parcel in) {
            this.href = in.readString();
        }

        public static final Parcelable.Creator<Link> CREATOR = new LinkCreator();
    }
}
