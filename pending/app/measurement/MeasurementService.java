/*
 * Declares the calls a remote measurement service accepts as a binder interface (it extends
 * IInterface). Most calls identify the app with a zzo argument. Some calls return nothing, and
 * others return a zzaj, raw bytes, a String or an untyped List. MeasurementServiceProxy implements
 * each method by writing the arguments into a parcel under a fixed transaction code.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzaj;
import com.google.android.gms.measurement.internal.zzbd;
import com.google.android.gms.measurement.internal.zzno;
import com.google.android.gms.measurement.internal.zzo;

import java.util.List;

public interface MeasurementService extends IInterface {
    void endSession(zzo app);

    void initializeApp(zzo app);

    void logEvent(zzbd event, zzo app);

    /**
     * Takes a long and then three plain strings, with no zzo. The proxy writes them in exactly
     * this order.
     */
    void recordEventAt(long event, String params, String bundle, String app);

    void removeAppData(zzo app);

    void resetAnalyticsData(zzo app);

    void setConditionalUserProperty(zzae user, zzo params);

    void setDefaultEventParameters(Bundle event, zzo params);

    void setUserProperty(zzno user, zzo params);

    void startSession(zzo app);

    void uploadData(zzo app);

    zzaj getAppInfo(zzo app);

    byte[] getEventBytes(zzbd event, String params);

    /**
     * The Bundle comes first here, but the proxy writes the zzo argument before the Bundle on the
     * wire.
     */
    List getTriggeredEvents(Bundle conditionalProperty, zzo bundle);

    List getConditionalUserPropertiesForApp(String conditionalProperty, String user, zzo params);

    List getConditionalUserProperties(String conditionalProperty, String user, String params);

    /**
     * The returned list holds zzno items, read with zzno.CREATOR in the proxy.
     */
    List getUserProperties(String conditionalProperty, String user, String params, boolean bundle);

    List getUserPropertiesForApp(String conditionalProperty, String user, boolean params, zzo bundle);

    String getCurrentAppId(zzo app);
}
