/*
 * Lets Parcel rebuild a Links.Link through its Parcel constructor and allocate Links.Link arrays
 * of a requested size.
 */
package com.evsatro.cloudikecontacts.core.api.model.common;

import android.os.Parcel;
import android.os.Parcelable;

public final class LinkCreator implements Parcelable.Creator<Links.Link> {
    @Override
    public Links.Link createFromParcel(Parcel in) {
        return new Links.Link(in);
    }

    @Override
    public Links.Link[] newArray(int size) {
        return new Links.Link[size];
    }
}
