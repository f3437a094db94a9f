// Forwards to java.lang (hash codes, StringBuilder).
package e8;

public final class b_2 {

    private b_2() {
    }

    /** (result + Integer.hashCode(value)) * factor. */
    public static int a(int value, int result, int factor) {
        return (result + Integer.hashCode(value)) * factor;
    }

    /** (result + Long.hashCode(value)) * factor. */
    public static int c(long value, int result, int factor) {
        return (result + Long.hashCode(value)) * factor;
    }

    /** (result + value.hashCode()) * factor. */
    public static int d(Object value, int result, int factor) {
        return (result + value.hashCode()) * factor;
    }

    /** new StringBuilder().append(first).append(second).toString(). */
    public static String l(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /** new StringBuilder().append(start). */
    public static StringBuilder p(String start) {
        StringBuilder builder = new StringBuilder();
        builder.append(start);
        return builder;
    }
}
