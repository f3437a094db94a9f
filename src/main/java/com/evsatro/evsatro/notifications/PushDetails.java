/*
 * Holds one parsed push as an immutable Parcelable value: its type, text, execute action, target
 * ids, analytics fields and an optional time range. equals, hashCode and toString each cover all
 * twelve fields, so two instances built from the same payload compare equal. writeToParcel fixes
 * the field order used when an instance is written to a Parcel.
 */
package com.evsatro.evsatro.notifications;

import app.parcel.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class PushDetails implements Parcelable {
    public static final Parcelable.Creator<PushDetails> CREATOR = new ParcelCreator(12);
    public final String analyticCategory;
    /**
     * Holds the push's event value, with "legacy" already mapped to null.
     */
    public final String analyticEvent;
    public final String analyticLabel;
    public final String body;
    public final String execute;
    /**
     * Optional range bounds parsed from from_timestamp and to_timestamp; null when absent, and
     * written to a Parcel behind a presence flag.
     */
    public final Long fromTimestamp;
    public final String nodeId;
    public final String resource;
    public final Long toTimestamp;
    /**
     * Set from the execute value by GmsPushService; only 1 and 3 to 8 lead to a shown
     * notification.
     */
    public final int type;
    public final String url;

    /**
     * Argument order differs from field declaration order, so callers must pass the event as the
     * sixth argument and the category and label as the eighth and ninth.
     */
    public PushDetails(int type, String title, String body, String execute, String nodeId, String analyticEvent, String url, String analyticCategory, String analyticLabel, String resource, Long fromTimestamp, Long toTimestamp) {
        this.type = type;
        this.title = title;
        this.body = body;
        this.execute = execute;
        this.nodeId = nodeId;
        this.analyticEvent = analyticEvent;
        this.url = url;
        this.analyticCategory = analyticCategory;
        this.analyticLabel = analyticLabel;
        this.resource = resource;
        this.fromTimestamp = fromTimestamp;
        this.toTimestamp = toTimestamp;
    }

    @Override
    public final int describeContents() {
        // Returns 0 since no file descriptors are written.
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        // Fields are compared with Objects.equals, so two nulls count as equal.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PushDetails)) {
            return false;
        }
        PushDetails pushDetails = (PushDetails) obj;
        if (this.type != pushDetails.type || !Objects.equals(this.title, pushDetails.title) || !Objects.equals(this.body, pushDetails.body) || !Objects.equals(this.execute, pushDetails.execute) || !Objects.equals(this.nodeId, pushDetails.nodeId) || !Objects.equals(this.analyticEvent, pushDetails.analyticEvent) || !Objects.equals(this.url, pushDetails.url) || !Objects.equals(this.analyticCategory, pushDetails.analyticCategory) || !Objects.equals(this.analyticLabel, pushDetails.analyticLabel) || !Objects.equals(this.resource, pushDetails.resource) || !Objects.equals(this.fromTimestamp, pushDetails.fromTimestamp) || !Objects.equals(this.toTimestamp, pushDetails.toTimestamp)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each step adds a field's hash, using 0 for null, and multiplies by 31, and int overflow
        // simply wraps. With type 1 and every other field null, the result is 31 raised to 11,
        // wrapped to int.
        int typeHash = Integer.hashCode(this.type) * 31;
        String title = this.title;
        int titleHash = (typeHash + (title == null ? 0 : title.hashCode())) * 31;
        String body = this.body;
        int bodyHash = (titleHash + (body == null ? 0 : body.hashCode())) * 31;
        String execute = this.execute;
        int executeHash = (bodyHash + (execute == null ? 0 : execute.hashCode())) * 31;
        String nodeId = this.nodeId;
        int nodeIdHash = (executeHash + (nodeId == null ? 0 : nodeId.hashCode())) * 31;
        String analyticEvent = this.analyticEvent;
        int analyticEventHash = (nodeIdHash + (analyticEvent == null ? 0 : analyticEvent.hashCode())) * 31;
        String url = this.url;
        int urlHash = (analyticEventHash + (url == null ? 0 : url.hashCode())) * 31;
        String analyticCategory = this.analyticCategory;
        int analyticCategoryHash = (urlHash + (analyticCategory == null ? 0 : analyticCategory.hashCode())) * 31;
        String analyticLabel = this.analyticLabel;
        int analyticLabelHash = (analyticCategoryHash + (analyticLabel == null ? 0 : analyticLabel.hashCode())) * 31;
        String resource = this.resource;
        int resourceHash = (analyticLabelHash + (resource == null ? 0 : resource.hashCode())) * 31;
        Long fromTimestamp = this.fromTimestamp;
        int fromTimestampHash = (resourceHash + (fromTimestamp == null ? 0 : fromTimestamp.hashCode())) * 31;
        Long toTimestamp = this.toTimestamp;
        return fromTimestampHash + (toTimestamp != null ? toTimestamp.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The text uses node_id, from_timestamp and to_timestamp as labels rather than the field
        // names.
        return "PushDetails(type=" + this.type + ", title=" + this.title + ", body=" + this.body + ", execute=" + this.execute + ", node_id=" + this.nodeId + ", analyticEvent=" + this.analyticEvent + ", url=" + this.url + ", analyticCategory=" + this.analyticCategory + ", analyticLabel=" + this.analyticLabel + ", resource=" + this.resource + ", from_timestamp=" + this.fromTimestamp + ", to_timestamp=" + this.toTimestamp + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // This write order is the parcel layout; any change must be matched by whatever reads it
        // back.
        parcel.writeInt(this.type);
        parcel.writeString(this.title);
        parcel.writeString(this.body);
        parcel.writeString(this.execute);
        parcel.writeString(this.nodeId);
        parcel.writeString(this.analyticEvent);
        parcel.writeString(this.url);
        parcel.writeString(this.analyticCategory);
        parcel.writeString(this.analyticLabel);
        parcel.writeString(this.resource);
        // Nullable longs are written with a presence flag first
        Long fromTimestamp = this.fromTimestamp;
        // For example a null fromTimestamp writes only 0, while 1700 writes 1 followed by the long
        // 1700.
        if (fromTimestamp == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(fromTimestamp.longValue());
        }
        Long toTimestamp = this.toTimestamp;
        if (toTimestamp == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(toTimestamp.longValue());
        }
    }

    /**
     * Declared last but set in the constructor and handled second, right after type, in equals,
     * hashCode, toString and the parcel.
     */
    public final String title;
}
