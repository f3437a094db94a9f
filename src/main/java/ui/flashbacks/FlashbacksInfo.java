/*
 * Value object pairing a flashbacks title with a list of ids, with equality, hashing and a text
 * form over both fields.
 */
package ui.flashbacks;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FlashbacksInfo {
    public final String title;
    public final List<String> listIds;

    /**
     * Takes an ArrayList but stores it as a List, keeping the caller's list by reference.
     */
    public FlashbacksInfo(String str, ArrayList<String> list) {
        this.title = str;
        this.listIds = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlashbacksInfo)) {
            return false;
        }
        FlashbacksInfo flashbacksInfo = (FlashbacksInfo) obj;
        if (!Intrinsics.areEqual(this.title, flashbacksInfo.title) || !Intrinsics.areEqual(this.listIds, flashbacksInfo.listIds)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is title.hashCode() * 31 + listIds.hashCode(), so both fields must be non-null
        // here.
        return this.listIds.hashCode() + (this.title.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "FlashbacksInfo(title=" + this.title + ", listIds=" + this.listIds + ')';
    }
}
