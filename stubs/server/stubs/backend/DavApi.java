/*
 * Replacement for the cloud-storage service's backend (test/run stand-in, not the real service).
 * WebDAV collections under /dav/ for the CardDAV/CalDAV backup, kept in memory: a user signs in
 * with HTTP Basic (phone and password, or the contacts sync password below) and has a collection
 * at every path (empty until a member is put). PROPFIND (Depth 0/1: resourcetype, CTag, ETags), GET, PUT and DELETE of members with ETags
 * (If-Match / If-None-Match honoured); the CTag changes with every change of the collection.
 * Discovery as the module's account setup does it: /.well-known/carddav|caldav redirect to the
 * principal /dav/, which names its home sets /dav/addressbook/ and /dav/calendar/; each home set
 * holds a "default" and a "backup" collection. The module's account calls (Mountbit-Auth token):
 *   GET  /api/1/accounts/get_contacts_sync_auth/     -> {login, password}, 404 until created
 *   POST /api/1/accounts/create_contacts_sync_auth/  -> {login, password} (a DAV password of its own)
 *   POST /api/1/accounts/set_value/  key, value      GET /api/1/accounts/get_value/?key= -> {key: value}
 */
package stubs.backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class DavApi implements BackendServer.Api {
    private static final class Member { byte[] data; String type, etag; }
    private static final class Coll { final Map<String, Member> members = new TreeMap<>(); long ctag; }
    private final Map<String, Coll> colls = new LinkedHashMap<>(); // "userId:/dav/path/" -> collection
    private final Map<Long, String> syncPasswords = new LinkedHashMap<>(); // userId -> DAV password
    private final Map<Long, Map<String, String>> values = new LinkedHashMap<>(); // userId -> key -> value
    private final Store st; private long changes;
    DavApi(BackendServer srv) { this.st = srv.store; }

    @Override public Object handle(Req r) {
        if (r.is("GET", "api/1/accounts/get_contacts_sync_auth")) {
            Store.User u = r.auth(); String pw = syncPasswords.get(u.id);
            if (pw == null) throw new ApiError(404, "NotFound", "No contacts sync credentials");
            return J.o("login", u.phone, "password", pw);
        }
        if (r.is("POST", "api/1/accounts/create_contacts_sync_auth")) {
            Store.User u = r.auth(); return J.o("login", u.phone, "password", syncPasswords.computeIfAbsent(u.id, k -> Store.newId()));
        }
        if (r.is("POST", "api/1/accounts/set_value")) {
            values.computeIfAbsent(r.auth().id, k -> new LinkedHashMap<>()).put(r.need("key"), r.param("value")); return J.o();
        }
        if (r.is("GET", "api/1/accounts/get_value")) {
            String key = r.need("key"); return J.o(key, values.getOrDefault(r.auth().id, Map.of()).get(key));
        }
        if (r.is("PROPFIND", ".well-known/carddav") || r.is("PROPFIND", ".well-known/caldav"))
            return Res.empty(301).header("Location", "/dav/");
        if (r.seg.isEmpty() || !r.seg.get(0).equals("dav")) return BackendServer.NO;
        Store.User u = basicUser(r.header("Authorization"));
        if (u == null) return Res.empty(401).header("WWW-Authenticate", "Basic realm=\"dav\"");
        if (r.method.equals("PROPFIND")) return propfind(r, u, r.path.endsWith("/") ? r.path : r.path + "/");
        int slash = r.path.lastIndexOf('/');
        Coll c = coll(u, r.path.substring(0, slash + 1)); String name = r.seg.get(r.seg.size() - 1);
        Member m = c.members.get(name); String ifMatch = r.header("If-Match"), ifNone = r.header("If-None-Match");
        if (ifMatch != null && (m == null || !ifMatch.equals(m.etag)) || "*".equals(ifNone) && m != null)
            return Res.empty(412);
        switch (r.method) {
            case "GET": case "HEAD":
                if (m == null) return Res.empty(404);
                return Res.bytes(m.data, m.type).header("ETag", m.etag);
            case "PUT":
                Member n = new Member(); n.data = r.body; n.type = r.header("Content-Type"); n.etag = "\"" + ++changes + "\"";
                c.members.put(name, n); c.ctag = changes;
                return Res.empty(m == null ? 201 : 204).header("ETag", n.etag);
            case "DELETE":
                if (m == null) return Res.empty(404);
                c.members.remove(name); c.ctag = ++changes; return Res.empty(204);
            default:
                return Res.empty(405).header("Allow", "PROPFIND, GET, HEAD, PUT, DELETE");
        }
    }

    private Store.User basicUser(String auth) {
        if (auth == null || !auth.startsWith("Basic ")) return null;
        String[] up; try { up = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2); }
        catch (IllegalArgumentException e) { return null; }
        Store.User u = up.length == 2 ? st.userByPhone(up[0]) : null;
        return u != null && (up[1].equals(u.password) || up[1].equals(syncPasswords.get(u.id))) ? u : null;
    }
    private Coll coll(Store.User u, String path) { return colls.computeIfAbsent(u.id + ":" + path, k -> new Coll()); }

    private Res propfind(Req r, Store.User u, String path) {
        Coll c = coll(u, path);
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><d:multistatus xmlns:d=\"DAV:\" xmlns:cs=\"http://calendarserver.org/ns/\""
                + " xmlns:card=\"urn:ietf:params:xml:ns:carddav\" xmlns:cal=\"urn:ietf:params:xml:ns:caldav\">");
        String home = path.equals("/dav/addressbook/") ? "card:addressbook" : path.equals("/dav/calendar/") ? "cal:calendar" : null;
        if (path.equals("/dav/"))
            response(x, path, "<d:resourcetype><d:collection/><d:principal/></d:resourcetype><d:current-user-principal><d:href>/dav/</d:href></d:current-user-principal>"
                    + "<card:addressbook-home-set><d:href>/dav/addressbook/</d:href></card:addressbook-home-set><cal:calendar-home-set><d:href>/dav/calendar/</d:href></cal:calendar-home-set>");
        else response(x, path, "<d:resourcetype><d:collection/></d:resourcetype><cs:getctag>\"" + c.ctag + "\"</cs:getctag>");
        if (home != null && !"0".equals(r.header("Depth")))
            for (String name : List.of("default/", "backup/"))
                response(x, path + name, "<d:resourcetype><d:collection/><" + home + "/></d:resourcetype><cs:getctag>\"" + coll(u, path + name).ctag + "\"</cs:getctag>");
        else if (!"0".equals(r.header("Depth")))
            for (Map.Entry<String, Member> e : c.members.entrySet())
                response(x, path + Req.enc(e.getKey()).replace("+", "%20"), "<d:resourcetype/><d:getetag>" + e.getValue().etag + "</d:getetag>");
        Res res = Res.bytes(x.append("</d:multistatus>").toString().getBytes(StandardCharsets.UTF_8), "application/xml; charset=utf-8");
        res.status = 207; return res;
    }
    private static void response(StringBuilder x, String href, String props) {
        x.append("<d:response><d:href>").append(href).append("</d:href><d:propstat><d:prop>").append(props)
                .append("</d:prop><d:status>HTTP/1.1 200 OK</d:status></d:propstat></d:response>");
    }

    /** The contents of the members of a user's collection, in name order. */
    List<String> members(Store.User u, String path) {
        List<String> l = new ArrayList<>();
        for (Member m : coll(u, path).members.values()) l.add(new String(m.data, StandardCharsets.UTF_8));
        return l;
    }
}
