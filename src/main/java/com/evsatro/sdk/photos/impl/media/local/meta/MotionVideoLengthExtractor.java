/*
 * Reads the length of the video embedded in a motion photo from its metadata, given as a flat map
 * of key paths to string values. extract runs five checks built from the regex fields and the
 * lookup helpers: the MotionPhoto and MotionPhotoVersion flags must be "1", some item must have
 * Semantic "MotionPhoto", some item must have Mime "video/mp4", and some item Length key must
 * exist. Only when all five pass does it find the Semantic key, swap its suffix for Length and
 * parse that value as a Long.
 */
package com.evsatro.sdk.photos.impl.media.local.meta;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;

import kotlin.text.Regex;

public final class MotionVideoLengthExtractor {
    /**
     * The optional G prefix lets both Camera: and GCamera: keys match.
     */
    private final Regex motionPhotoRegex = new Regex("^(G)?Camera:MotionPhoto$");
    private final Regex motionPhotoVersionRegex = new Regex("^(G)?Camera:MotionPhotoVersion$");
    /**
     * The _N_ namespace suffixes are optional and the directory index is any number, so items at
     * any index match; the three item regexes differ only in the last field.
     */
    private final Regex semanticRegex = new Regex(
            "^Container(_\\d+_)?:Directory\\[\\d+\\]/Container(_\\d+_)?:Item/Item(_\\d+_)?:Semantic$");
    private final Regex mimeRegex = new Regex(
            "^Container(_\\d+_)?:Directory\\[\\d+\\]/Container(_\\d+_)?:Item/Item(_\\d+_)?:Mime$");
    private final Regex lengthRegex = new Regex(
            "^Container(_\\d+_)?:Directory\\[\\d+\\]/Container(_\\d+_)?:Item/Item(_\\d+_)?:Length$");


    /**
     * Returns the first key, in the map's iteration order, that the pattern fully matches, or null
     * if none does; values are ignored.
     */
    private final String getKeyMatchingPattern(Map<String, String> properties, Regex pattern) {
        Iterator<String> iterator = properties.keySet().iterator();

        String key;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            key = iterator.next();
        } while (!pattern.matches(key));

        return key;
    }

    /**
     * Returns the first key that passes both the key pattern and the value check, or null.
     */
    private String getKeyMatchingPatternAndValue(Map<String, String> properties, Regex pattern, String expectedValue) {
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            if (pattern.matches(entry.getKey()) && Intrinsics.areEqual(entry.getValue(), expectedValue)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * True only if some entry has a fully matching key and a value equal to expectedValue; an
     * empty map gives false.
     */
    private final boolean matchesPattern(Map<String, String> properties, Regex pattern, String expectedValue) {
        if (!properties.isEmpty()) {
            Iterator<Map.Entry<String, String>> iterator = properties.entrySet().iterator();

            Map.Entry<String, String> entry;
            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                entry = iterator.next();
            } while (!pattern.matches(entry.getKey()) || !Intrinsics.areEqual(entry.getValue(), expectedValue));
            return true;
        }
        return false;
    }

    public final Long extract(Map<String, String> properties) {
        Intrinsics.checkNotNullParameter(properties, "properties");
        // Each entry is true when its check fails, and all five are evaluated before the loop
        // looks at any of them. The Semantic and Mime checks are separate lookups and need not hit
        // the same item.
        List<Boolean> checks = CollectionsKt.listOf(new Boolean[]{
                !matchesPattern(properties, this.motionPhotoRegex, "1"),
                !matchesPattern(properties, this.motionPhotoVersionRegex, "1"),
                !matchesPattern(properties, this.semanticRegex, "MotionPhoto"),
                !matchesPattern(properties, this.mimeRegex, "video/mp4"),
                !(getKeyMatchingPattern(properties, this.lengthRegex) != null)
        });

        String string;
        if (!checks.isEmpty()) {
            Iterator<Boolean> iterator = checks.iterator();

            // Any failed check means this is not a motion photo
            while (iterator.hasNext()) {
                if (((Boolean) iterator.next())) {
                    return null;
                }
            }
        }

        // The Length is read from the same item whose Semantic is MotionPhoto.
        String semanticKey = getKeyMatchingPatternAndValue(properties, this.semanticRegex, "MotionPhoto");
        // For example, Container:Directory[1]/Container:Item/Item:Semantic loses its
        // eight-character Semantic suffix and gains Length, giving
        // Container:Directory[1]/Container:Item/Item:Length. semanticKey is non-null here because
        // the Semantic check passed.
        string = properties.get(semanticKey.substring(0, semanticKey.length() - "Semantic".length()) + "Length");
        // A missing Length value, or one that does not parse as a Long, yields null.
        if (string != null) {
            return StringsKt.toLongOrNull(string);
        } else {
            return null;
        }
    }
}
