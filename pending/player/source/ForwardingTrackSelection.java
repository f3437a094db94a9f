/*
 * Wraps a TrackSelection so that it reports a TrackGroup chosen by the caller. Every selection
 * method forwards to the delegate, but getTrackGroup returns the group given to the constructor.
 * Equality and hashing use both fields, so two wrappers match only when their delegates are equal
 * and their groups are equal.
 */
package player.source;

import app.media.track.TrackSelection;

import media.Format;

public final class ForwardingTrackSelection implements TrackSelection {
    public final TrackSelection delegate;
    public final TrackGroup trackGroup;

    public ForwardingTrackSelection(TrackSelection trackSelection, TrackGroup trackGroup) {
        this.delegate = trackSelection;
        this.trackGroup = trackGroup;
    }

    @Override
    public int getIndexInTrackGroup(int index) {
        return this.delegate.getIndexInTrackGroup(index);
    }

    @Override
    public void disable() {
        this.delegate.disable();
    }

    @Override
    public void enable() {
        this.delegate.enable();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ForwardingTrackSelection)) {
            return false;
        }
        ForwardingTrackSelection forwardingTrackSelection = (ForwardingTrackSelection) obj;
        // Delegates are compared with their own equals, not by identity. Two wrappers around equal
        // selections and equal groups are therefore equal.
        return this.delegate.equals(forwardingTrackSelection.delegate) && this.trackGroup.equals(forwardingTrackSelection.trackGroup);
    }

    @Override
    public Format getFormat(int index) {
        return this.delegate.getFormat(index);
    }

    @Override
    public int indexOf(int index) {
        return this.delegate.indexOf(index);
    }

    @Override
    public int hashCode() {
        // Mixes the same two fields that equals compares, so equal wrappers hash alike; the int
        // arithmetic may wrap silently. With a group hash of 1 and a delegate hash of 2, (1 + 527)
        // * 31 = 16368, and adding 2 gives 16370.
        return this.delegate.hashCode() + ((this.trackGroup.hashCode() + 527) * 31);
    }

    @Override
    public int length() {
        return this.delegate.length();
    }

    @Override
    public void periodicUpdate() {
        this.delegate.periodicUpdate();
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        this.delegate.setPlaybackSpeed(speed);
    }

    @Override
    public void onPlaybackStateChanged(boolean playing) {
        this.delegate.onPlaybackStateChanged(playing);
    }

    @Override
    public Format getSelectedFormat() {
        return this.delegate.getSelectedFormat();
    }

    @Override
    public TrackGroup getTrackGroup() {
        // Answered from the stored field instead of being forwarded, so the delegate's own group
        // is hidden.
        return this.trackGroup;
    }

    @Override
    public void updateSelectedTrack() {
        this.delegate.updateSelectedTrack();
    }
}
