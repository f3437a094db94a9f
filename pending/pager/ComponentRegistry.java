/*
 * Holds a raw list of entries, with the list type chosen by kind, and each method casts the
 * elements its own way: findHandler reads P4.d_2 pairs of a class a and a k_2 b, findRelatedTypes
 * reads M4.b_2 pairs of classes, and toString reads u4.a_2 items. An instance must therefore hold
 * only the type its callers read back.
 */
package pager;

import A4.k_2;

import androidx.datastore.preferences.protobuf.K_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ComponentRegistry {

    public final List entries;
    public final int kind;

    /**
     * Returns normally only for an empty list; otherwise the first element goes to K_2.w and throw
     * null raises NullPointerException, unless K_2.w throws first.
     */
    public static void requireEmpty(final List list) {
        Iterator it = list.iterator();
        if (it.hasNext()) {
            K_2.w(it.next());
            throw null;
        }
    }

    /**
     * Kinds 2, 3 and 4 get a plain ArrayList, kind 1 one presized to 5, kind 5 leaves entries
     * null, and any other kind gets a CopyOnWriteArrayList.
     */
    public ComponentRegistry(int i) {
        kind = i;
        if (i == 1) {
            entries = new ArrayList(5);
            return;
        }
        if (i != 2) {
            if (i == 3) {
                entries = new ArrayList();
                return;
            }
            if (i != 4) {
                if (i != 5) {
                    entries = new CopyOnWriteArrayList();
                    return;
                }
                entries = null;
                return;
            }
        }
        entries = new ArrayList();
    }

    public final void addEntry(final u4.a_2 entry) {
        entries.add(entry);
    }

    public final synchronized k_2 findHandler(final Class cls) {
        int size = entries.size();
        for (int i = 0; i < size; i++) {
            P4.d_2 entry = (P4.d_2) entries.get(i);
            // The first match in insertion order wins: a must be cls or one of its supertypes.
            // Null means no entry matched.
            if (entry.a.isAssignableFrom(cls)) {
                return entry.b;
            }
        }
        return null;
    }

    public final u4.a_2 getEntry(int i) {
        return (u4.a_2) entries.get(i);
    }

    public final synchronized ArrayList findRelatedTypes(final Class source, final Class target) {
        ArrayList result = new ArrayList();
        // A source already assignable to target yields just [target] without a scan, e.g. source
        // Integer and target Number give [Number]; otherwise each matching b is added once.
        if (target.isAssignableFrom(source)) {
            result.add(target);
            return result;
        }
        for (M4.b_2 pair : (List<M4.b_2>) entries) {
            if (pair.a.isAssignableFrom(source) && target.isAssignableFrom(pair.b) && !result.contains(pair.b)) {
                result.add(pair.b);
            }
        }
        return result;
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 1:
                StringBuffer stringBuffer = new StringBuffer();
                // The loop starts at 1, so element 0 is never printed, and a '/' follows an
                // element when the next one's b is 1 or 2; e.g. e0, e1, e2 with e2.b == 1 print as
                // e1/e2.
                for (int i = 1; i < entries.size(); i++) {
                    stringBuffer.append(getEntry(i));
                    if (i < entries.size() - 1) {
                        int next = getEntry(i + 1).b;
                        if (next == 1 || next == 2) {
                            stringBuffer.append('/');
                        }
                    }
                }
                return stringBuffer.toString();
            default:
                return super.toString();
        }
    }
}
