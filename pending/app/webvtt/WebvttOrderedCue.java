/*
 * Wraps a cue with an integer order so cues sort by that order alone.
 */
package app.webvtt;

public final class WebvttOrderedCue implements Comparable {

    public final int order;
    public final WebvttCue cue;

    public WebvttOrderedCue(final int order, final WebvttCue cue) {
        this.order = order;
        this.cue = cue;
    }

    @Override
    public final int compareTo(Object o) {
        WebvttOrderedCue other = (WebvttOrderedCue) o;
        return Integer.compare(this.order, other.order);
    }

}
