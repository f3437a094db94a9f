/*
 * Immutable bundle of one paged album stream, its album type and an optional callback. Two
 * instances are equal when their data are equal, their types are the same and their callbacks are
 * equal.
 */
package app.photos.search;

import androidx.paging.PagingData;

import kotlin.jvm.functions.Function1;

import com.evsatro.sdk.photos.features.albums.data.AlbumType;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumsData {
    public final PagingData data;
    public final AlbumType type;
    public final Function1 loadedCallback;

    public AlbumsData(PagingData pagingData, AlbumType albumType, Function1 function1) {
        this.data = pagingData;
        this.type = albumType;
        this.loadedCallback = function1;
    }

    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof AlbumsData)) return false;
        AlbumsData albumData = (AlbumsData) object;
        if (!Intrinsics.areEqual(this.data, albumData.data)) {
            return false;
        }
        // The type is compared by reference, not with equals.
        if (this.type != albumData.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.loadedCallback, albumData.loadedCallback)) return false;
        return true;
    }

    public int hashCode() {
        int n = this.data.hashCode();
        // For a data hash of 1 and a type hash of 2 this gives (1*31+2)*31 = 1023, to which the
        // callback's hash is added, or 0 when the callback is null.
        int n2 = n = (n * 31 + this.type.hashCode()) * 31;
        Function1 function1 = this.loadedCallback;
        n2 += function1 == null ? 0 : function1.hashCode();
        return n2;
    }

    public String toString() {
        return "AlbumsData(data=" + this.data + ", type=" + this.type + ", loadedCallback=" + this.loadedCallback + ")";
    }
}
