/*
 * Turns one JSON element shaped as a two-item array, a hash string followed by a card object, into
 * a BookContactCardDto for Gson. The card part is handed back to Gson's context, so its fields map
 * by Gson's normal rules for BookCard. Any failure, such as a non-array element or a missing item,
 * is logged and becomes null instead of an exception.
 */
package com.evsatro.cloudikecontacts.core.tools;

import kotlin.jvm.internal.Intrinsics;

import com.evsatro.cloudikecontacts.core.data.internaldto.BookContactCardDto;
import com.evsatro.cloudikelog.Logger;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

final class BookCardDeserializer implements JsonDeserializer<BookContactCardDto> {

    @Override
    public BookContactCardDto deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(typeOfT, "typeOfT");
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            JsonArray asJsonArray = json.getAsJsonArray();
            // Index 0 must be a primitive; for example, ["abc", {...}] yields the hash "abc".
            String asString = asJsonArray.get(0).getAsString();
            Object fromJson = context.deserialize(asJsonArray.get(1), BookContactCardDto.BookCard.class);
            Intrinsics.checkNotNullExpressionValue(fromJson, "context.deserialize(tupl\u2026Dto.BookCard::class.java)");
            Intrinsics.checkNotNullExpressionValue(asString, "hash");
            return new BookContactCardDto(asString, (BookContactCardDto.BookCard) fromJson);
        } catch (Exception e) {
            Logger.main().e("BookCardsParser", "deserialize> error: " + e);
            // Null lets the caller drop a malformed entry while keeping the rest of the list.
            return null;
        }
    }
}
