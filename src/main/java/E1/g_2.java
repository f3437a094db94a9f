// Stands for androidx.core.content.ContextCompat's private lock object sSync (a), which ContextCompat's inlined
// callers read; checkSelfPermission is called by its own name.
package E1;

public final class g_2 {
    public static final Object a = new Object();

    private g_2() {
    }
}
