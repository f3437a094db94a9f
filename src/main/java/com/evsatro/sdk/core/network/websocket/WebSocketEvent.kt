/*
 * Describes one event received over the web socket: its type, the group it belongs to, and the raw
 * JSON body. Type and Group each pair a constant with a lowercase string in value, so incoming
 * text is matched against that string.
 */
package com.evsatro.sdk.core.network.websocket

import org.json.JSONObject

/**
 * json keeps the whole payload, so fields not modelled here can still be read from it.
 */
data class WebSocketEvent(
    val type: Type,
    val group: Group,
    val json: JSONObject,
) {

    /**
     * The constant name and its value string can differ. For example, PHOTOS_ALBUM_CREATE carries
     * photos_album_created and FAMILY_MEMBER_JOINED carries family_user_joined, so matching must
     * use value.
     */
    enum class Type(val value: String) {
        STORAGE_INFO("storage_info"),
        SHARE_INVITATION_SENT("share_invitation_sent"),
        SHARE_INVITATION_ACCEPTED("share_invitation_accepted"),
        SHARE_INVITATION_DECLINED("share_invitation_declined"),
        SHARE_INVITATION_REVOKED("share_invitation_revoked"),
        LINK_CREATED("link_created"),
        LINK_DELETED("link_deleted"),

        PHOTOS_ALBUM_CREATE("photos_album_created"),
        PHOTOS_ALBUM_CHANGED("photos_album_changed"),
        PHOTOS_ALBUM_DELETE("photos_album_deleted"),
        PHOTOS_ALBUM_SHARED("photos_album_shared"),
        PHOTOS_ALBUM_OPERATION_DONE("photos_album_operation_done"),
        PHOTOS_ITEM_UPDATED("photos_item_updated"),
        PHOTOS_OPERATION_DONE("photos_operation_done"),

        FAMILY_CREATED("family_created"),
        FAMILY_DELETED("family_deleted"),
        FAMILY_MEMBER_JOINED("family_user_joined"),
        FAMILY_MEMBER_LEFT("family_member_left"),
        FAMILY_MEMBER_REVOKED("family_member_revoked"),
        FAMILY_MEMBER_ROLE_CHANGED("family_member_role_changed"),
        FAMILY_MEMBER_RENAMED("family_member_renamed"),
        FAMILY_PHOTOS_ITEMS_CHANGED("family_photos_items_changed"),
        FAMILY_ALBUM_ITEMS_CHANGED("family_album_items_changed"),

        ACTION_ADD_FAVORITE("add_favorite"),
        ACTION_DELETE_FAVORITE("delete_favorite"),
    }

    /**
     * FILES carries fs, not files, so lookups must compare against value rather than the constant
     * name.
     */
    enum class Group(val value: String) {
        PHOTOS("photos"),
        FAMILY("family"),
        FILES("fs"),
    }
}
