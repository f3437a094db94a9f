/*
 * Models a geolocation record read from JSON (via Gson field names) and flattens it into one byte
 * array. The top-level getBytes writes longitude and latitude as 8-byte doubles, then calls each
 * Address.getBytes, which in turn calls each Component.getBytes. Strings become UTF-8 with no
 * length prefixes or separators, and null or empty strings add nothing. The addresses, components
 * and types lists must all be non-null, or the !! operators throw NullPointerException.
 */
package com.evsatro.sdk.photos.impl.network.data

import android.text.TextUtils

import com.google.gson.annotations.SerializedName

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.util.ArrayList

class GeoDto {
    @SerializedName("longitude")
    var longitude: Double = 0.0
    @SerializedName("latitude")
    var latitude: Double = 0.0
    @SerializedName("addresses_i18n")
    var addresses: List<Address>? = null

    class Address {
        @SerializedName("lang")
        var lang: String? = null
        @SerializedName("address")
        var addressFull: String? = null
        @SerializedName("locality")
        var locality: String? = null
        @SerializedName("components")
        var components: List<Component>? = null

        /**
         * Writes lang, then locality, then the full address (not the declaration order), then each
         * component in list order. Reordering these lines changes the output bytes. Example: lang
         * "en", empty locality, address "X" and no components give 3 bytes.
         */
        fun getBytes(): ByteArray? {
            val byteArrayOutputStream = ByteArrayOutputStream()
            try {
                byteArrayOutputStream.write(bytesFromString(lang))
                byteArrayOutputStream.write(bytesFromString(locality))
                byteArrayOutputStream.write(bytesFromString(addressFull))
                components!!.forEach {
                    byteArrayOutputStream.write(it.getBytes()!!)
                }
                return byteArrayOutputStream.toByteArray()
            } catch (e: IOException) {
                // OutputStream.write declares IOException, so it is rethrown unchecked and callers
                // need not handle it.
                throw RuntimeException(e)
            } finally {
                try {
                    byteArrayOutputStream.close()
                } catch (_: IOException) {
                }
            }
        }

        class Component {
            @SerializedName("short_name")
            var shortName: String? = null
            @SerializedName("long_name")
            var longName: String? = null
            @SerializedName("types")
            var types: ArrayList<String>? = null

            /**
             * Writes the long name before the short name, then every type string in list order,
             * all concatenated directly.
             */
            fun getBytes(): ByteArray? {
                val byteArrayOutputStream = ByteArrayOutputStream()
                try {
                    byteArrayOutputStream.write(bytesFromString(longName))
                    byteArrayOutputStream.write(bytesFromString(shortName))
                    types!!.forEach {
                        byteArrayOutputStream.write(bytesFromString(it))
                    }
                    return byteArrayOutputStream.toByteArray()
                } catch (e: IOException) {
                    throw RuntimeException(e)
                } finally {
                    try {
                        byteArrayOutputStream.close()
                    } catch (_: IOException) {
                    }
                }
            }
        }
    }

    /**
     * ByteBuffer's default big-endian order fixes the double layout. Example: one address
     * producing 3 bytes gives 8 + 8 + 3 = 19 bytes in total.
     */
    fun getBytes(): ByteArray? {
        val byteArrayOutputStream = ByteArrayOutputStream()
        try {
            byteArrayOutputStream.write(
                ByteBuffer
                    .wrap(ByteArray(8))
                    .putDouble(longitude).array()
            )
            byteArrayOutputStream.write(
                ByteBuffer
                    .wrap(ByteArray(8))
                    .putDouble(latitude).array()
            )
            addresses!!.forEach {
                byteArrayOutputStream.write(it.getBytes()!!)
            }
            return byteArrayOutputStream.toByteArray()
        } catch (e: IOException) {
            throw RuntimeException(e)
        } finally {
            try {
                byteArrayOutputStream.close()
            } catch (_: IOException) {
            }
        }
    }
    companion object {
        // Null or empty strings contribute no bytes.
        private fun bytesFromString(s: String?): ByteArray {
            return if (TextUtils.isEmpty(s)) {
                byteArrayOf()
            } else {
                s!!.toByteArray(Charsets.UTF_8)
            }
        }
    }
}
