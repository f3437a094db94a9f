/*
 * Converts a stored face row into a FaceItem, turning its coordinates string into an Int list and
 * its optional vector string into a Float list. Both parsers remove every space, split on commas
 * and drop any piece that fails to parse, so malformed text shortens a list instead of throwing.
 */
package com.evsatro.sdk.photos.features.timeline.reposotory.database.utils;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import com.evsatro.sdk.photos.features.timeline.data.FaceItem;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoFaceEntity;

import java.util.ArrayList;
import java.util.List;



public final class ExtensionsKt {
    private static final List<Float> toFloatList(String str) {
        // Spaces go first, so "10, 20" splits into "10" and "20"; the later trim only strips other
        // end whitespace such as tabs or newlines.
        String stripped = StringsKt.replace(str, " ", "", false);
        Iterable list = (Iterable) StringsKt.split(StringsKt.trim((CharSequence) stripped).toString(), new String[]{","}, false, 0);
        ArrayList arrayList = new ArrayList();
        for (Object obj : list) {
            Float value = null;
            try {
                // For "1.5,,x,2" the empty piece and "x" throw NumberFormatException and are
                // skipped, giving [1.5, 2.0]; an empty input yields an empty list.
                value = Float.valueOf(Float.parseFloat((String) obj));
            } catch (NumberFormatException unused) {
            }
            if (value != null) {
                arrayList.add(value);
            }
        }
        return arrayList;
    }

    private static final List<Integer> toIntList(String str) {
        String stripped = StringsKt.replace(str, " ", "", false);
        Iterable list = (Iterable) StringsKt.split(StringsKt.trim((CharSequence) stripped).toString(), new String[]{","}, false, 0);
        ArrayList arrayList = new ArrayList();
        for (Object obj : list) {
            Integer value = null;
            try {
                // Likewise "3.7", or a number past the Int range, is dropped rather than
                // truncated.
                value = Integer.valueOf(Integer.parseInt((String) obj));
            } catch (NumberFormatException unused) {
            }
            if (value != null) {
                arrayList.add(value);
            }
        }
        return arrayList;
    }

    public static final FaceItem toItem(PhotoFaceEntity photoFaceEntity) {
        List intList;
        Intrinsics.checkNotNullParameter(photoFaceEntity, "<this>");
        String id = photoFaceEntity.getId();
        String description = photoFaceEntity.getDescription();
        intList = toIntList(photoFaceEntity.getCoordinates());
        String vector = photoFaceEntity.getVector();
        // A null vector stays null rather than becoming an empty list, while an empty vector
        // string gives an empty list.
        return new FaceItem(id, description, intList, vector != null ? toFloatList(vector) : null, photoFaceEntity.getLinkSelf(), photoFaceEntity.getLinkFindFaces());
    }
}
