/*
 * Replacement for the cloud-storage service's backend (test/run stand-in, not the real service).
 * A small HTTP server on OkHttp's MockWebServer, bound to 127.0.0.1, that serves the REST calls and
 * the event websocket the app's code makes. It answers from what it has been given (kept in memory
 * or under a data folder), never with canned data.
 *
 *   java stubs.backend.BackendServer [port|0] [dataFolder]
 *
 * prints the base URL, then every OTP code it issues ("OTP <phone> <code>").
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

public final class BackendServer {
    static final Object NO = new Object();

    final Store store;
    private final MockWebServer web = new MockWebServer();
    private final Map<WebSocket, long[]> sockets = new LinkedHashMap<>(); // socket -> {userId}
    private final Map<WebSocket, Set<String>> socketGroups = new LinkedHashMap<>();
    final AccountsApi accounts; final FilesApi files; final PhotosApi photos; final SharesApi shares;
    final FamilyApi family; final WalletApi wallet; final ContactsApi contacts; final DavApi dav;

    private BackendServer(File dataDir) {
        store = Store.open(dataDir);
        accounts = new AccountsApi(this); files = new FilesApi(this); photos = new PhotosApi(this); shares = new SharesApi(this);
        family = new FamilyApi(this); wallet = new WalletApi(this); contacts = new ContactsApi(this); dav = new DavApi(this);
    }

    // ------------------------------------------------------------------ Java API for tests and runs

    /** Starts on 127.0.0.1 (port 0 = a free port); dataDir may be null (memory only). */
    public static BackendServer start(int port, File dataDir) throws IOException {
        BackendServer s = new BackendServer(dataDir);
        s.web.setDispatcher(s.new Router());
        s.web.start(InetAddress.getByName("127.0.0.1"), port);
        return s;
    }
    public static BackendServer start() throws IOException { return start(0, null); }
    private static BackendServer shared;
    /**
     * One server for the whole test run, never stopped: the app's core is built once per process
     * and its services keep the base URL of their first call, as on a device.
     */
    public static synchronized BackendServer shared() throws IOException {
        if (shared == null) shared = start();
        return shared;
    }
    /** Base URL, e.g. http://127.0.0.1:PORT (no trailing slash). */
    public String baseUrl() { return "http://127.0.0.1:" + web.getPort(); }
    public int port() { return web.getPort(); }
    public void stop() throws IOException { web.shutdown(); }

    /** The last OTP code issued for a phone number (any formatting), or null. */
    public String lastOtpCode(String phone) { synchronized (store) { return store.lastOtp.get(Store.digits(phone)); } }
    /** Creates (or finds) a user with this phone, sets its password (may be null) and returns a new auth token. */
    public String createUserAndToken(String phone, String password) {
        synchronized (store) {
            Store.User u = store.userByPhone(phone); if (u == null) u = store.newUser(phone);
            if (password != null) u.password = password;
            String t = store.newToken(u.id); store.save(); return t;
        }
    }
    /** The user id a token belongs to, or -1. */
    public long userIdOfToken(String token) { synchronized (store) { Long id = store.tokens.get(token); return id == null ? -1 : id; } }
    /** Sets a user's storage quota in bytes (uploads beyond it answer 402). */
    public void setQuota(long userId, long bytes) { synchronized (store) { Store.User u = store.user(userId); if (u != null) { u.quota = bytes; store.save(); } } }
    /** Sets the reserve phone that bcl_user_info/reserve_phone answers for a user. */
    public void setReservePhone(long userId, String phone) { synchronized (store) { Store.User u = store.user(userId); if (u != null) { u.reservePhone = phone; store.save(); } } }
    /**
     * Changes fields of one of a user's settings (a path of its settings_values, e.g.
     * "user_document_wallet" with {"enabled":false}), as PATCH .../settings/{path}/value does.
     */
    public void setUserSetting(long userId, String path, String fieldsJson) {
        synchronized (store) {
            Store.User u = store.user(userId); if (u == null) return;
            JsonObject v = u.settings.computeIfAbsent(path, k -> new JsonObject());
            JsonParser.parseString(fieldsJson).getAsJsonObject().entrySet().forEach(e -> v.add(e.getKey(), e.getValue()));
            store.save();
        }
    }
    /** Adds a stored document of this encrypted size (bytes) to the user's document wallet, in no type. */
    public void addWalletDocument(long userId, long bytes) {
        synchronized (store) {
            Store.Doc d = new Store.Doc(); d.id = Store.newId(); d.typeId = ""; d.size = d.sourceSize = bytes; d.created = d.updated = store.now();
            wallet.wallet(store.user(userId)).docs.put(d.id, d); store.save();
        }
    }
    /** Sets the versions an app client type is told about (type e.g. "android-client"). */
    public void setClientVersion(String type, String current, String minimal) {
        synchronized (store) { store.versions.put(type + ".current", current); store.versions.put(type + ".minimal", minimal); store.save(); }
    }

    /** The phone numbers (digits) or e-mails invited into the family of this user, in invite order. */
    public List<String> familyInvites(long userId) {
        synchronized (store) { Store.Family f = store.familyOf(userId); return f == null ? List.of() : new ArrayList<>(f.invited); }
    }

    /** The members (e.g. vCards) of the user's WebDAV collection at a path like "/dav/addressbook/backup/", in name order. */
    /** The feedback messages sent (id, email, comment, logs_blob) and a stored blob's bytes. */
    public List<JsonObject> feedback() { synchronized (store) { return new ArrayList<>(store.feedback); } }
    public byte[] blob(String id) { synchronized (store) { return store.blob(id); } }
    public List<String> davMembers(String phone, String path) {
        synchronized (store) { Store.User u = store.userByPhone(phone); return u == null ? List.of() : dav.members(u, path); }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File dir = args.length > 1 ? new File(args[1]) : null;
        BackendServer s = start(port, dir);
        System.out.println(s.baseUrl());
        System.out.flush();
        while (true) try { Thread.sleep(Long.MAX_VALUE); } catch (InterruptedException e) { s.stop(); return; }
    }

    // ------------------------------------------------------------------ events (websocket {base}/subscribe)

    /** Sends one event to every socket of the given users that subscribed to the group. */
    void emit(List<Long> users, String group, String type, JsonObject payload) {
        JsonObject ev = payload == null ? new JsonObject() : payload.deepCopy();
        ev.addProperty("type", type); ev.addProperty("group", group);
        JsonArray a = new JsonArray(); a.add(ev); String text = a.toString();
        synchronized (sockets) {
            for (Map.Entry<WebSocket, long[]> e : sockets.entrySet())
                if (users.contains(e.getValue()[0]) && socketGroups.get(e.getKey()).contains(group)) e.getKey().send(text);
        }
    }
    /** An event about a photo profile: group "photos" for a user, "family" for a family's profile. */
    void emitProfile(long profile, String type, JsonObject payload) {
        emit(store.audience(profile), store.familyBySharedUser(profile) == null ? "photos" : "family", type, payload);
    }

    private final class Events extends WebSocketListener {
        @Override public void onMessage(WebSocket ws, String text) {
            JsonObject m; try { m = JsonParser.parseString(text).getAsJsonObject(); } catch (RuntimeException e) { return; }
            Long uid; synchronized (store) { uid = store.tokens.get(J.str(m, "token")); }
            if (uid == null) {
                ws.send("[{\"_error\":{\"code\":\"Unauthorized\",\"status\":401}}]"); ws.close(1008, "Unauthorized"); return;
            }
            synchronized (sockets) { sockets.put(ws, new long[]{uid}); socketGroups.put(ws, new LinkedHashSet<>(J.strings(m, "event_groups"))); }
            ws.send("[]");
        }
        @Override public void onClosing(WebSocket ws, int code, String reason) { drop(ws); ws.close(1000, null); }
        @Override public void onFailure(WebSocket ws, Throwable t, Response r) { drop(ws); }
        private void drop(WebSocket ws) { synchronized (sockets) { sockets.remove(ws); socketGroups.remove(ws); } }
    }

    // ------------------------------------------------------------------ HTTP dispatch

    private final class Router extends Dispatcher {
        @Override public MockResponse peek() { return new MockResponse().setSocketPolicy(SocketPolicy.EXPECT_CONTINUE); }

        @Override public MockResponse dispatch(RecordedRequest rr) {
            long at = System.currentTimeMillis();
            String target = rr.getPath() == null ? "/" : rr.getPath();
            Map<String, String> h = new LinkedHashMap<>();
            for (String n : rr.getHeaders().names()) h.put(n, rr.getHeader(n));
            String host = rr.getHeader("Host");
            String base = "http://" + (host == null ? "127.0.0.1:" + web.getPort() : host);
            if (target.replaceAll("/+$", "").endsWith("/subscribe") && "websocket".equalsIgnoreCase(rr.getHeader("Upgrade")))
                return new MockResponse().withWebSocketUpgrade(new Events());
            Buffer b = rr.getBody(); byte[] body = b == null ? new byte[0] : b.readByteArray();
            if ("gzip".equalsIgnoreCase(rr.getHeader("Content-Encoding"))) { // request bodies the client gzips
                try (okio.BufferedSource gz = okio.Okio.buffer(new okio.GzipSource(new Buffer().write(body)))) { body = gz.readByteArray(); }
                catch (IOException e) { return json(400, J.o("code", "InvalidEncoding", "description", String.valueOf(e))); }
            }
            Req r = new Req(store, rr.getMethod(), target, h, body, base);
            MockResponse resp;
            synchronized (store) {
                try {
                    resp = toResponse(r, route(r));
                    if (!r.method.equals("GET") && !r.method.equals("HEAD")) store.save();
                } catch (ApiError e) {
                    resp = json(e.status, e.body); e.headers.forEach(resp::setHeader);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    resp = json(500, J.o("code", "InternalError", "description", String.valueOf(e)));
                }
            }
            // HTTP dates (RFC 1123), as the files sync reads them
            resp.setHeader("X-Request-Date", J.httpDate(at)).setHeader("Date", J.httpDate(System.currentTimeMillis()));
            if (r.method.equals("HEAD")) resp.setBody(new Buffer()).setHeader("Content-Length", "0");
            return resp;
        }
    }

    Object route(Req r) {
        for (Object api : List.of(accounts, files, photos, shares, family, wallet, contacts, dav)) {
            Object res = ((Api) api).handle(r);
            if (res != NO) return res;
        }
        throw new ApiError(404, "NotFound", "No such endpoint: " + r.method + " " + r.path);
    }

    static MockResponse json(int status, JsonElement body) {
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body.toString());
    }
    private static MockResponse toResponse(Req r, Object res) {
        if (res == null) return new MockResponse().setResponseCode(204);
        if (res instanceof Res) return ((Res) res).build();
        if (res instanceof JsonElement) return json(200, (JsonElement) res);
        throw new IllegalStateException("bad handler result " + res);
    }

    /** What a service area implements: answer the request or return NO when it is not its own. */
    interface Api { Object handle(Req r); }
}
