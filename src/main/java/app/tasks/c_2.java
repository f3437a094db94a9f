// Forwards to java.lang.String concatenation: f(a, b) = a + b.
package app.tasks;

public final class c_2 {
    private c_2() {
    }

    public static String f(String a, String b) {
        return a + b;
    }
}
