/*
 * Holds the three sidecar file suffixes and a TAG string that the static block computes once, when
 * the class first loads.
 */
package app.work;

import P7.d_2;

import androidx.work.s_2;

public abstract class WorkDbPathHelper {
    public static final String[] SIDECAR_SUFFIXES = {"-journal", "-shm", "-wal"};
    public static final String TAG;

    static {
        String tagWithPrefix = s_2.f("WrkDbPathHelper");
        d_2.k("tagWithPrefix(\"WrkDbPathHelper\")", tagWithPrefix);
        TAG = tagWithPrefix;
    }
}
