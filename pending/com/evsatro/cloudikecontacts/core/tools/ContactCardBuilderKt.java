package com.evsatro.cloudikecontacts.core.tools;

import kotlin.jvm.functions.Function1;

import java.util.List;

import kotlin.text.b_2;

public final class ContactCardBuilderKt {
    /**
     * Runs the action only for a list that is non-null and non-empty; null and empty lists are
     * treated alike.
     */
    static final <T> void notEmpty(List<? extends T> list, Function1 action) {
        if (list != null && !list.isEmpty()) {
            action.invoke(list);
        }
    }

    /**
     * Empty results become null, so callers can treat empty and missing values alike.
     */
    static final String trimmedOrNull(String value) {
        String trimmed = b_2.P1(value).toString();
        if (trimmed.length() == 0) {
            return null;
        }
        return trimmed;
    }
}
