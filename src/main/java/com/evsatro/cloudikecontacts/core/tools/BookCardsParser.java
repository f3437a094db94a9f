/*
 * Reads a whole JSON file as UTF-8 and parses it into book contact cards. The text is buffered
 * into a String and the reader is closed, then a Gson instance with BookCardDeserializer
 * registered for BookContactCardDto parses the top-level list. Entries the deserializer could not
 * read come back as null and are dropped, so the result holds only parsed cards. File and
 * whole-document parse errors reach the caller unwrapped.
 */
package com.evsatro.cloudikecontacts.core.tools;

import kotlin.jvm.internal.Intrinsics;

import kotlin.io.CloseableKt;

import com.evsatro.cloudikecontacts.core.data.internaldto.BookContactCardDto;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import kotlin.text.Charsets;

public final class BookCardsParser {
    private final File sourceFile;

    public BookCardsParser(File file) {
        Intrinsics.checkNotNullParameter(file, "sourceFile");
        this.sourceFile = file;
    }

    public final List<BookContactCardDto> parseCards() {
        try {
            Charset charset = Charsets.UTF_8;
            Reader reader = new InputStreamReader(new FileInputStream(this.sourceFile), charset);
            String json;
            // Read the whole file, closing the reader afterwards
            try {
                StringWriter writer = new StringWriter();
                char[] buffer = new char[8192];
                // Reads 8192-char chunks until read returns -1; for example, a 20000-char file
                // takes reads of 8192, 8192 and 3616 chars, then one returning -1.
                for (int read = reader.read(buffer); read >= 0; read = reader.read(buffer)) {
                    writer.write(buffer, 0, read);
                }
                json = writer.toString();
            } catch (Throwable e) {
                // Closes the reader while keeping the original error as the one thrown;
                // closeFinally attaches any close failure to it as suppressed.
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(reader, e);
                }
            }
            // Close on the success path; with no pending error, a failure while closing is thrown
            // itself.
            CloseableKt.closeFinally(reader, null);
            Type type = new TypeToken<List<? extends BookContactCardDto>>() {
            }.getType();
            Type type2 = new TypeToken<BookContactCardDto>() {
            }.getType();
            // Registering on the element type makes Gson call BookCardDeserializer for every list
            // element.
            Gson gson = new GsonBuilder().registerTypeAdapter(type2, new BookCardDeserializer()).create();
            List<BookContactCardDto> list = (List) gson.fromJson(json, type);
            // Gson returns null for empty content, so an empty file fails this check.
            Intrinsics.checkNotNullExpressionValue(list, "cards");
            Iterable<BookContactCardDto> iterable = list;
            ArrayList<BookContactCardDto> result = new ArrayList<>();
            for (BookContactCardDto bookContactCardDto : iterable) {
                if (bookContactCardDto != null) {
                    result.add(bookContactCardDto);
                }
            }
            return result;
        } catch (Throwable thrown) {
            // Lets checked exceptions such as FileNotFoundException out without declaring or
            // wrapping them.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable leaves unchanged; the RuntimeException return
        // type only lets callers write throw.
        throw (T) thrown;
    }
}
