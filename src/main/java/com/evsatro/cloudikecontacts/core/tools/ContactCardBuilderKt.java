/*
 * Provides small helpers for building contact cards: running an action only on a non-null,
 * non-empty list, and trimming a string to null when nothing but whitespace remains.
 */
package com.evsatro.cloudikecontacts.core.tools;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

import kotlin.text.StringsKt;

public final class ContactCardBuilderKt {
    static final <T> void notEmpty(List<? extends T> list, Function1<? super List<? extends T>, Unit> action) {
        if (list != null && !list.isEmpty()) {
            action.invoke(list);
        }
    }

    /**
     * For example, "  Ann " gives "Ann" and "   " gives null.
     */
    static final String trimmedOrNull(String value) {
        String trimmed = StringsKt.trim((CharSequence) value).toString();
        if (trimmed.length() == 0) {
            return null;
        }
        return trimmed;
    }
}
