/*
 * Replacement for the cloud-storage service's backend (test/run stand-in, not the real service).
 * Accounts and users: OTP sign-in, current user, user info and password, settings values,
 * logout, feedback, links, offers, client versions, push subscriptions, linked cloud accounts
 * (linked through this replacement's own provider sign-in page) and import tasks.
 *
 * The OTP service interface is missing from the app, so its paths are this replacement's own:
 *   POST /api/2/accounts/otp/request/    phone                      -> {phone, expires}
 *   POST /api/2/accounts/otp/send_code/  phone                      -> {phone, expires}
 *   POST /api/2/accounts/otp/verify/     phone, code, permanent, device_description
 *        -> token answer (new user or user without password), or 400 {"code":"PasswordRequired"}
 *   POST /api/2/accounts/otp/login/      phone, code, password, permanent, device_description -> token answer
 *   POST /api/2/accounts/otp/users/{userId}/password/  (Mountbit-Auth: token) {password} -> {created, has_password, id, name}
 * Parameters may come as query, form or JSON body. Phones compare by their digits only.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class AccountsApi implements BackendServer.Api {
    private static final long OTP_TTL = 5 * 60_000L, LOCK = 60_000L; private static final int ATTEMPTS = 3;
    private final BackendServer srv; private final Store st;
    AccountsApi(BackendServer srv) { this.srv = srv; this.st = srv.store; }

    static void defaultSettings(Store.User u) {
        put(u.settings, "client_apps.android.rating", "{\"enabled\":false,\"min_launches\":5,\"min_retention\":3,\"p_factor\":1,\"excluded_versions\":[]}");
        put(u.settings, "client_apps.android.rating.custom", "{\"enabled\":false,\"min_launches\":5,\"months\":1,\"weeks\":0,\"shown\":0}");
        put(u.settings, "user_document_wallet", "{\"enabled\":true,\"persons_limit\":5}");
        put(u.settings, "photos.duplicates", "{\"enabled\":true}");
        put(u.settings, "family.onboarding", "{\"android_finished\":false}");
        put(u.settings, "user_sharing", "{\"enabled\":true,\"access_types\":[\"all\",\"password\",\"collaborators\"]}");
        put(u.settings, "user_cloud_import", "{\"enable_dropbox\":false,\"enable_google_drive\":false}");
        put(u.settings, "clients.account", "{\"allow_password_change\":true}");
        put(u.provisioner, "subscriptions.android_subscriptions", "{\"enabled\":false,\"display_frequency\":\"never\",\"subscriptions_url\":\"\",\"auth_by_cookie\":false}");
    }
    private static void put(Map<String, JsonObject> m, String k, String json) { m.put(k, JsonParser.parseString(json).getAsJsonObject()); }

    @Override public Object handle(Req r) {
        // ---- OTP sign-in
        if (r.is("POST", "api/2/accounts/otp/request") || r.is("POST", "api/2/accounts/otp/send_code")) return issueOtp(r);
        if (r.is("POST", "api/2/accounts/otp/verify")) return verify(r);
        if (r.is("POST", "api/2/accounts/otp/login")) return login(r);
        if (r.is("POST", "api/2/accounts/otp/users/*/password")) return createPassword(r);
        // ---- public service info
        if (r.is("GET", "api/2")) return J.o("_links", J.links("self", r.url("api/2"), "offers", r.url("api/3/offers/"),
                "provisioner", r.url("provisioning-api"), "clp_otp_tokens", r.url("api/2/accounts/otp/"),
                "reserve_phone", r.url("api/3/users/{user_id}/bcl_user_info/reserve_phone")));
        if (r.is("GET", "api/3/offers")) return offers(r);
        if (r.is("GET", "api/3/offers/*")) return Res.bytes(("<html><body><h1>" + r.p[0].replace('<', ' ') + "</h1></body></html>")
                .getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        if (r.is("GET", "api/2/soft/clients/*")) {
            String t = r.p[0], now = J.iso(st.now());
            return J.o("id", t, "created", now, "updated", now, "type", t,
                    "current_version", st.versions.getOrDefault(t + ".current", "0.0.0"),
                    "minimal_version", st.versions.getOrDefault(t + ".minimal", "0.0.0"), "download_link", r.url("api/2/soft/clients/" + t));
        }
        // ---- session and users
        if (r.is("POST", "api/2/accounts/logout")) { r.auth(); st.tokens.remove(r.header("Mountbit-Auth").trim()); return null; }
        if (r.is("GET", "api/3/users")) { Store.User u = r.auth(); return J.o("_links", J.links("current_user", r.url("api/3/users/" + u.id), "self", r.url("api/3/users/"))); }
        if (r.is("GET", "api/?/users/*")) return user(r, r.self(r.p[0]));
        if (r.is("PATCH", "api/?/users/*")) return patchUser(r, r.self(r.p[0]));
        if (r.is("GET", "api/3/users/*/settings_values")) return values(r, r.self(r.p[0]).settings, "api/3/users/" + r.p[0]);
        if (r.is("GET", "provisioning-api/0/users/*/settings_values")) return values(r, r.self(r.p[0]).provisioner, "provisioning-api/0/users/" + r.p[0]);
        if (r.method.equals("PATCH") && r.seg.size() > 5 && r.under("api/3/users/*/settings"))
            return patchSetting(r, r.self(r.seg.get(3)).settings);
        if (r.method.equals("PATCH") && r.seg.size() > 5 && r.under("provisioning-api/0/users/*/settings"))
            return patchSetting(r, r.self(r.seg.get(3)).provisioner);
        if (r.is("GET", "api/3/users/*/bcl_user_info/reserve_phone")) return J.o("phone", r.self(r.p[0]).reservePhone);
        if (r.is("POST", "api/3/accounts/change_profile")) {
            Store.User u = r.auth(); String lang = r.param("lang"); if (lang != null) u.lang = lang; // blank: no language chosen
            return user(r, u);
        }
        if (r.is("POST", "api/2/accounts/feedback")) {
            Store.User u = r.auth(); String id = Store.newId();
            st.feedback.add(J.o("id", id, "user_id", u.id, "email", r.param("email"), "comment", r.param("comment"), "created", J.iso(st.now())));
            return J.o("id", id, "url_upload_logs", r.url("api/2/accounts/feedback/" + id + "/logs"));
        }
        if (r.is("POST", "api/2/accounts/feedback/*/logs")) {
            for (JsonObject f : st.feedback) if (r.p[0].equals(J.str(f, "id"))) {
                byte[] log = firstPart(r); f.addProperty("logs_blob", st.putBlob(log)); return J.o("id", r.p[0], "size", log.length);
            }
            throw ApiError.notFound("Feedback");
        }
        if (r.is("PUT", "api/2/users/*/push_subscriptions/*")) {
            Store.User u = r.self(r.p[0]);
            if (!st.tokens.containsKey(r.p[1])) throw new ApiError(401, "Unauthorized", "Unknown token");
            String platform = r.param("platform"); if (platform == null) throw ApiError.field(400, "platform", "Required");
            u.push.put(r.p[1], platform + " " + (r.param("token") == null ? r.param("push_token") : r.param("token")));
            return J.o("platform", platform, "created", J.iso(st.now()));
        }
        // ---- linked cloud accounts and imports
        if (r.is("GET", "api/3/users/*/linked_accounts/*/authorize")) { // the provider's sign-in page: no app token, the state names the user
            String state = r.need("state"); if (!linkStates.containsKey(state)) throw ApiError.field(400, "state", "Unknown state");
            String code = Store.newId(); linkCodes.put(code, state);
            String to = r.need("redirect_uri"); to += (to.contains("?") ? "&" : "?") + "code=" + Req.enc(code) + "&state=" + Req.enc(state);
            return Res.empty(302).header("Location", to);
        }
        if (r.under("api/3/users/*/linked_accounts") || r.under("api/3/users/*/fs/import_tasks")) return linked(r, r.self(r.seg.get(3)));
        return BackendServer.NO;
    }

    /** The content of a multipart/form-data body's first part (the logs archive), else the body. */
    private static byte[] firstPart(Req r) {
        String ct = r.header("Content-Type"); int b = ct == null ? -1 : ct.indexOf("boundary=");
        if (b < 0) return r.body;
        String body = new String(r.body, StandardCharsets.ISO_8859_1), boundary = "--" + ct.substring(b + 9).replace("\"", "").trim();
        int start = body.indexOf("\r\n\r\n", body.indexOf(boundary)), end = body.indexOf("\r\n" + boundary, start + 4);
        return start < 0 || end < 0 ? r.body : body.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1);
    }

    // ------------------------------------------------------------------ linked accounts, imports
    // No outside cloud is reachable from here: the provider's sign-in page is this replacement's
    // own (it approves at once and redirects to redirect_uri with a code for the state). A linked
    // account lists the three files of IMPORTED; an import task counts them imported one every two
    // seconds, until done or cancelled (nothing is copied).
    static final String[] IMPORTED = {"Documents/notes.txt", "Photos/beach.jpg", "Photos/city.jpg"};
    private final Map<String, String> linkStates = new java.util.HashMap<>(); // state -> user/type/cookie
    private final Map<String, String> linkCodes = new java.util.HashMap<>();  // code -> state
    private final Map<String, JsonObject> linkedAccounts = new java.util.LinkedHashMap<>(); // id -> account (user_id kept)
    private final Map<String, JsonObject> importTasks = new java.util.LinkedHashMap<>();    // id -> task (user_id kept)

    private Object linked(Req r, Store.User u) {
        boolean fs = r.seg.get(4).equals("fs"); List<String> rest = r.seg.subList(fs ? 5 : 4, r.seg.size());
        if (!fs) {
            String type = rest.size() > 1 ? rest.get(1) : "";
            if (r.method.equals("DELETE") && rest.size() == 3 && type.equals("all")) {
                JsonObject a = linkedAccounts.get(rest.get(2));
                if (a == null || J.num(a, "user_id", -1) != u.id) throw ApiError.notFound("Linked account");
                linkedAccounts.remove(rest.get(2));
                importTasks.values().removeIf(t -> rest.get(2).equals(J.str(t, "account_id")));
                return Res.empty(204);
            }
            if (!type.equals("dropbox") && !type.equals("google")) return BackendServer.NO;
            JsonObject imp = u.settings.get("user_cloud_import");
            if (imp == null || !"true".equals(J.str(imp, type.equals("google") ? "enable_google_drive" : "enable_dropbox"))) throw ApiError.notFound("Import provider");
            if (rest.size() != 2) return BackendServer.NO;
            if (r.method.equals("GET")) {
                String cookie = Store.newId(), state = Store.newId(); linkStates.put(state, u.id + "/" + type + "/" + cookie);
                String base = "api/3/users/" + u.id + "/linked_accounts/" + type;
                String auth = r.url(base + "/authorize") + "?client_id=" + type + "-replacement&response_type=code&state=" + state
                        + "&redirect_uri=" + Req.enc(r.url(base + "/redirect")) + (type.equals("google") ? "&scope=" + Req.enc("https://www.googleapis.com/auth/drive.readonly") : "");
                List<JsonElement> mine = new ArrayList<>();
                for (JsonObject a : linkedAccounts.values()) if (J.num(a, "user_id", -1) == u.id && type.equals(J.str(a, "type"))) mine.add(a);
                JsonObject body = J.o("_links", J.o("authorize_url", J.link(auth)), "_embedded", J.o("linked_accounts", J.arr(mine)));
                return Res.of(200, body).header("Set-Cookie", "link_session=" + cookie + "; Path=/");
            }
            if (r.method.equals("POST")) {
                String state = r.need("state"), code = r.need("code"), s = linkStates.get(state);
                if (!state.equals(linkCodes.get(code)) || s == null || !s.startsWith(u.id + "/" + type + "/")) throw ApiError.field(400, "code", "Authorization code cannot be verified");
                String cookie = r.header("cookie");
                if (type.equals("dropbox") && (cookie == null || !cookie.contains(s.substring(s.lastIndexOf('/') + 1)))) throw ApiError.field(400, "cookie", "The sign-in session does not match");
                linkCodes.remove(code); linkStates.remove(state);
                String id = Store.newId(), now = J.iso(st.now());
                JsonObject a = J.o("id", id, "type", type, "external_account_id", type + "-" + u.id, "name", (u.name == null || u.name.isEmpty() ? u.phone : u.name) + " (" + type + ")",
                        "created", now, "updated", now, "user_id", u.id);
                linkedAccounts.put(id, a); return Res.of(201, a);
            }
            return BackendServer.NO;
        }
        if (rest.size() == 1 && r.method.equals("GET")) {
            List<JsonElement> mine = new ArrayList<>();
            for (JsonObject t : importTasks.values()) if (J.num(t, "user_id", -1) == u.id) { advance(t); mine.add(t); }
            return J.o("_embedded", J.o("import_tasks", J.arr(mine)));
        }
        if (rest.size() == 1 && r.method.equals("POST")) {
            JsonObject a = linkedAccounts.get(r.need("account_id"));
            if (a == null || J.num(a, "user_id", -1) != u.id) throw ApiError.notFound("Linked account");
            for (JsonObject t : importTasks.values()) if (J.str(a, "id").equals(J.str(t, "account_id")) && "processing".equals(J.str(t, "state")))
                throw new ApiError(409, "ImportTaskExists", "An import from this account is running");
            String id = Store.newId(), now = J.iso(st.now());
            JsonObject t = J.o("id", id, "account_id", J.str(a, "id"), "source_path", "/", "destination_path", "/" + J.str(a, "type"), "state", "processing",
                    "result", J.o("status", 0, "code", ""), "items_count", IMPORTED.length, "items_imported", 0, "progress", 0, "created", now, "updated", now, "user_id", u.id);
            importTasks.put(id, t); return Res.of(201, t);
        }
        if (rest.size() == 2 && r.method.equals("PATCH")) {
            JsonObject t = importTasks.get(rest.get(1));
            if (t == null || J.num(t, "user_id", -1) != u.id) throw ApiError.notFound("Import task");
            if (r.boolParam("cancelled") && "processing".equals(J.str(t, "state"))) {
                t.addProperty("state", "cancellation"); t.add("result", J.o("status", 1, "code", "cancelled")); t.addProperty("updated", J.iso(st.now()));
            }
            return t;
        }
        return BackendServer.NO;
    }

    /** A running task has imported one file of its account every two seconds; the last one ends it. */
    private void advance(JsonObject t) {
        if (!"processing".equals(J.str(t, "state"))) return;
        int n = (int) Math.min(IMPORTED.length, (st.now() - J.parseIso(J.str(t, "created"), st.now())) / 2000);
        if (n == J.num(t, "items_imported", 0)) return;
        t.addProperty("items_imported", n); t.addProperty("progress", n * 100 / IMPORTED.length); t.addProperty("updated", J.iso(st.now()));
        if (n >= IMPORTED.length) { t.addProperty("state", "done"); t.add("result", J.o("status", 2, "code", "ok")); }
    }

    // ------------------------------------------------------------------ OTP

    private Object issueOtp(Req r) {
        String phone = Store.digits(r.param("phone"));
        if (phone.length() < 5) throw ApiError.field(400, "phone", "Enter a valid phone number");
        Store.Otp o = st.otps.get(phone); long now = st.now();
        if (o != null && o.attempts >= ATTEMPTS && o.expires > now)
            throw new ApiError(401, "IncorrectAttemptsLocked", "Too many attempts").header("retry-after", "" + Math.max(1, (o.expires - now) / 1000));
        o = new Store.Otp(); o.phone = phone; o.code = Store.code6(); o.expires = now + OTP_TTL;
        st.otps.put(phone, o); st.lastOtp.put(phone, o.code);
        // The new code is only printed to standard output, where a test or a person running this
        // replacement reads it. No text message goes to the phone, whereas a real phone sign-in
        // service delivers the code to that number.
        System.out.println("OTP " + phone + " " + o.code); System.out.flush();
        return J.o("phone", phone, "expires", o.expires);
    }
    /** Checks phone+code; throws the errors the sign-in screens handle. */
    private Store.Otp checkCode(Req r, String phone) {
        Store.Otp o = st.otps.get(phone); long now = st.now();
        if (o == null) throw new ApiError(401, "OtpCodeHasNotFound", "No code was requested for this phone");
        if (o.attempts >= ATTEMPTS) {
            if (o.expires > now) throw new ApiError(401, "IncorrectAttemptsLocked", "Too many attempts").header("retry-after", "" + Math.max(1, (o.expires - now) / 1000)).header("x-retries-count", "0");
            st.otps.remove(phone); throw new ApiError(401, "OtpCodeHasNotFound", "No code was requested for this phone");
        }
        if (o.expires < now) throw new ApiError(401, "CodeHasExpired", "The code has expired");
        if (!o.code.equals(r.param("code"))) {
            o.attempts++; int left = ATTEMPTS - o.attempts;
            ApiError e = new ApiError(401, "Unauthorized", "Incorrect code").header("x-retries-count", "" + left);
            if (left == 0) { o.expires = now + LOCK; e.header("retry-after", "" + LOCK / 1000); }
            throw e;
        }
        return o;
    }
    private Object verify(Req r) {
        String phone = Store.digits(r.need("phone")); checkCode(r, phone);
        Store.User u = st.userByPhone(phone);
        if (u != null && u.password != null) throw new ApiError(400, "PasswordRequired", "The account has a password; sign in with it");
        st.otps.remove(phone);
        if (u == null) u = st.newUser(phone);
        return tokenAnswer(r, u);
    }
    private Object login(Req r) {
        String phone = Store.digits(r.need("phone")); checkCode(r, phone);
        Store.User u = st.userByPhone(phone);
        if (u == null) throw new ApiError(401, "Unauthorized", "No account for this phone");
        if (u.password != null && !u.password.equals(r.param("password"))) throw new ApiError(401, "PasswordIncorrect", "Incorrect password");
        st.otps.remove(phone);
        return tokenAnswer(r, u);
    }
    private JsonObject tokenAnswer(Req r, Store.User u) {
        String t = st.newToken(u.id); long now = st.now(); u.lastLogin = now;
        return J.o("token", t, "device_description", r.param("device_description"), "created", now, "expires", now + 365L * 86_400_000L,
                "id", t.substring(0, 24), "userid", u.id, "login", u.phone, "name", u.name, "offer_url", "");
    }
    private Object createPassword(Req r) {
        Store.User u = r.self(r.p[0]); String pw = r.need("password");
        if (pw.length() < 6) throw ApiError.field(422, "password", "The password is too short");
        u.password = pw;
        return J.o("created", J.iso(u.created), "has_password", true, "id", "" + u.id, "name", u.name);
    }

    // ------------------------------------------------------------------ users and settings

    JsonObject user(Req r, Store.User u) {
        long books = st.books.values().stream().filter(b -> b.user == u.id).count(), now = st.now();
        long photos = 0, fs = 0;
        for (Store.Item i : st.items.values()) if (i.profile == u.id) photos += i.size;
        JsonObject sizes = J.o("all", 0), counts = J.o("all", 0);   // storage statistic: the user's files per FilesApi.fileType
        for (Store.Node n : st.nodes.values()) if (n.owner == u.id) {
            fs += n.size;
            if ("file".equals(n.type)) for (String t : new String[]{"all", n.fileType}) {
                sizes.addProperty(t, (sizes.has(t) ? sizes.get(t).getAsLong() : 0) + n.size);
                counts.addProperty(t, (counts.has(t) ? counts.get(t).getAsInt() : 0) + 1);
            }
        }
        return J.o("id", u.id, "name", u.name, "role", u.shared ? "family_shared" : "user", "created", J.iso(u.created), "updated", J.iso(now),
                "lang", u.lang, "timezone", u.timezone, "region", "", "is_active", true,
                "last_login", J.iso(u.lastLogin == 0 ? u.created : u.lastLogin), "last_activity", J.iso(now),
                "tenant_id", 1, "tenant_name", "default", "quota_size", st.quota(u.id), "storage_size", st.used(u.id),
                "p_factor", 0, "has_password", u.password != null,
                "_embedded", J.o("contacts", J.o("books_count", books, "storage_size", 0),
                        "photos", J.o("storage_size", photos), "fs", J.o("storage_size", fs)),
                "storage_stat", J.o("file_types_size", sizes, "file_types_count", counts),
                "_links", J.links("self", r.url("api/3/users/" + u.id)));
    }
    private Object patchUser(Req r, Store.User u) {
        JsonObject b = r.json();
        if (b.has("password")) {
            String cur = J.str(b, "current_password");
            if (u.password != null && !u.password.equals(cur)) throw ApiError.field(422, "current_password", "Incorrect password");
            String pw = J.str(b, "password");
            if (pw == null || pw.length() < 6) throw ApiError.field(422, "password", "The password is too short");
            u.password = pw;
        }
        if (b.has("timezone")) u.timezone = J.str(b, "timezone");
        if (b.has("name")) u.name = J.str(b, "name");
        if (b.has("lang")) u.lang = J.str(b, "lang");
        return user(r, u);
    }
    private Object values(Req r, Map<String, JsonObject> m, String self) {
        List<JsonElement> l = new ArrayList<>();
        m.forEach((k, v) -> l.add(J.o("path", k, "value", v)));
        return J.o("_embedded", J.o("values", J.arr(l)), "_links", J.links("self", r.url(self + "/settings_values")));
    }
    /** PATCH {users}/{id}/settings/{path}/value with the fields, or {users}/{id}/settings/{path} with changed_fields. */
    private Object patchSetting(Req r, Map<String, JsonObject> settings) {
        List<String> s = r.seg.subList(5, r.seg.size()); boolean whole = s.get(s.size() - 1).equals("value") && s.size() > 1;
        String path = String.join("/", whole ? s.subList(0, s.size() - 1) : s);
        JsonObject v = settings.computeIfAbsent(path, k -> new JsonObject());
        JsonObject changes = whole ? r.json() : J.obj(r.json(), "changed_fields");
        if (changes == null) throw ApiError.field(400, "changed_fields", "Required");
        changes.entrySet().forEach(e -> v.add(e.getKey(), e.getValue()));
        return whole ? v : J.o("path", path, "value", v);
    }
    private Object offers(Req r) {
        List<JsonElement> l = new ArrayList<>();
        for (String t : new String[]{"terms_and_conditions", "privacy_policy", "faq"})
            l.add(J.o("type", t, "_links", J.o("offer_view", J.link(r.url("api/3/offers/" + t)))));
        return J.o("_embedded", J.o("offers", J.arr(l)));
    }
}
