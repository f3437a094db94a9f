// Forwards to java.lang.String concatenation / StringBuilder.append.
package app.text;

public final class BooleanHashing {
    private BooleanHashing() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
