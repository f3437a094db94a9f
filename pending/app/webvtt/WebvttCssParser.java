/*
 * Tokenizes WebVTT style-block CSS from a byte buffer of type t_2, reading its byte array a from
 * index b up to limit c. skipWhitespaceAndComments alternates between whitespace and comment
 * skipping, readNextToken uses it and then readIdentifier, and each reader passes G the distance
 * from b to where its scan stopped. The two patterns match CSS lengths and voice selectors.
 */
package app.webvtt;

import Y7.t_2;

import java.util.regex.Pattern;

public final class WebvttCssParser {
    /**
     * Matches a number with an optional fractional part and a unit: "1.5em" captures "1.5" and
     * "em", ".5px" also matches, and "5pt" does not.
     */
    public static final Pattern LENGTH_PATTERN = Pattern.compile("^((?:[0-9]*\\.)?[0-9]+)(px|em|%)$");
    /**
     * Captures the text inside [voice="..."]; the quoted text cannot itself contain a double
     * quote.
     */
    public static final Pattern VOICE_PATTERN = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");
    public final t_2 buffer = new t_2();
    public final StringBuilder builder = new StringBuilder();

    /**
     * Loops until the byte at b is neither whitespace nor the start of a comment, or a() reaches
     * 0.
     */
    public static void skipWhitespaceAndComments(t_2 input) {
        boolean skipping = true;
        while (input.a() > 0 && skipping) {
            if (isSupportedWhitespaceCharacter((char) input.a[input.b])) {
                input.G(1);
            } else {
                skipping = skipComment(input);
            }
        }
    }

    /**
     * Returns null when a() is 0 after skipping; otherwise returns an identifier, or falls back to
     * a one-character string from u() when no identifier character is present, such as for "{".
     */
    public static String readNextToken(t_2 input, StringBuilder sb) {
        skipWhitespaceAndComments(input);
        if (input.a() == 0) {
            return null;
        }
        String identifier = readIdentifier(input, sb);
        return !"".equals(identifier) ? identifier : "" + ((char) input.u());
    }

    private static boolean isSupportedWhitespaceCharacter(char c) {
        return c == ' ' || c == '\t' || c == '\n' || c == '\f' || c == '\r';
    }

    // Skips a "/* ... */" comment; an unterminated one runs to the limit.
    private static boolean skipComment(t_2 input) {
        int position = input.b;
        int limit = input.c;
        byte[] data = input.a;
        if (position + 2 > limit || data[position] != '/' || data[position + 1] != '*') {
            return false;
        }

        int index = position + 2;
        while (index + 1 < limit) {
            if ((char) data[index] == '*' && (char) data[index + 1] == '/') {
                index += 2;
                limit = index;
            } else {
                index++;
            }
        }

        input.G(limit - input.b);
        return true;
    }

    /**
     * Clears sb so one builder can be reused across calls, then collects ASCII letters, digits,
     * '#', '-', '.' and '_'; "c.yellow {" yields "c.yellow". Returns "" when the first byte is not
     * accepted.
     */
    public static String readIdentifier(t_2 input, StringBuilder sb) {
        sb.setLength(0);
        boolean done = false;
        int position = input.b;
        int limit = input.c;
        while (position < limit && !done) {
            char character = (char) input.a[position];
            if ((character >= 'A' && character <= 'Z') || ((character >= 'a' && character <= 'z') || ((character >= '0' && character <= '9') || character == '#' || character == '-' || character == '.' || character == '_'))) {
                position++;
                sb.append(character);
            } else {
                done = true;
            }
        }
        input.G(position - input.b);
        return sb.toString();
    }
}
