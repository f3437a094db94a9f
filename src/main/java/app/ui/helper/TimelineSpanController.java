/*
 * Holds the timeline's column counts for portrait and landscape, starting at 3 and 5, and owns the
 * ScaleGestureDetector whose listener changes them. currentSpan picks the count for the present
 * orientation. Spans are written to preferences only while persistSpans is true, and restoreSpans
 * reloads them with the same defaults.
 */
package app.ui.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.ScaleGestureDetector;

import androidx.recyclerview.widget.RecyclerView;

import com.evsatro.evsatro.work.Prefs2;

import search.ui.SearchTouchListener;

public final class TimelineSpanController {
    public final Context context;
    public final ScaleGestureDetector detector;
    public int landSpan;
    public boolean persistSpans;
    public int portSpan;
    public boolean restored;
    public boolean scaledDown;
    public boolean scaledUp;

    public TimelineSpanController(Context context, RecyclerView recyclerView, kotlin.jvm.functions.Function1 onSpanChange) {
        this.context = context;
        this.portSpan = 3;
        this.landSpan = 5;
        // Both the touch listener and the scale listener receive this controller, so they work on
        // its span and flag fields.
        recyclerView.setOnTouchListener(new SearchTouchListener(2, this));
        this.detector = new ScaleGestureDetector(context, new TimelineScaleListener(this, onSpanChange));
    }

    // falls back to portrait when no configuration is available
    public final int orientation() {
        Context context = this.context;
        Resources resources = context != null ? context.getResources() : null;
        // 2 is Configuration.ORIENTATION_LANDSCAPE and 1 is ORIENTATION_PORTRAIT; a null context
        // or configuration counts as portrait.
        return (resources == null || resources.getConfiguration() == null) ? 1 : resources.getConfiguration().orientation;
    }

    public final int currentSpan() {
        return orientation() == 2 ? this.landSpan : this.portSpan;
    }

    /**
     * Goes through the setters, so with persistSpans true the loaded values are written straight
     * back.
     */
    public final void restoreSpans() {
        setPortSpan(Prefs2.prefs.getInt("timeline_port_span", 3));
        setLandSpan(Prefs2.prefs.getInt("timeline_land_span", 5));
    }

    public final void setLandSpan(int span) {
        this.landSpan = span;
        // With persistSpans false, the new value lives only in this object.
        if (this.persistSpans) {
            SharedPreferences.Editor edit = Prefs2.prefs.edit();
            edit.putInt("timeline_land_span", span);
            edit.apply();
        }
    }

    public final void setPortSpan(int span) {
        this.portSpan = span;
        if (this.persistSpans) {
            SharedPreferences.Editor edit = Prefs2.prefs.edit();
            edit.putInt("timeline_port_span", span);
            edit.apply();
        }
    }
}
