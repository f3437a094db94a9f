// Forwards to java.lang.StringBuilder.append(String) for each part, then StringBuilder.toString() (Room's SQL text building).
package sqltext;

public final class SqlTextBuilder {
    private SqlTextBuilder() {
    }

    public static String appendAndBuild(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
        return builder.toString();
    }
}
