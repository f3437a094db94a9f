/*
 * After a first backup, posts a card straight to the book's updates link with only a hash, an
 * organization and an empty phone list. It then backs up again and opens the recovery list, which
 * must show exactly one row.
 */
package com.evsatro.evsatro.start

import androidx.recyclerview.widget.RecyclerView
import com.evsatro.evsatro.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Test

/** A deleted card with no name and an empty phone list (sent by another client) is listed for recovery. */
class ContactsRecoverNamelessTest : ContactsScreens() {
    @Test
    fun aDeletedCardWithoutNameOrPhonesIsListed() {
        openContacts("Alice")
        backUpNow()
        // The updates href comes from the only book's _links; single() fails if the user has no
        // book or several.
        val updates = books().single().asJsonObject.getAsJsonObject("_links").getAsJsonObject("updates").get("href").asString
        val card = """{"mode":"union","cards":[{"card_hash":"acme","organization":"Acme","phone_numbers":[]}]}"""
        // The response is closed unread; only the backend's state matters.
        OkHttpClient().newCall(Request.Builder().url(updates).header("Mountbit-Auth", token)
            .post(card.toRequestBody("application/json".toMediaType())).build()).execute().close()
        backUpNow()
        click(R.id.item_import_wrapper)
        waitFor("the deleted card listed") { shell.findViewById<RecyclerView>(R.id.rv).childCount == 1 }
    }
}
