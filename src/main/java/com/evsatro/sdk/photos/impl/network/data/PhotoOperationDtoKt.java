/*
 * Reduces a photo operation DTO to the item ids of its successful outputs, returning them in their
 * original order in a new list.
 */
package com.evsatro.sdk.photos.impl.network.data;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

public final class PhotoOperationDtoKt {
    public static final List<String> collectItemIds(PhotoOperationDto photoOperationDto) {
        Intrinsics.checkNotNullParameter(photoOperationDto, "<this>");
        ArrayList arrayList = new ArrayList();
        List<PhotoOperationDto.Output> outputs = photoOperationDto.getOutputs();
        // A null outputs list is treated as empty, so the result is then an empty list, not null.
        if (outputs == null) {
            outputs = EmptyList.INSTANCE;
        }
        ArrayList<PhotoOperationDto.Output> arrayList2 = new ArrayList();
        for (PhotoOperationDto.Output output : outputs) {
            // An output is kept only if its status is exactly 200, its detail is not null and its
            // item id is non-empty; for example status 201 or an empty id is dropped.
            if (output.getStatus() == 200 && output.getDetail() != null && output.getDetail().getItemId().length() > 0) {
                arrayList2.add(output);
            }
        }
        for (PhotoOperationDto.Output output2 : arrayList2) {
            PhotoOperationDto.Output.Detail detail = output2.getDetail();
            arrayList.add(detail.getItemId());
        }
        return arrayList;
    }
}
