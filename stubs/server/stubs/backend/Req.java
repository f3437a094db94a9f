/*
 * Replacement for the cloud-storage service's backend (test/run stand-in, not the real service).
 * One incoming request as the handlers see it: path segments, parameters, JSON body, caller,
 * paging and link helpers.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Req {
    final String method, path, base; final List<String> seg = new ArrayList<>();
    final Map<String, List<String>> query = new LinkedHashMap<>(); final Map<String, String> headers; final byte[] body;
    final Store store;
    String[] p = new String[0];
    Store.User me; private boolean authTried; private JsonObject json;

    Req(Store store, String method, String target, Map<String, String> headers, byte[] body, String base) {
        this.store = store; this.method = method; this.headers = headers; this.body = body == null ? new byte[0] : body; this.base = base;
        int q = target.indexOf('?');
        this.path = q < 0 ? target : target.substring(0, q);
        for (String s : path.split("/")) if (!s.isEmpty()) seg.add(dec(s));
        if (q >= 0) parseForm(target.substring(q + 1), query);
    }

    static String dec(String s) { return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8); }
    static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8); }
    static void parseForm(String s, Map<String, List<String>> into) {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue; int e = kv.indexOf('=');
            String k = URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), StandardCharsets.UTF_8);
            String v = e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    String header(String name) { for (Map.Entry<String, String> e : headers.entrySet()) if (e.getKey().equalsIgnoreCase(name)) return e.getValue(); return null; }

    /** Matches "GET" and a path pattern: '*' captures one segment into p[], '?' matches any segment. */
    boolean is(String m, String pattern) {
        if (!m.equals(method) && !(m.equals("GET") && method.equals("HEAD"))) return false;
        String[] ps = pattern.split("/"); if (ps.length != seg.size()) return false;
        List<String> caps = new ArrayList<>();
        for (int i = 0; i < ps.length; i++) {
            if (ps[i].equals("*")) caps.add(seg.get(i));
            else if (!ps[i].equals("?") && !ps[i].equals(seg.get(i))) return false;
        }
        p = caps.toArray(new String[0]); return true;
    }

    /** Like is() for any method, matching only the first segments (the path may go on). */
    boolean under(String pattern) {
        int n = pattern.split("/").length;
        return seg.size() >= n && is(method, pattern + "/?".repeat(seg.size() - n));
    }

    JsonObject json() {
        if (json != null) return json;
        String ct = header("Content-Type"); String s = new String(body, StandardCharsets.UTF_8).trim();
        json = new JsonObject();
        if (ct != null && ct.contains("x-www-form-urlencoded")) {
            Map<String, List<String>> f = new LinkedHashMap<>(); parseForm(s, f);
            f.forEach((k, v) -> json.addProperty(k, v.get(0)));
        } else if (s.startsWith("{")) {
            try { json = JsonParser.parseString(s).getAsJsonObject(); } catch (RuntimeException e) { throw new ApiError(400, "ValidationError", "Malformed JSON"); }
        }
        return json;
    }
    /** A parameter from the query, a form body or a JSON body, in that order. */
    String param(String name) {
        List<String> v = query.get(name); if (v != null && !v.isEmpty()) return v.get(0);
        JsonElement e = json().get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
    List<String> params(String name) {
        List<String> r = new ArrayList<>(); List<String> v = query.get(name);
        if (v != null) for (String s : v) for (String x : s.split(",")) if (!x.isEmpty()) r.add(x);
        return r;
    }
    int intParam(String name, int def) { String v = param(name); try { return v == null ? def : Integer.parseInt(v); } catch (NumberFormatException e) { return def; } }
    long longParam(String name, long def) { String v = param(name); try { return v == null ? def : Long.parseLong(v); } catch (NumberFormatException e) { return def; } }
    boolean boolParam(String name) { return "true".equalsIgnoreCase(param(name)); }
    String need(String name) { String v = param(name); if (v == null || v.isEmpty()) throw ApiError.field(400, name, "Required"); return v; }

    /** Decodes an Upload-Params header ("b64:" + URL-safe base64 JSON, or plain JSON). */
    JsonObject uploadParams() {
        String v = header("Upload-Params"); if (v == null || v.isEmpty()) return new JsonObject();
        try {
            String s = v.startsWith("b64:") ? new String(Base64.getUrlDecoder().decode(v.substring(4).trim()), StandardCharsets.UTF_8) : v;
            return JsonParser.parseString(s).getAsJsonObject();
        } catch (RuntimeException e) { throw new ApiError(400, "ValidationError", "Malformed Upload-Params"); }
    }

    /** The signed-in caller: Mountbit-Auth header, or a link key (?k=) put into data links. */
    Store.User user() {
        if (!authTried) {
            authTried = true; String t = header("Mountbit-Auth");
            Long id = t == null ? null : store.tokens.get(t.trim());
            List<String> k = query.get("k");
            if (id == null && t == null && k != null) id = store.linkKeys.get(k.get(0));
            me = id == null ? null : store.user(id);
        }
        return me;
    }
    Store.User auth() { Store.User u = user(); if (u == null) throw new ApiError(401, "Unauthorized", "Authentication credentials are missing or invalid"); return u; }

    /** The user named in the path; the caller must be that user (or, for a family photo profile, one of its members). */
    Store.User self(String id) {
        Store.User me = auth(); Store.User u = userOf(id);
        if (u.id == me.id) return u;
        Store.Family f = store.familyBySharedUser(u.id);
        if (f != null) for (Store.Member m : f.members) if (m.userId == me.id) return u;
        throw new ApiError(403, "PermissionDenied", "Access to this user is not allowed");
    }
    Store.User userOf(String id) {
        try { Store.User u = store.user(Long.parseLong(id)); if (u != null) return u; } catch (NumberFormatException ignored) { }
        throw new ApiError(404, "NotFound", "User not found");
    }

    String url(String path) { return base + (path.startsWith("/") ? path : "/" + path); }
    /** This request's URL with other query values (used for next-page links). */
    String withQuery(Map<String, String> changes) {
        Map<String, List<String>> q = new LinkedHashMap<>(query);
        changes.forEach((k, v) -> { if (v == null) q.remove(k); else q.put(k, List.of(v)); });
        StringBuilder sb = new StringBuilder(base).append(path);
        char c = '?';
        for (Map.Entry<String, List<String>> e : q.entrySet()) for (String v : e.getValue()) { sb.append(c).append(enc(e.getKey())).append('=').append(enc(v)); c = '&'; }
        return sb.toString();
    }

    /** A page of a list as {_embedded:{name:[...]}, _links:{self, next}} using offset and limit. */
    JsonObject page(List<? extends JsonElement> all, String name, int defLimit) {
        int off = Math.max(0, intParam("offset", 0)), lim = Math.max(1, intParam("limit", defLimit));
        JsonArray a = new JsonArray();
        for (int i = off; i < Math.min(all.size(), off + lim); i++) a.add(all.get(i));
        JsonObject links = J.o("self", J.link(withQuery(Map.of())));
        if (off + lim < all.size()) links.add("next", J.link(withQuery(Map.of("offset", "" + (off + lim), "limit", "" + lim))));
        return J.o("_embedded", J.o(name, a), "_links", links);
    }

    /** Last path segment of a URL (ignoring a trailing slash and the query). */
    static String lastSeg(String url) { List<String> s = segs(url); return s.isEmpty() ? "" : s.get(s.size() - 1); }
    static List<String> segs(String url) {
        String p; try { p = URI.create(url.trim()).getPath(); } catch (RuntimeException e) { p = url; }
        List<String> r = new ArrayList<>(); if (p != null) for (String s : p.split("/")) if (!s.isEmpty()) r.add(dec(s));
        return r;
    }
}
