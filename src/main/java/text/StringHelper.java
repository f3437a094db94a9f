// Forwards to java.lang.String concatenation / StringBuilder.append.
package text;

public final class StringHelper {
    private StringHelper() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
