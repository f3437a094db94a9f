/*
 * Holds a fixed selection of tracks from one FormatGroup. The constructor copies the chosen
 * formats, sorts them with IndexedComparator(28) and then records where each sorted format sits in
 * the group. The accessors read from these two parallel arrays. Equality and hashing use the
 * group's identity plus that position array.
 */
package app.media.track;

import app.tasks.IndexedComparator;

import common.DisposableUtilsKt;

import java.util.Arrays;

import media.Format;

import player.source.FormatGroup;

public abstract class BaseTrackSelection implements FormatSelection {
    public int hashCodeCache;
    public final int[] formatIndices;
    public final Format[] formats;
    public final FormatGroup trackGroup;
    public final int trackCount;

    public BaseTrackSelection(FormatGroup group, int[] trackIndices) {
        int iLength = 0;
        // getSelectedFormat reads formats[0] and relies on this check for an element to exist.
        DisposableUtilsKt.require(trackIndices.length > 0);
        this.trackGroup = group;
        this.trackCount = trackIndices.length;
        this.formats = new Format[this.trackCount];
        for (int i = 0; i < trackIndices.length; i++) {
            this.formats[i] = group.formats[trackIndices[i]];
        }
        // After sorting, position i no longer matches trackIndices[i], so formatIndices is rebuilt
        // below by searching the group.
        Arrays.sort(this.formats, new IndexedComparator(28));
        this.formatIndices = new int[this.trackCount];
        while (true) {
            int i2 = this.trackCount;
            if (iLength >= i2) {
                long[] reserved = new long[i2];
                return;
            } else {
                // position of the sorted format in the group, found by identity; -1 if absent
                Format format = this.formats[iLength];
                int indexInGroup = -1;
                // The search compares by identity, so duplicate entries in trackIndices resolve to
                // the same group position.
                for (int j = 0; j < group.formats.length; j++) {
                    if (format == group.formats[j]) {
                        indexInGroup = j;
                        break;
                    }
                }
                this.formatIndices[iLength] = indexInGroup;
                iLength++;
            }
        }
    }

    @Override
    public final FormatGroup getTrackGroup() {
        return this.trackGroup;
    }

    @Override
    public final Format getFormat(int i) {
        return this.formats[i];
    }

    @Override
    public void enable() {
    }

    @Override
    public final int getIndexInTrackGroup(int i) {
        return this.formatIndices[i];
    }

    @Override
    public final int length() {
        return this.formatIndices.length;
    }

    @Override
    public final Format getSelectedFormat() {
        return this.formats[0];
    }

    @Override
    public final int indexOf(int i) {
        // The search is linear and returns a position within this selection, not within the group.
        for (int i2 = 0; i2 < this.trackCount; i2++) {
            if (this.formatIndices[i2] == i) {
                return i2;
            }
        }
        return -1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        BaseTrackSelection baseTrackSelection = (BaseTrackSelection) obj;
        // The group is compared by reference, which matches the identityHashCode used in hashCode,
        // so equal selections hash alike.
        return this.trackGroup == baseTrackSelection.trackGroup && Arrays.equals(this.formatIndices, baseTrackSelection.formatIndices);
    }

    // computed once; 0 means not yet computed
    @Override
    public final int hashCode() {
        if (this.hashCodeCache == 0) {
            // If the computed value happens to be 0, it is recomputed on every call.
            this.hashCodeCache = (System.identityHashCode(this.trackGroup) * 31) + Arrays.hashCode(this.formatIndices);
        }
        return this.hashCodeCache;
    }

    @Override
    public void disable() {
    }

    @Override
    public void onPlaybackSpeed(float speed) {
    }
}
