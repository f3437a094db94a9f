/*
 * Lets Parcel rebuild a Card through Card's Parcel constructor and allocate Card arrays of a
 * requested size.
 */
package com.evsatro.cloudikecontacts.core.api.model.common;

import android.os.Parcel;
import android.os.Parcelable;

public final class CardCreator implements Parcelable.Creator<Card> {
    @Override
    public Card createFromParcel(Parcel in) {
        return new Card(in);
    }

    @Override
    public Card[] newArray(int size) {
        return new Card[size];
    }
}
