/*
 * Builds a list of TimeRange checkpoints for each definition that offers more than one track. Each
 * checkpoint pairs the bitrate summed over all definitions with that definition's own current
 * bitrate. Every definition starts at its lowest sorted bitrate. Definitions then step up one
 * bitrate at a time, in the order the multimap yields their log-space midpoints.
 * distributeBandwidth appends a checkpoint at the start, after each step and after a final
 * doubling. The enable, disable and speed hooks do nothing.
 */
package app.media.track;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Arrays;

import player.source.FormatGroup;

import support.CollectionBuilder;
import support.ListBuilder;
import support.MultiValueMap;

public final class AdaptiveTrackSelection extends BaseTrackSelection {
    public static
    ImmutableList computeTrackSelections(ClickHandler[] definitions) {
        ArrayList<ListBuilder> restrictedTracks = new ArrayList<>();
        for (int i10 = 0; i10 < definitions.length; i10++) {
            ClickHandler definition = definitions[i10];
            // Only definitions with two or more tracks get a builder, seeded with a (0, 0)
            // checkpoint. The others keep a null slot so indices stay aligned with definitions,
            // and their bitrates still count toward every total.
            if (definition != null && definition.trackIndices.length > 1) {
                ListBuilder builder = ImmutableList.p();
                builder.add(new TimeRange(0L, 0L));
                restrictedTracks.add(builder);
            } else {
                restrictedTracks.add(null);
            }
        }
        long[][] trackTotalDurations = new long[definitions.length][];
        for (int i11 = 0; i11 < definitions.length; i11++) {
            ClickHandler definition = definitions[i11];
            if (definition == null) {
                trackTotalDurations[i11] = new long[0];
            } else {
                trackTotalDurations[i11] = new long[definition.trackIndices.length];
                for (int i12 = 0; i12 < definition.trackIndices.length; i12++) {
                    int index = definition.trackIndices[i12];
                    // Each track contributes its format's bitrate; -1 counts as 0, and each row is
                    // sorted ascending.
                    long duration = definition.trackGroup.formats[index].bitrate;
                    trackTotalDurations[i11][i12] = duration == -1 ? 0L : duration;
                }
                Arrays.sort(trackTotalDurations[i11]);
            }
        }
        int[] trackSelectionIndices = new int[definitions.length];
        long[] tracksWithSelectionsTotalDuration = new long[definitions.length];
        for (int i13 = 0; i13 < definitions.length; i13++) {
            // A null definition has an empty row and contributes 0 to every sum.
            tracksWithSelectionsTotalDuration[i13] = trackTotalDurations[i13].length == 0 ?
                    0L : trackTotalDurations[i13][0];
        }
        distributeBandwidth(restrictedTracks, tracksWithSelectionsTotalDuration);
        MultiValueMap buildingTracksMap = com.google.common.collect.v_2.h().d().j();
        for (int i14 = 0; i14 < definitions.length; i14++) {
            if (trackTotalDurations[i14].length > 1) {
                double[] logDurations = new double[trackTotalDurations[i14].length];
                int i15 = 0;
                while (true) {
                    long[] trackDurations = trackTotalDurations[i14];
                    if (i15 >= trackDurations.length) {
                        break;
                    }
                    long trackDuration = trackDurations[i15];
                    // A zero bitrate maps to 0.0 here instead of Math.log(0), which would be
                    // negative infinity.
                    logDurations[i15] = trackDuration != 0 ? Math.log((double) trackDuration) : 0.0d;
                    i15++;
                }
                int i16 = trackTotalDurations[i14].length - 1;
                double logRange = logDurations[i16] - logDurations[0];
                // Each gap between adjacent sorted bitrates adds one entry, keyed by where its log
                // midpoint falls between the lowest and highest log, as a 0..1 fraction. Example:
                // bitrates 100, 200 and 400 give logs of about 4.61, 5.30 and 5.99, so the keys
                // are 0.25 and 0.75. If all bitrates are equal the range is 0 and every key is
                // 1.0.
                for (int i17 = 0; i17 < i16; i17++) {
                    double midpoint = (logDurations[i17] + logDurations[i17 + 1]) * 0.5d;
                    buildingTracksMap.put(logRange == 0.0d ? 1.0d : (midpoint - logDurations[0]) / logRange, i14);
                }
            }
        }
        // Each value is a definition index and appears once per gap. A definition with n bitrates
        // is therefore stepped n - 1 times, and the pre-increment below ends exactly at its last
        // row entry.
        ImmutableList<Integer> builtTracksList = ImmutableList.q(buildingTracksMap.values());
        for (int i18 = 0; i18 < builtTracksList.size(); i18++) {
            int id = builtTracksList.get(i18);
            tracksWithSelectionsTotalDuration[id] =
                    trackTotalDurations[id][++trackSelectionIndices[id]];
            distributeBandwidth(restrictedTracks, tracksWithSelectionsTotalDuration);
        }
        // By now every definition with a builder sits at its highest bitrate, which is doubled
        // before the last checkpoint; definitions without a builder keep their value.
        for (int i19 = 0; i19 < definitions.length; i19++) {
            if (restrictedTracks.get(i19) != null) {
                tracksWithSelectionsTotalDuration[i19] *= 2;
            }
        }
        distributeBandwidth(restrictedTracks, tracksWithSelectionsTotalDuration);
        ListBuilder result = ImmutableList.p();
        // The result holds one entry per definition in input order, and a null slot becomes the
        // list from ImmutableList.v().
        for (int i20 = 0; i20 < restrictedTracks.size(); i20++) {
            ListBuilder series = restrictedTracks.get(i20);
            result.add(series == null ? ImmutableList.v() : series.build());
        }
        return result.build();
    }

    /**
     * Sums every value, including those of definitions without a builder, then appends
     * TimeRange(sum, own value) to each non-null builder. Example: values 100 and 300 give the
     * checkpoints (400, 100) and (400, 300).
     */
    public static void distributeBandwidth(ArrayList<ListBuilder> tracks, long[] values) {
        long totalDuration = 0;
        for (long value : values) {
            totalDuration += value;
        }
        for (int i10 = 0; i10 < tracks.size(); i10++) {
            CollectionBuilder builder = tracks.get(i10);
            if (builder != null) {
                builder.append(new TimeRange(totalDuration, values[i10]));
            }
        }
    }

    @Override
    public final void enable() {
    }

    @Override
    public final void disable() {
    }

    @Override
    public final void onPlaybackSpeed(float speed) {
    }

    public AdaptiveTrackSelection(FormatGroup group, int[] trackIndices) {
        super(group, trackIndices);
    }
}
