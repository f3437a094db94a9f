package com.evsatro.evsatro

import app.share.ui.ReplacePhoneFirstCharResult
import com.evsatro.evsatro.tool.AppUtils

/**
 * Phone number conventions of the app's country, shared by the screens that take a phone number
 * or an e-mail (link collaborators, family invites).
 */
object AppConstants {
    /** Digits of a national number, after the country prefix. */
    private const val NATIONAL_LENGTH = 10

    private var prefix: String? = null

    /**
     * The country prefix typed numbers start with ("+7"), the login screen's country mask until a
     * typed number shows another one.
     */
    var phonePrefix: String
        get() = prefix ?: AppUtils.getString(R.string.l_auth_country_mask).also { prefix = it }
        set(value) {
            prefix = value
        }

    /** Positions in the national number before which a space is shown: "900 555 00 01". */
    val phoneSeparators: List<Int> = listOf(3, 6, 8)

    /** How a typed number's first character relates to the prefix. */
    val phoneSeparator: (String) -> ReplacePhoneFirstCharResult = ReplacePhoneFirstChar

    /**
     * The number in its stored form, prefix and national digits ("+79005550001"), or null when it
     * is not a number of this country: "+7 900 555-00-01", "8 900 555 00 01" and "9005550001" all
     * give "+79005550001".
     */
    fun parsePhoneNumber(number: String): String? {
        val trimmed = number.trim()
        if (trimmed.isEmpty() || trimmed.any { !it.isDigit() && it !in "+ -()" }) return null
        val digits = trimmed.filter { it.isDigit() }
        val prefixDigits = phonePrefix.filter { it.isDigit() }
        val national = when {
            trimmed.startsWith("+") ->
                if (digits.startsWith(prefixDigits)) digits.removePrefix(prefixDigits) else return null
            digits.length == NATIONAL_LENGTH + 1 && (digits[0] == '8' || digits[0] == '0') -> digits.substring(1)
            else -> digits
        }
        return if (national.length == NATIONAL_LENGTH) "+$prefixDigits$national" else null
    }
}
