/*
 * Reverse-geocodes a coordinate pair into a GeoSchema with at most one resolved address. build
 * returns null for the exact 0,0 point or when the device has no geocoder. Otherwise it asks the
 * platform Geocoder for one result: on Android 13 and later it waits on a latch for the callback,
 * and before that it uses the blocking call. Lookup errors still produce a GeoSchema, with an
 * empty address list.
 */
package com.evsatro.sdk.core.impl.network.services.upload.utils

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Build
import android.text.TextUtils
import com.evsatro.sdk.core.impl.network.services.photos.schemas.AddressSchema
import com.evsatro.sdk.core.impl.network.services.photos.schemas.GeoSchema
import com.evsatro.sdk.core.logger.LoggerWrapper
import java.io.IOException
import java.util.concurrent.CountDownLatch

class GeoSchemaBuilder(
    context: Context,
) {
    companion object {
        private const val TAG = "GeoSchemaBuilder"
    }

    /**
     * Null when no geocoding backend is present; build checks this before any lookup.
     */
    private val geocoder = if (Geocoder.isPresent()) Geocoder(context) else null

    private fun createAndFillAddressView(address: Address) = AddressSchema().apply {
        lang = address.locale.language
        locality = address.locality
        addressFull = run {
            // The index is -1 when there are no lines, which gives an empty string; an index of 1
            // joins two lines as "first, second".
            val maxAddressLineIndex = address.maxAddressLineIndex + 1
            if (maxAddressLineIndex > 0) {
                TextUtils.join(", ", Array(maxAddressLineIndex) {
                    address.getAddressLine(it)
                })
            } else {
                ""
            }
        }
        components = emptyList()
    }

    private fun createAndFillGeoDto(latitude: Double, longitude: Double, addresses: List<Address>) =
        GeoSchema(
            longitude,
            latitude,
            addresses.map { createAndFillAddressView(it) },
        )

    internal fun build(lat: Double, lon: Double, logger: LoggerWrapper): GeoSchema? {
        // Exactly 0,0 is treated as no location at all.
        if (lat == .0 && lon == .0) return null
        if (geocoder == null) {
            logger.logE(TAG, "GeoCoder not available")
            return null
        }
        val addresses = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                var result: List<Address> = emptyList()
                // Either callback releases the latch, so await returns after success or error, and
                // on error result stays empty. The calling thread blocks until then.
                val latch = CountDownLatch(1)
                geocoder.getFromLocation(lat, lon, 1, object : Geocoder.GeocodeListener {
                    override fun onGeocode(list: MutableList<Address>) {
                        result = list
                        latch.countDown()
                    }

                    override fun onError(errorMessage: String?) {
                        logger.logE(TAG, "GeoCoder error: $errorMessage")
                        latch.countDown()
                    }
                })
                latch.await()
                result
            } else {
                @Suppress("DEPRECATION")
                geocoder.getFromLocation(lat, lon, 1)
            } ?: emptyList()
        } catch (e: IOException) {
            logger.logE(TAG, "GeoCoder thrown IOException: ${e.message}")
            emptyList()
        }
        return createAndFillGeoDto(lat, lon, addresses)
    }
}
