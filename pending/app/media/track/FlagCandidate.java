/*
 * Ranks a format by two flags in turn: renderer capability first, then the auto-select bit of its
 * selection flags, each compared through OrderChain's compareFlags.
 */
package app.media.track;

import media.Format;

import support.OrderChain;

public final class FlagCandidate implements Comparable {

    public final boolean isAutoSelect;

    public final boolean isWithinRendererCapabilities;

    public FlagCandidate(Format format, int capabilities) {
        // Only the lowest bit of selectionFlags is tested.
        this.isAutoSelect = (format.selectionFlags & 1) != 0;
        this.isWithinRendererCapabilities = VersionApi.isSupported(capabilities, false);
    }

    @Override
    public final
    int compareTo(Object obj) {
        FlagCandidate flagCandidate = (FlagCandidate) obj;
        return OrderChain.start.compareFlags(this.isWithinRendererCapabilities, flagCandidate.isWithinRendererCapabilities).compareFlags(this.isAutoSelect, flagCandidate.isAutoSelect).result();
    }
}
