/*
 * Tracks the period ids a player uses (playing, reading, last played, and a queue) and maps each
 * of them to the timeline it should be resolved in. rebuildPeriodMap reads those id fields at call
 * time and rebuilds the map from a new timeline. For ids the new timeline no longer contains, it
 * falls back to the previous map, then replaces periodsByIdentity as a whole. resolveCurrentPeriod
 * is a static helper that picks, from a list of ids, the one that matches what a player is
 * currently playing.
 */
package app.dispatch2;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import app.media.MediaTimeline;
import app.media.PeriodInfo;
import app.media.PlaybackPlayer;
import app.source.MediaSourceId;
import app.util.EndOfStreamBytes;

public final class QueueState {
    public MediaSourceId lastPlayedPeriod;
    public ImmutableList<MediaSourceId> queuedPeriods;
    public MediaSourceId readingPeriod;
    public final PeriodInfo timeline;
    public ImmutableMap<MediaSourceId, MediaTimeline> periodsByIdentity = ImmutableMap.of();
    public MediaSourceId playingPeriod = null;

    public QueueState(PeriodInfo timeline) {
        this.timeline = timeline;
        this.queuedPeriods = ImmutableList.of();
    }

    /**
     * Matches only when the period uids are equal and one of two cases holds. Either an ad is
     * playing and both the ad group and the ad index agree, or no ad is playing, the id has no ad
     * group (-1) and its nextAdGroupIndex equals the one given. For example, no ad playing, an id
     * with adGroupIndex -1 and nextAdGroupIndex 2, and a given 2 returns true.
     */
    public static boolean isMatchingPeriod(MediaSourceId mediaPeriodId, Object periodUid, boolean playingAd, int adGroupIndex, int adIndexInGroup, int nextAdGroupIndex) {
        if (!mediaPeriodId.periodUid.equals(periodUid)) {
            return false;
        }
        return (playingAd && mediaPeriodId.adGroupIndex == adGroupIndex && mediaPeriodId.adIndexInGroup == adIndexInGroup) || (!playingAd && mediaPeriodId.adGroupIndex == -1 && mediaPeriodId.nextAdGroupIndex == nextAdGroupIndex);
    }

    public final void addPeriodToMap(ImmutableMap.Builder<MediaSourceId, MediaTimeline> builder, MediaSourceId mediaPeriodId, MediaTimeline timeline) {
        if (mediaPeriodId == null) {
            return;
        }
        // A period still present in the new timeline is mapped to that timeline.
        if (timeline.indexOfPeriod(mediaPeriodId.periodUid) != -1) {
            builder.put(mediaPeriodId, timeline);
            return;
        }
        // Fall back to the timeline the period was last seen in.
        MediaTimeline cached = this.periodsByIdentity.get(mediaPeriodId);
        // If the old map lacks the id too, the id is left out of the new map.
        if (cached != null) {
            builder.put(mediaPeriodId, cached);
        }
    }

    public final void rebuildPeriodMap(MediaTimeline timeline) {
        ImmutableMap.Builder<MediaSourceId, MediaTimeline> builder = ImmutableMap.builder();
        // With an empty queue, the playing, reading and last-played ids are added, each skipped
        // when it equals one already added, because buildOrThrow throws on a duplicate key. Null
        // ids return early in addPeriodToMap.
        if (this.queuedPeriods.isEmpty()) {
            addPeriodToMap(builder, this.playingPeriod, timeline);
            if (!com.google.common.base.Objects.equal(this.readingPeriod, this.playingPeriod)) {
                addPeriodToMap(builder, this.readingPeriod, timeline);
            }
            if (!com.google.common.base.Objects.equal(this.lastPlayedPeriod, this.playingPeriod) && !com.google.common.base.Objects.equal(this.lastPlayedPeriod, this.readingPeriod)) {
                addPeriodToMap(builder, this.lastPlayedPeriod, timeline);
            }
        } else {
            // With a non-empty queue, only the queued ids are mapped, plus the last-played id when
            // the queue doesn't contain it; the playing and reading ids are not added on their
            // own.
            for (int i = 0; i < this.queuedPeriods.size(); i++) {
                addPeriodToMap(builder, this.queuedPeriods.get(i), timeline);
            }
            if (!this.queuedPeriods.contains(this.lastPlayedPeriod)) {
                addPeriodToMap(builder, this.lastPlayedPeriod, timeline);
            }
        }
        // The old map is replaced only here, after every fallback lookup above has read it.
        this.periodsByIdentity = builder.buildOrThrow();
    }

    public static MediaSourceId resolveCurrentPeriod(PlaybackPlayer player, ImmutableList<MediaSourceId> immutableList, MediaSourceId mediaPeriodId, PeriodInfo window) {
        MediaTimeline timeline = player.currentTimeline();
        int periodIndex = player.currentPeriodIndex();
        // An empty timeline gives a null uid.
        Object periodUid = timeline.isEmpty() ? null : timeline.getPeriodUid(periodIndex);
        // The ad group is -1 when an ad is playing or the timeline is empty. Otherwise it is the
        // period's adGroupIndexAfter for the content position in microseconds minus
        // positionInWindowUs of window.
        int adGroupIndex = (player.isPlayingAd() || timeline.isEmpty()) ? -1 : timeline.getPeriod(periodIndex, window).adGroupIndexAfter(EndOfStreamBytes.toMicros(player.contentPosition()) - window.positionInWindowUs());
        // The first matching id in list order wins.
        for (int i = 0; i < immutableList.size(); i++) {
            MediaSourceId candidate = immutableList.get(i);
            if (isMatchingPeriod(candidate, periodUid, player.isPlayingAd(), player.currentAdGroupIndex(), player.currentAdIndexInGroup(), adGroupIndex)) {
                return candidate;
            }
        }
        // The given mediaPeriodId is tried only when the list is empty; a non-empty list with no
        // match returns null.
        if (immutableList.isEmpty() && mediaPeriodId != null && isMatchingPeriod(mediaPeriodId, periodUid, player.isPlayingAd(), player.currentAdGroupIndex(), player.currentAdIndexInGroup(), adGroupIndex)) {
            return mediaPeriodId;
        }
        return null;
    }
}
