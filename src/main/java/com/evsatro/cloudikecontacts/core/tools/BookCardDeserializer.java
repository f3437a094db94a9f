package com.evsatro.cloudikecontacts.core.tools;

import P7.d_2;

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
        d_2.l("json", json);
        d_2.l("typeOfT", typeOfT);
        d_2.l("context", context);
        try {
            JsonArray asJsonArray = json.getAsJsonArray();
            String asString = asJsonArray.get(0).getAsString();
            Object fromJson = context.deserialize(asJsonArray.get(1), BookContactCardDto.BookCard.class);
            d_2.k("context.deserialize(tupl\u2026Dto.BookCard::class.java)", fromJson);
            d_2.k("hash", asString);
            return new BookContactCardDto(asString, (BookContactCardDto.BookCard) fromJson);
        } catch (Exception e) {
            Logger.main().e("BookCardsParser", "deserialize> error: " + e);
            return null;
        }
    }
}
