/*
 * Lets Parcel rebuild a Links through Links' Parcel constructor and allocate Links arrays of a
 * requested size.
 */
package com.evsatro.cloudikecontacts.core.api.model.common;

import android.os.Parcel;
import android.os.Parcelable;

public final class LinksCreator implements Parcelable.Creator<Links> {
    @Override
    public Links createFromParcel(Parcel in) {
        return new Links(in);
    }

    @Override
    public Links[] newArray(int size) {
        return new Links[size];
    }
}
