/*
 * Holds a fixed set of timed cues and answers two kinds of query: which cues are active at a given
 * time, and where the next start or end boundary lies. The constructor records each cue's start
 * and end in input order and keeps a separately sorted copy of all boundaries. getCueIndex and
 * getBoundaryTime work on the sorted copy, while getCues scans the input-order array in step with
 * cues.
 */
package app.text.cues;

import app.tasks.SortOrderComparator;
import app.util.ViewFinder;

import android.graphics.Bitmap;
import android.text.Layout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class TimedCueList implements Subtitle {
    public final List<TimedCue> cues;
    public final long[] cueBounds;
    public final long[] sortedBoundaries;

    /**
     * Bounds are interleaved so cue i's start sits at 2i and its end at 2i+1, keeping them
     * parallel to cues; an empty list yields zero-length arrays.
     */
    public TimedCueList(ArrayList cueList) {
        this.cues = Collections.unmodifiableList(new ArrayList(cueList));
        this.cueBounds = new long[cueList.size() * 2];
        for (int i = 0; i < cueList.size(); i++) {
            TimedCue timedCue = (TimedCue) cueList.get(i);
            int boundIndex = i * 2;
            long[] bounds = this.cueBounds;
            bounds[boundIndex] = timedCue.startTime;
            bounds[boundIndex + 1] = timedCue.endTime;
        }
        long[] bounds = this.cueBounds;
        long[] sorted = Arrays.copyOf(bounds, bounds.length);
        this.sortedBoundaries = sorted;
        // Only the copy is sorted, so cueBounds keeps its pairing with cues; duplicates stay, so
        // two cues ending at 2000 give two entries.
        Arrays.sort(sorted);
    }

    @Override
    public final int getCueIndex(long time) {
        long[] boundaries = this.sortedBoundaries;
        // Index of the first boundary strictly after time.
        int nextIndex = Arrays.binarySearch(boundaries, time);
        if (nextIndex < 0) {
            nextIndex = ~nextIndex;
        } else {
            // binarySearch may land on any of several equal entries, so this walks forward past
            // all of them; for boundaries [1000, 2000, 2000, 5000] and time 2000 the result is 3,
            // and for time 500 it is 0.
            while (nextIndex < boundaries.length && boundaries[nextIndex] == time) {
                nextIndex++;
            }
        }
        // A time at or past the last boundary, such as 6000 in that example, has no later
        // boundary, so -1 is returned.
        if (nextIndex >= boundaries.length) {
            return -1;
        }
        return nextIndex;
    }

    @Override
    public final long getBoundaryTime(int index) {
        ViewFinder.checkArgument(index >= 0);
        long[] boundaries = this.sortedBoundaries;
        ViewFinder.checkArgument(index < boundaries.length);
        return boundaries[index];
    }

    @Override
    public final List getCues(long time) {
        ArrayList result = new ArrayList();
        ArrayList unpositioned = new ArrayList();
        for (int i = 0; i < this.cues.size(); i++) {
            long[] bounds = this.cueBounds;
            int boundIndex = i * 2;
            // A cue is active on the half-open interval start <= time < end, so at its exact end
            // time it is already excluded.
            if (bounds[boundIndex] <= time && time < bounds[boundIndex + 1]) {
                TimedCue timedCue = (TimedCue) this.cues.get(i);
                Cue cue = timedCue.cue;
                // Cues without a set line are collected and given consecutive lines below.
                if (cue.line == -3.4028235E38f) {
                    unpositioned.add(timedCue);
                } else {
                    result.add(cue);
                }
            }
        }
        Collections.sort(unpositioned, new SortOrderComparator(23));
        // Unpositioned cues get lines counting down from -1 in sorted order, so the first gets -1
        // and the second -2; the other fields are copied from the source cue.
        for (int index = 0; index < unpositioned.size(); index++) {
            Cue source = ((TimedCue) unpositioned.get(index)).cue;
            CharSequence text = source.text;
            float line = -1 - index;
            int verticalType = source.verticalType;
            float shearDegrees = source.shearDegrees;
            Layout.Alignment textAlignment = source.textAlignment;
            Layout.Alignment multiRowAlignment = source.multiRowAlignment;
            Bitmap bitmap = source.bitmap;
            int lineAnchor = source.lineAnchor;
            float position = source.position;
            int positionAnchor = source.positionAnchor;
            int textSizeType = source.textSizeType;
            float textSize = source.textSize;
            float size = source.size;
            float bitmapHeight = source.bitmapHeight;
            boolean windowColorSet = source.windowColorSet;
            int windowColor = source.windowColor;
            result.add(new Cue(text, textAlignment, multiRowAlignment, bitmap, line, 1, lineAnchor, position, positionAnchor, textSizeType, textSize, size, bitmapHeight, windowColorSet, windowColor, verticalType, shearDegrees));
        }
        return result;
    }

    @Override
    public final int getBoundaryCount() {
        return this.sortedBoundaries.length;
    }
}
