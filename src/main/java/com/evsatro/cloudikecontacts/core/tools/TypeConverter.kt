/*
 * Converts between integer type codes and string type names for contact fields such as phones,
 * emails, URLs, events, relations, addresses, IM and SIP entries. Each field kind has its own
 * private immutable map from code to name, and the Scope enum picks which map a public call uses.
 * cardType goes from code to name: it takes the mapped name if the code is known, otherwise the
 * caller's label, otherwise an empty string. nativeType goes the other way by searching the map's
 * values: a known name gives its code and no label, and an unknown name gives a fallback code with
 * the name kept as a custom label. No state changes after the maps are built, so calls can come in
 * any order.
 */
package com.evsatro.cloudikecontacts.core.tools

object TypeConverter {

    //standard card types
    internal enum class CardMainType {
        home, work, other
    }

    internal enum class CardIMType {
        aim, msn, yahoo, skype, tencent_qq, google_talk, icq, jabber, netmeeting
    }

    internal enum class CardPhoneType {
        mobile, mobile_work, pager_work, fax_work, fax_home, fax_other, pager, callback, car, company_main,
        assistant, radio, telex, tty_tdd, mms, main, isdn
    }

    internal enum class CardEventType {
        birthday, anniversary
    }

    internal enum class CardUrlType {
        homepage, blog, profile, ftp
    }

    internal enum class CardRelationType {
        assistant,
        brother,
        child,
        domestic_partner,
        father,
        friend,
        manager,
        mother,
        parent,
        partner,
        referred_by,
        relative,
        sister,
        spouse
    }

    /**
     * Keys are the integer codes and values are enum names as plain strings, mixing CardMainType
     * and CardPhoneType names. There is no key 0, so code 0 always falls through to the label in
     * cardType.
     */
    private val phoneTypesMap = mapOf(
        1 to CardMainType.home.name,
        3 to CardMainType.work.name,
        7 to CardMainType.other.name,
        2 to CardPhoneType.mobile.name,
        4 to CardPhoneType.fax_work.name,
        5 to CardPhoneType.fax_home.name,
        6 to CardPhoneType.pager.name,
        8 to CardPhoneType.callback.name,
        9 to CardPhoneType.car.name,
        10 to CardPhoneType.company_main.name,
        11 to CardPhoneType.isdn.name,
        12 to CardPhoneType.main.name,
        13 to CardPhoneType.fax_other.name,
        14 to CardPhoneType.radio.name,
        15 to CardPhoneType.telex.name,
        16 to CardPhoneType.tty_tdd.name,
        17 to CardPhoneType.mobile_work.name,
        18 to CardPhoneType.pager_work.name,
        19 to CardPhoneType.assistant.name,
        20 to CardPhoneType.mms.name,
    )

    /**
     * Code 4 maps to the phone type name "mobile", so an email can carry that name too.
     */
    private val emailTypesMap = mapOf(
        1 to CardMainType.home.name,
        2 to CardMainType.work.name,
        3 to CardMainType.other.name,
        4 to CardPhoneType.mobile.name
    )

    private val addressTypesMap  = mapOf(
        1 to CardMainType.home.name,
        2 to CardMainType.work.name,
        3 to CardMainType.other.name
    )

    /**
     * Lookups go by key, so the order of entries does not matter; values are distinct, so a name
     * maps back to exactly one code.
     */
    private val eventTypesMap = mapOf(
        2 to CardMainType.other.name,
        1 to CardEventType.anniversary.name,
        3 to CardEventType.birthday.name
    )

    /**
     * Codes 4, 5 and 7 use the generic home, work and other names, and the rest use URL-specific
     * names.
     */
    private val urlTypesMap = mapOf(
        4 to CardMainType.home.name,
        5 to CardMainType.work.name,
        7 to CardMainType.other.name,
        1 to CardUrlType.homepage.name,
        2 to CardUrlType.blog.name,
        6 to CardUrlType.ftp.name,
        3 to CardUrlType.profile.name,
    )

    private val relationTypesMap = mapOf(
        1 to CardRelationType.assistant.name,
        2 to CardRelationType.brother.name,
        3 to CardRelationType.child.name,
        4 to CardRelationType.domestic_partner.name,
        5 to CardRelationType.father.name,
        6 to CardRelationType.friend.name,
        7 to CardRelationType.manager.name,
        8 to CardRelationType.mother.name,
        9 to CardRelationType.parent.name,
        10 to CardRelationType.partner.name,
        11 to CardRelationType.referred_by.name,
        12 to CardRelationType.relative.name,
        13 to CardRelationType.sister.name,
        14 to CardRelationType.spouse.name
    )

    /**
     * Unlike the other maps, this one starts at 0, so 0 is a real protocol ("aim"); that is why
     * nativeType falls back to -1 for this scope.
     */
    private val IMProtocolsMap = mapOf(
        0 to CardIMType.aim.name,
        1 to CardIMType.msn.name,
        2 to CardIMType.yahoo.name,
        3 to CardIMType.skype.name,
        4 to CardIMType.tencent_qq.name,
        5 to CardIMType.google_talk.name,
        6 to CardIMType.icq.name,
        7 to CardIMType.jabber.name,
        8 to CardIMType.netmeeting.name,
    )

    private val IMTypesMap = mapOf(
        1 to CardMainType.home.name,
        2 to CardMainType.work.name,
        3 to CardMainType.other.name,
    )

    private val sipTypesMap = mapOf(
        1 to CardMainType.home.name,
        2 to CardMainType.work.name,
        3 to CardMainType.other.name,
    )

    /**
     * A known code wins over the label: cardType(2, "Custom", phoneTypesMap) gives "mobile",
     * cardType(0, "Custom", phoneTypesMap) gives "Custom", and cardType(0, null, phoneTypesMap)
     * gives "".
     */
    private fun cardType(type: Int, label: String?, map: Map<Int, String>): String {
        return map[type] ?: label ?: ""
    }

    private fun nativeType(
        type: String?,
        map: Map<Int, String>,
        default: Int = 0
    ): Pair<Int, String?> {
        // Matching is exact and case-sensitive against the map values. A null type never matches
        // because no value is null, so it takes the fallback branch and returns (default, null).
        val first = map.filter { type == it.value }.keys.firstOrNull()
        // Examples: "blog" with urlTypesMap gives (2, null), and "Gym" with phoneTypesMap gives
        // (0, "Gym"), keeping the unmapped name as the label.
        return if (first != null) {
            Pair(first, null)
        } else {
            Pair(default, type)
        }
    }

    /**
     * Each constant selects one of the maps above, and both public methods dispatch on it the same
     * way.
     */
    enum class Scope {
        phone, email, url, event, relation, address, ImType, ImProtocol, sip
    }

    internal fun cardType(type: Int, label: String?, scope: Scope): String {
        return when (scope) {
            Scope.phone -> cardType(type, label, phoneTypesMap)
            Scope.email -> cardType(type, label, emailTypesMap)
            Scope.address -> cardType(type, label, addressTypesMap)
            Scope.event -> cardType(type, label, eventTypesMap)
            Scope.url -> cardType(type, label, urlTypesMap)
            Scope.relation -> cardType(type, label, relationTypesMap)
            Scope.ImType -> cardType(type, label, IMTypesMap)
            Scope.ImProtocol -> cardType(type, label, IMProtocolsMap)
            Scope.sip -> cardType(type, label, sipTypesMap)
        }
    }

    /**
     * For a known name this reverses cardType: cardType(0, null, Scope.ImProtocol) gives "aim",
     * and nativeType("aim", Scope.ImProtocol) gives (0, null). An unknown protocol gives (-1,
     * name), so it stays apart from code 0.
     */
    internal fun nativeType(cardType: String, scope: Scope): Pair<Int, String?> {
        return when (scope) {
            Scope.phone -> nativeType(cardType, phoneTypesMap)
            Scope.email -> nativeType(cardType, emailTypesMap)
            Scope.address -> nativeType(cardType, addressTypesMap)
            Scope.event -> nativeType(cardType, eventTypesMap)
            Scope.url -> nativeType(cardType, urlTypesMap)
            Scope.relation -> nativeType(cardType, relationTypesMap)
            Scope.ImType -> nativeType(cardType, IMTypesMap)
            Scope.ImProtocol -> nativeType(cardType, IMProtocolsMap, -1)
            Scope.sip -> nativeType(cardType, sipTypesMap)
        }
    }
}
