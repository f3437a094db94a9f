/*
 * Replacement for the cloud-storage service's backend (test/run stand-in, not the real service).
 * Small JSON helpers: objects, links, ISO times.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds and reads the Gson trees used in this stub's replies. o pairs up alternating keys and
 * values, drops null values and any unpaired last key, and hands unknown types to Store.GSON.
 * parseIso accepts an offset ISO time, then a plain epoch-millisecond number, and otherwise
 * returns the default.
 */
final class J {
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("uuuu-MM-dd'T'HH:mm:ss.SSSxxx");
    private J() { }
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) { JsonElement v = el(kv[i + 1]); if (v != null) o.add((String) kv[i], v); }
        return o;
    }
    static JsonElement el(Object v) {
        if (v == null) return null;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Iterable) { JsonArray a = new JsonArray(); for (Object x : (Iterable<?>) v) { JsonElement e = el(x); a.add(e == null ? JsonNull.INSTANCE : e); } return a; }
        return Store.GSON.toJsonTree(v);
    }
    static JsonObject link(String href) { return o("href", href); }
    static JsonObject tlink(String href) { return o("href", href, "templated", true); }
    /** {name: {href}, ...} from name/href pairs; null hrefs are left out. */
    static JsonObject links(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) if (kv[i + 1] != null) o.add(kv[i], link(kv[i + 1]));
        return o;
    }
    static JsonArray arr(List<? extends JsonElement> l) { JsonArray a = new JsonArray(); l.forEach(a::add); return a; }
    static String iso(long ms) { return ISO.format(OffsetDateTime.ofInstant(Instant.ofEpochMilli(ms), ZoneOffset.UTC)); }
    static String httpDate(long ms) { return DateTimeFormatter.RFC_1123_DATE_TIME.format(OffsetDateTime.ofInstant(Instant.ofEpochMilli(ms), ZoneOffset.UTC)); }
    static long parseIso(String s, long def) {
        if (s == null || s.isEmpty()) return def;
        try { return OffsetDateTime.parse(s).toInstant().toEpochMilli(); } catch (RuntimeException e) {
            try { return Long.parseLong(s); } catch (NumberFormatException x) { return def; }
        }
    }
    static String str(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString(); }
    static long num(JsonObject o, String k, long def) { try { String s = str(o, k); return s == null ? def : Long.parseLong(s); } catch (NumberFormatException e) { return def; } }
    static JsonObject obj(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e != null && e.isJsonObject() ? e.getAsJsonObject() : null; }
    static List<String> strings(JsonObject o, String k) {
        List<String> r = new ArrayList<>(); JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (x.isJsonPrimitive()) r.add(x.getAsString());
        return r;
    }
}

