/*
 * Each method takes a data parcel from ProxyBase and writes its arguments in a fixed order.
 * Parcelable objects go through F_2.c, strings through writeString, the long through writeLong,
 * and booleans as ints. The parcel is then sent under a numeric code. Calls with a result use
 * transactForResult, read the reply with the matching CREATOR or reader, and recycle the reply
 * before returning. Void calls use transactVoid and read nothing back. The remote side reads by
 * code and position, so changing a code or reordering the writes breaks that call.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import app.binder.ProxyBase;

import com.google.android.gms.internal.measurement.F_2;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzaj;
import com.google.android.gms.measurement.internal.zzbd;
import com.google.android.gms.measurement.internal.zzmu;
import com.google.android.gms.measurement.internal.zzno;
import com.google.android.gms.measurement.internal.zzo;

import java.util.List;

// Binder proxy that marshals calls to the remote measurement service by transaction code.
public final class MeasurementServiceProxy extends ProxyBase implements MeasurementService {
    
	/**
	 * Passes the binder and the interface descriptor string to ProxyBase. The descriptor must
	 * match the one the service side checks.
	 */
	public MeasurementServiceProxy(IBinder beginTransaction) {
        super(beginTransaction, "com.google.android.gms.measurement.internal.IMeasurementService", 3);
    }

    @Override
    public final zzaj getAppInfo(zzo parcel) {
        Parcel data = obtainParcel();
        F_2.c(data, parcel);
        Parcel reply = transactForResult(data, 21);
        // The value is extracted before recycle, because a recycled parcel returns to the pool and
        // must not be read again.
        zzaj result = (zzaj) F_2.a(reply, zzaj.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final void logEvent(zzbd event, zzo app) {
        Parcel data = obtainParcel();
        // The event is written before the app, matching the parameter order for code 1.
        F_2.c(data, event);
        F_2.c(data, app);
        transactVoid(data, 1);
    }

    @Override
    public final void setUserProperty(zzno user, zzo app) {
        Parcel data = obtainParcel();
        F_2.c(data, user);
        F_2.c(data, app);
        transactVoid(data, 2);
    }

    @Override
    public final byte[] getEventBytes(zzbd eventName, String time) {
        Parcel data = obtainParcel();
        F_2.c(data, eventName);
        // The string follows the event object. createByteArray returns null if the service wrote a
        // null array.
        data.writeString(time);
        Parcel reply = transactForResult(data, 9);
        byte[] createByteArray = reply.createByteArray();
        reply.recycle();
        return createByteArray;
    }

    @Override
    public final void recordEventAt(long longValue, String km, String setOrigin, String value) {
        Parcel parcel = obtainParcel();
        // This is the only call with a long. It goes first, followed by the three strings in
        // parameter order.
        parcel.writeLong(longValue);
        parcel.writeString(km);
        parcel.writeString(setOrigin);
        parcel.writeString(value);
        transactVoid(parcel, 10);
    }

    @Override
    public final String getCurrentAppId(zzo user) {
        Parcel data = obtainParcel();
        F_2.c(data, user);
        Parcel reply = transactForResult(data, 11);
        // The result may be null if the service wrote a null string.
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final void uploadData(zzo app) {
        Parcel data = obtainParcel();
        F_2.c(data, app);
        transactVoid(data, 6);
    }

    @Override
    public final void setConditionalUserProperty(zzae valueSet, zzo app) {
        Parcel data = obtainParcel();
        F_2.c(data, valueSet);
        F_2.c(data, app);
        transactVoid(data, 12);
    }

    @Override
    public final void removeAppData(zzo app) {
        Parcel data = obtainParcel();
        F_2.c(data, app);
        transactVoid(data, 4);
    }

    @Override
    public final List getUserProperties(String value, String parameters, String name, boolean flag) {
        Parcel parcel = obtainParcel();
        parcel.writeString(value);
        parcel.writeString(parameters);
        parcel.writeString(name);
        // The flag goes over as an int, 1 for true and 0 for false, because it is written with
        // writeInt.
        parcel.writeInt(flag ? 1 : 0);
        Parcel reply = transactForResult(parcel, 15);
        // createTypedArrayList builds a new ArrayList of zzno, or returns null when the service
        // wrote a null list.
        List createTypedArrayList = reply.createTypedArrayList(zzno.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final List getConditionalUserPropertiesForApp(String value, String parameters, zzo name) {
        Parcel parcel = obtainParcel();
        parcel.writeString(value);
        parcel.writeString(parameters);
        // Both strings precede the zzo. This is the reverse of code 17's shape, which sends three
        // strings and no zzo.
        F_2.c(parcel, name);
        Parcel reply = transactForResult(parcel, 16);
        List createTypedArrayList = reply.createTypedArrayList(zzae.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final List getConditionalUserProperties(String userProperty, String value, String name) {
        Parcel parcel = obtainParcel();
        parcel.writeString(userProperty);
        parcel.writeString(value);
        parcel.writeString(name);
        // Same reply type as code 16 (a list of zzae), but the request carries a third string
        // instead of a zzo.
        Parcel reply = transactForResult(parcel, 17);
        List createTypedArrayList = reply.createTypedArrayList(zzae.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void endSession(zzo app) {
        Parcel data = obtainParcel();
        F_2.c(data, app);
        transactVoid(data, 25);
    }

    @Override
    public final void setDefaultEventParameters(Bundle bundle, zzo app) {
        Parcel data = obtainParcel();
        F_2.c(data, bundle);
        F_2.c(data, app);
        transactVoid(data, 19);
    }

    @Override
    public final void startSession(zzo app) {
        Parcel data = obtainParcel();
        F_2.c(data, app);
        transactVoid(data, 20);
    }

    @Override
    public final List getTriggeredEvents(Bundle bundle, zzo app) {
        Parcel data = obtainParcel();
        // The app is written before the bundle, the opposite of the parameter order, so swapping
        // these two lines changes what the service reads.
        F_2.c(data, app);
        F_2.c(data, bundle);
        Parcel reply = transactForResult(data, 24);
        List createTypedArrayList = reply.createTypedArrayList(zzmu.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final List getUserPropertiesForApp(String key, String item, boolean out, zzo visitParent) {
        Parcel parcel = obtainParcel();
        parcel.writeString(key);
        parcel.writeString(item);
        // The boolean sits between the strings and the zzo. Compare getUserProperties, where it
        // comes last.
        parcel.writeInt(out ? 1 : 0);
        F_2.c(parcel, visitParent);
        Parcel reply = transactForResult(parcel, 14);
        List createTypedArrayList = reply.createTypedArrayList(zzno.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void resetAnalyticsData(zzo app) {
        Parcel data = obtainParcel();
        F_2.c(data, app);
        transactVoid(data, 18);
    }

    @Override
    public final void initializeApp(zzo input) {
        Parcel output_parcel = obtainParcel();
        F_2.c(output_parcel, input);
        // Only the zzo is sent, under code 26, and no reply is read.
        transactVoid(output_parcel, 26);
    }
}
