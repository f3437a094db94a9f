/*
 * Process-wide static state: an untyped pending list, an untyped seen set and an enabled flag.
 */
package app.pending;

import java.util.ArrayList;
import java.util.HashSet;

public abstract class SharedRegistry {
    public static final ArrayList pending = new ArrayList();
    public static final HashSet seen = new HashSet();
    public static boolean enabled;
}
