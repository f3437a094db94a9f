/*
 * Lets Parcel rebuild a Book through Book's Parcel constructor and allocate Book arrays of a
 * requested size.
 */
package com.evsatro.cloudikecontacts.core.api.model.common;

import android.os.Parcel;
import android.os.Parcelable;

public final class BookCreator implements Parcelable.Creator<Book> {
    @Override
    public Book createFromParcel(Parcel in) {
        return new Book(in);
    }

    @Override
    public Book[] newArray(int size) {
        return new Book[size];
    }
}
