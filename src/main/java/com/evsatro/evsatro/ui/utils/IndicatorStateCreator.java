/*
 * Rebuilds InfinitePageIndicator.IndicatorState from a parcel by reading a nested Parcelable and
 * then an int, so the writer must use that same order.
 */
package com.evsatro.evsatro.ui.utils;

import android.os.Parcel;
import android.os.Parcelable;

public final class IndicatorStateCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new InfinitePageIndicator.IndicatorState(parcel.readParcelable(InfinitePageIndicator.IndicatorState.class.getClassLoader()), parcel.readInt());
    }

    @Override
    public final Object[] newArray(int size) {
        return new InfinitePageIndicator.IndicatorState[size];
    }
}
