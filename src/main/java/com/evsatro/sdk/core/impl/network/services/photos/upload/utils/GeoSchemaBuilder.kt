/*
 * Turns a latitude/longitude pair into a GeoSchema by reverse-geocoding it with the platform
 * Geocoder and mapping each returned Address to an AddressSchema. build is the entry point: it
 * returns null for the (0.0, 0.0) point or when no geocoder exists, and otherwise asks for at most
 * one address. On API 33 and later it blocks the calling thread until the geocoder's listener
 * answers. Lookup errors become an empty address list, so a GeoSchema is still returned.
 */
package com.evsatro.sdk.core.impl.network.services.photos.upload.utils

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Build
import android.text.TextUtils
import com.evsatro.sdk.core.impl.dagger.CoreScope
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.services.photos.data.AddressSchema
import com.evsatro.sdk.core.network.services.photos.data.GeoSchema
import java.io.IOException
import java.util.concurrent.CountDownLatch
import javax.inject.Inject
import kotlin.jvm.internal.Ref

@CoreScope
class GeoSchemaBuilder
@Inject constructor(
    context: Context,
) {

    // Created once, on first use; stays null when Geocoder.isPresent() reports no backend, which
    // build checks before any lookup.
    private val geocoder: Geocoder? by lazy {
        if (Geocoder.isPresent()) Geocoder(context) else null
    }

    /**
     * Fills an [AddressSchema] from the given [Address].
     */
    private fun createAndFillAddressView(address: Address) = AddressSchema().apply {
        lang = address.locale.language
        locality = address.locality
        addressFull = if (address.maxAddressLineIndex > -1) {
            TextUtils.join(", ",
                Array(address.maxAddressLineIndex + 1) { address.getAddressLine(it) }
            )
        } else ""
        components = listOf()
    }

    /**
     * Builds a [GeoSchema], converting [addresses] to [AddressSchema] objects.
     */
    private fun createAndFillGeoDto(
        latitude: Double,
        longitude: Double,
        addresses: List<Address>,
    ) = GeoSchema(
        longitude = longitude,
        latitude = latitude,
        addresses = addresses.map { createAndFillAddressView(it) },
    )

    internal fun build(latitude: Double, longitude: Double, logger: LoggerWrapper): GeoSchema? {
        // Exactly (0.0, 0.0) counts as no location, so no lookup is made.
        if (latitude == 0.0 && longitude == 0.0) return null
        if (geocoder == null) {
            logger.logW(TAG, "GeoCoder is not available!")
            return null
        }
        val addresses = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The holder starts empty, so an empty address list is passed on unless the
                // listener sets a result before the latch is released.
                val addressesHolder = Ref.ObjectRef<List<Address>>().apply { element = listOf() }
                // The lookup is asynchronous; build waits here until onGeocode or onError counts
                // down, then reads the holder.
                val latch = CountDownLatch(1)
                geocoder?.getFromLocation(latitude, longitude, 1, object : Geocoder.GeocodeListener {
                    override fun onGeocode(addresses: MutableList<Address>) {
                        addressesHolder.element = addresses
                        latch.countDown()
                    }

                    override fun onError(errorMessage: String?) {
                        // The holder keeps its empty list, so an error yields no addresses.
                        latch.countDown()
                    }
                })
                latch.await()
                addressesHolder.element
            } else {
                // The synchronous call may return null, which becomes an empty list.
                @Suppress("deprecation")
                geocoder?.getFromLocation(latitude, longitude, 1) ?: listOf()
            }
        } catch (e: IOException) {
            // An IOException from either branch is logged and produces an empty address list.
            logger.logE(TAG, "GeoCoder thrown IOException: ${e.message}")
            listOf()
        }
        return createAndFillGeoDto(latitude, longitude, addresses)
    }

    companion object {
        private const val TAG = "GeoSchemaBuilder"
    }

}
