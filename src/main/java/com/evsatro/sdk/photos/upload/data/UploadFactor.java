/*
 * Lists the conditions an uploader can report, grouped by prefix: uploader, backend and family
 * storage, local storage, app, network, battery and logging out.
 */
package com.evsatro.sdk.photos.upload.data;

import kotlin.enums.EnumEntriesKt;

public enum UploadFactor {
    UPLOADER_DISABLED,
    UPLOADER_NO_ITEMS_FOUND,
    BACKEND_STORAGE_NOT_READ,
    BACKEND_STORAGE_LOW_VOLUME,
    FAMILY_BACKEND_STORAGE_NOT_READ,
    FAMILY_BACKEND_STORAGE_LOW_VOLUME,
    FAMILY_NOT_READ,
    LOCAL_STORAGE_NOT_READ,
    LOCAL_STORAGE_PERMISSIONS_NOT_GRANTED,
    APP_COMPETITION_NOT_FINISHED,
    APP_ANOTHER_INSTALLED,
    NETWORK_NO_CONNECTION,
    NETWORK_NO_WIFI_CONNECTION,
    NETWORK_ROAMING,
    NETWORK_TOKEN_EXPIRED,
    NETWORK_CERTIFICATE_PINNING_FAILED,
    BATTERY_LOW_CHARGE_LEVEL,
    LOGGING_OUT;

    /**
     * Built once at class load from values(), so getEntries returns the constants in declaration
     * order.
     */
    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
