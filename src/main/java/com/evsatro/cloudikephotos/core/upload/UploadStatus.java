/*
 * Parcelable value that pairs an upload status with the reasons behind it and with total and
 * remaining photo counts. equals and hashCode accept a null status or null reasons. Parcelling
 * writes the enums by name and writes the reasons as a count followed by one name each, which
 * ParcelCreator reads back in the same order.
 */
package com.evsatro.cloudikephotos.core.upload;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UploadStatus implements Parcelable {

    public static final Parcelable.Creator CREATOR = new ParcelCreator();

    private final Status status;
    private final List<Reason> reasons;
    private final int totalPhotos;
    private final int photosLeft;

    public UploadStatus(Status status, List<? extends Reason> reasons, int totalPhotos, int photosLeft) {
        super();
        this.status = status;
        // The caller's list is kept as is, unchecked cast included, so later changes to it show
        // through this object.
        this.reasons = (List<Reason>) reasons;
        this.totalPhotos = totalPhotos;
        this.photosLeft = photosLeft;
    }

    public final List<Reason> getReasons() {
        return this.reasons;
    }

    public final int getPhotosLeft() {
        return this.photosLeft;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof UploadStatus) {
                UploadStatus other = (UploadStatus) object;
                // Reasons compare as ordered lists, so the same reasons in a different order make
                // two statuses unequal.
                if (Intrinsics.areEqual(this.status, other.status) && Intrinsics.areEqual(this.reasons, other.reasons) && this.totalPhotos == other.totalPhotos && this.photosLeft == other.photosLeft) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        Status currentStatus = this.status;
        int reasonsHash = 0;
        int statusHash;
        if (currentStatus != null) {
            statusHash = currentStatus.hashCode();
        } else {
            statusHash = 0;
        }

        List<Reason> currentReasons = this.reasons;
        if (currentReasons != null) {
            reasonsHash = currentReasons.hashCode();
        }

        // A null status or null reasons list adds 0; with both null, totalPhotos 2 and photosLeft
        // 1, the hash is (0 * 31 + 2) * 31 + 1 = 63.
        return ((statusHash * 31 + reasonsHash) * 31 + this.totalPhotos) * 31 + this.photosLeft;
    }

    @Override
    public String toString() {
        return "UploadStatus(status=" + this.status + ", reasons=" + this.reasons + ", totalPhotos=" + this.totalPhotos + ", photosLeft=" + this.photosLeft + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Enums are written by name, so renaming a constant makes valueOf throw when reading
        // parcels written under the old name.
        parcel.writeString(this.status.name());
        Collection reasonList = this.reasons;
        // The count comes before the names so the reader knows how many strings to consume.
        parcel.writeInt(reasonList.size());
        Iterator iterator = reasonList.iterator();

        while (iterator.hasNext()) {
            Reason reason = (Reason) iterator.next();
            parcel.writeString(reason.name());
        }

        parcel.writeInt(this.totalPhotos);
        parcel.writeInt(this.photosLeft);
    }

    public static final class ParcelCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Status status = Status.valueOf(in.readString());
            int size = in.readInt();
            ArrayList reasons = new ArrayList(size);
            // Counts size down to zero, reading one name per pass; a size of 0 reads none.
            for (; size != 0; --size) {
                reasons.add(Reason.valueOf(in.readString()));
            }
            int totalPhotos = in.readInt();
            int photosLeft = in.readInt();
            return new UploadStatus(status, reasons, totalPhotos, photosLeft);
        }

        @Override
        public final Object[] newArray(int size) {
            return new UploadStatus[size];
        }
    }

    public static enum Reason {
        BACKEND_NOT_READ,
        LOCAL_GALLERY_NOT_READ,
        COMPETITION_NOT_FINISHED,
        ANOTHER_APP_INSTALLED,
        AUTO_UPLOAD_DISABLED,
        STORAGE_PERMISSION_NOT_GRANTED,
        NO_CONNECTION,
        NO_CONNECTION_WIFI,
        CONNECTION_ROAMING,
        LOW_BATTERY,
        LOW_CLOUD_STORAGE,
        TOKEN_EXPIRED,
        LOGGING_OUT;

    }

    public static enum Status {
        UPLOADING,
        PAUSED;
    }
}
