/*
 * Lets Parcel rebuild an AccountProxy through its Parcel constructor and allocate AccountProxy
 * arrays of a requested size.
 */
package com.evsatro.cloudikecontacts.db;

import android.os.Parcel;
import android.os.Parcelable;

public final class AccountProxyCreator implements Parcelable.Creator<AccountProxy> {
    @Override
    public AccountProxy createFromParcel(Parcel in) {
        return new AccountProxy(in);
    }

    @Override
    public AccountProxy[] newArray(int size) {
        return new AccountProxy[size];
    }
}
