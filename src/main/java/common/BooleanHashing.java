// Forwards to java.lang.String concatenation / StringBuilder.append.
package common;

public final class BooleanHashing {
    private BooleanHashing() {
    }

    public static String concat(String first, Object second) {
        return first + second;
    }
}
