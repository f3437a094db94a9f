/*
 * Replacement for the cloud-storage service's backend (test/run stand-in, not the real service).
 * Document wallet: wallet meta (salt), encrypted master keys checked by a validation token,
 * algorithm and preview-size settings, persons and their order, document types, documents
 * (stored encrypted exactly as the client sends them) and their resumable uploads.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class WalletApi implements BackendServer.Api {
    private static final int MAX_FAILURES = 5; private static final long LOCK = 60_000L;
    private final BackendServer srv; private final Store st;
    WalletApi(BackendServer srv) { this.srv = srv; this.st = srv.store; }

    @Override public Object handle(Req r) {
        if (r.is("GET", "api/3/document_wallet/algorithms")) {
            JsonArray a = new JsonArray();
            a.add(J.o("name", "aes128ctr", "params", JsonParser.parseString("{\"m\":\"aes-128-ctr\"}"), "_links", J.o("href", r.url("api/3/document_wallet/algorithms/aes128ctr"))));
            a.add(J.o("name", "argon2", "params", JsonParser.parseString("{\"v\":\"argon2id\",\"p\":1,\"t\":2,\"m\":16384,\"l\":32}"), "_links", J.o("href", r.url("api/3/document_wallet/algorithms/argon2"))));
            return J.o("_links", J.o("href", r.url(r.path)), "_embedded", J.o("algorithms", a));
        }
        if (r.is("GET", "api/3/document_wallet/preview_sizes")) {
            JsonArray a = new JsonArray();
            for (Object[] s : new Object[][]{{"small", 200}, {"middle", 600}, {"preview", 1200}})
                a.add(J.o("size_name", s[0], "width", s[1], "height", s[1], "crop", false, "upsize", false));
            return J.o("_links", J.links("self", r.url(r.path)), "sizes", a);
        }
        List<String> s = r.seg;
        if (!r.under("api/3/users/*/document_wallet")) return BackendServer.NO;
        Store.User u = r.self(s.get(3)); Store.Wallet w = wallet(u); List<String> rest = s.subList(5, s.size()); int n = rest.size();
        String a = n > 0 ? rest.get(0) : "", base = "api/3/users/" + u.id + "/document_wallet";
        if (n == 0 && r.method.matches("GET|HEAD")) return meta(r, u, w);
        if (n == 0 && r.method.equals("DELETE")) { st.wallets.remove(u.id); return null; }
        if (a.equals("keys") && n == 1) {
            if (r.method.matches("GET|HEAD")) {
                if (!w.enabled) throw ApiError.notFound("Wallet keys");
                long now = st.now();
                if (w.lockedUntil > now) { ApiError e = new ApiError(429, "TooManyAttempts", "Too many attempts"); e.body.add("detail", J.o("retry_after", (w.lockedUntil - now) / 1000 + 1)); throw e; }
                if (!w.validation.equals(r.header("Validation-Token"))) {
                    if (++w.failures >= MAX_FAILURES) { w.failures = 0; w.lockedUntil = now + LOCK; }
                    throw new ApiError(403, "PermissionDenied", "Wrong validation token");
                }
                w.failures = 0; return J.o("keys", w.keys, "_links", J.o("href", r.url(base + "/keys")));
            }
            if (r.method.equals("PUT")) {
                JsonObject b = r.json(); JsonElement keys = b.get("keys"); String token = J.str(b, "validation_token");
                if (keys == null || !keys.isJsonArray() || keys.getAsJsonArray().size() == 0 || token == null || token.isEmpty())
                    throw new ApiError(422, "ValidationError", "keys and validation_token are required");
                if (w.enabled) throw new ApiError(409, "Conflict", "The wallet already exists");
                w.keys = keys.getAsJsonArray(); w.validation = token; w.enabled = true;
                return J.o("keys", w.keys, "_links", J.o("href", r.url(base + "/keys")));
            }
        }
        if (!w.enabled) throw new ApiError(404, "DocumentWalletIsNotCreated", "The document wallet is not created");
        if (a.equals("persons") && n == 1) {
            if (r.method.equals("GET")) { List<JsonElement> l = new ArrayList<>(); for (Store.Person p : w.persons.values()) l.add(person(r, u, p)); return r.page(l, "persons", 500); }
            if (r.method.equals("POST")) {
                JsonObject set = u.settings.get("user_document_wallet"); long limit = J.num(set, "persons_limit", 0);
                if (limit > 0 && w.persons.size() >= limit) throw new ApiError(403, "PersonsLimitExceeded", "Persons limit reached");
                Store.Person p = new Store.Person(); p.id = Store.newId(); p.name = r.need("name"); p.color = r.param("color_id"); p.created = p.updated = st.now();
                w.persons.put(p.id, p); return Res.of(201, person(r, u, p));
            }
        }
        if (a.equals("persons_order") && n == 1 && r.method.equals("PATCH")) {
            List<String> ids = J.strings(r.json(), "person_ids"); Map<String, Store.Person> m = new LinkedHashMap<>();
            for (String id : ids) { Store.Person p = w.persons.get(id); if (p == null) throw ApiError.notFound("Person"); m.put(id, p); }
            w.persons.forEach(m::putIfAbsent); w.persons = m; return J.o("person_ids", ids);
        }
        String personId = null; List<String> t = rest;
        if (a.equals("persons") && n >= 2) {
            Store.Person p = w.persons.get(rest.get(1)); if (p == null) throw ApiError.notFound("Person");
            if (n == 2) {
                if (r.method.equals("GET")) return person(r, u, p);
                if (r.method.equals("PATCH")) {
                    if (r.param("name") != null) p.name = r.param("name"); if (r.param("color_id") != null) p.color = r.param("color_id");
                    p.updated = st.now(); return person(r, u, p);
                }
                if (r.method.equals("DELETE")) {
                    w.persons.remove(p.id); w.types.values().removeIf(x -> p.id.equals(x.personId)); w.docs.values().removeIf(d -> p.id.equals(d.personId));
                    return null;
                }
            }
            personId = p.id; t = rest.subList(2, n);
        }
        int m = t.size(); String tb = base + (personId == null ? "" : "/persons/" + personId);
        if (m >= 1 && t.get(0).equals("document_types")) {
            if (m == 1 && r.method.equals("GET")) {
                List<JsonElement> l = new ArrayList<>();
                for (Store.DocType d : w.types.values()) if (eq(personId, d.personId)) l.add(type(r, u, w, d));
                JsonObject page = r.page(l, "types", 500); return page;
            }
            if (m == 1 && r.method.equals("POST")) {
                String name = r.need("name");
                for (Store.DocType d : w.types.values()) if (eq(personId, d.personId) && d.name.equalsIgnoreCase(name)) throw new ApiError(409, "Conflict", "A type with this name exists");
                Store.DocType d = new Store.DocType(); d.id = Store.newId(); d.name = name; d.personId = personId; d.created = d.updated = st.now();
                w.types.put(d.id, d); return Res.of(201, type(r, u, w, d));
            }
            Store.DocType d = m >= 2 ? w.types.get(t.get(1)) : null;
            if (d == null || !eq(personId, d.personId)) throw ApiError.notFound("Document type");
            if (m == 2 && r.method.equals("GET")) return type(r, u, w, d);
            if (m == 2 && r.method.equals("PATCH")) { d.name = r.need("name"); d.updated = st.now(); return type(r, u, w, d); }
            if (m == 2 && r.method.equals("DELETE")) { w.types.remove(d.id); w.docs.values().removeIf(x -> x.typeId.equals(d.id)); return null; }
            if (m == 3 && t.get(2).equals("documents") && r.method.equals("GET")) {
                List<JsonElement> l = new ArrayList<>(); for (Store.Doc x : w.docs.values()) if (x.typeId.equals(d.id)) l.add(doc(r, u, x));
                return r.page(l, "documents", 500);
            }
            if (m == 4 && t.get(2).equals("upload")) return upload(r, u, w, d, personId, t.get(3));
        }
        if (a.equals("documents") && n >= 2) {
            Store.Doc d = w.docs.get(rest.get(1)); if (d == null) throw ApiError.notFound("Document");
            if (n == 2 && r.method.equals("GET")) return doc(r, u, d);
            if (n == 2 && r.method.equals("DELETE")) { w.docs.remove(d.id); return null; }
            if (n == 4 && rest.get(2).equals("content") && r.method.matches("GET|HEAD")) {
                String blob = d.blobs.get(rest.get(3)); if (blob == null) throw ApiError.notFound("Document content");
                return Res.range(r, st.blob(blob), "application/octet-stream");
            }
        }
        return BackendServer.NO;
    }
    private static boolean eq(String a, String b) { return a == null ? b == null : a.equals(b); }

    Store.Wallet wallet(Store.User u) {
        return st.wallets.computeIfAbsent(u.id, k -> { Store.Wallet w = new Store.Wallet(); w.salt = Store.newId() + Store.newId(); return w; });
    }
    private Object meta(Req r, Store.User u, Store.Wallet w) {
        String b = r.url("api/3/users/" + u.id + "/document_wallet"); long size = 0; long upd = 0;
        for (Store.Doc d : w.docs.values()) { size += d.size; upd = Math.max(upd, d.updated); }
        JsonObject links = J.links("self", b, "keys", b + "/keys", "document_types", b + "/document_types", "file_objects", b + "/documents");
        links.add("document", J.tlink(b + "/documents/{document_id}"));
        links.add("upload_document", J.tlink(r.url("api/3/users/{user_id}/document_wallet/document_types/{type_id}/upload/{upload_id}")));
        links.add("upload_person_document", J.tlink(r.url("api/3/users/{user_id}/document_wallet/persons/{person_id}/document_types/{type_id}/upload/{upload_id}")));
        return J.o("salt", w.salt, "documents_count", w.docs.size(), "documents_size", size, "documents_updated", J.iso(upd), "is_enabled", w.enabled, "_links", links);
    }
    private JsonObject person(Req r, Store.User u, Store.Person p) {
        return J.o("id", p.id, "created", J.iso(p.created), "updated", J.iso(p.updated), "name", p.name, "color_id", p.color,
                "_links", J.links("self", r.url("api/3/users/" + u.id + "/document_wallet/persons/" + p.id)));
    }
    private JsonObject type(Req r, Store.User u, Store.Wallet w, Store.DocType d) {
        int count = 0; long size = 0; Store.Doc cover = null;
        for (Store.Doc x : w.docs.values()) if (x.typeId.equals(d.id)) { count++; size += x.size; if (cover == null) cover = x; }
        String self = r.url("api/3/users/" + u.id + "/document_wallet" + (d.personId == null ? "" : "/persons/" + d.personId) + "/document_types/" + d.id);
        return J.o("id", d.id, "preview_id", d.previewId, "person_id", d.personId, "created", J.iso(d.created), "updated", J.iso(d.updated), "name", d.name,
                "documents_count", count, "documents_size", size, "_embedded", J.o("cover_document", cover == null ? null : doc(r, u, cover)), "_links", J.links("self", self));
    }
    private JsonObject doc(Req r, Store.User u, Store.Doc d) {
        String self = r.url("api/3/users/" + u.id + "/document_wallet/documents/" + d.id), k = "?k=" + st.linkKey(r.auth().id);
        return J.o("id", d.id, "created", J.iso(d.created), "updated", J.iso(d.updated), "checksum", d.checksum, "source_size", d.sourceSize,
                "encrypted_size", d.size, "key", d.key, "key_alg", d.keyAlg, "iv", d.iv, "client_data", J.o("meta", d.meta, "mime_type", d.mime),
                "_links", J.links("self", self, "content", self + "/content/full" + k, "small", self + "/content/small" + k,
                        "middle", self + "/content/middle" + k, "preview", self + "/content/preview" + k));
    }

    /** Tus-style upload of one part: the document itself (params carry key/iv) or one of its previews. */
    private Object upload(Req r, Store.User u, Store.Wallet w, Store.DocType type, String personId, String uploadId) {
        return Uploads.serve(r, st, "doc:" + u.id + ":" + uploadId, u.id, up -> built(r, u, w, type, personId, up));
    }
    private JsonObject built(Req r, Store.User u, Store.Wallet w, Store.DocType type, String personId, Store.Upload up) {
        JsonObject p = up.params; String op = J.str(p, "operation_id") == null ? up.key : J.str(p, "operation_id"), size = J.str(p, "preview_size_name");
        Store.Doc d = null; for (Store.Doc x : w.docs.values()) if (op.equals(x.opId)) d = x;
        if (size == null) {
            if (d == null) { d = new Store.Doc(); d.id = Store.newId(); d.opId = op; d.created = st.now(); w.docs.put(d.id, d); }
            d.typeId = type.id; d.personId = personId; d.key = J.str(p, "key"); d.keyAlg = J.str(p, "key_alg"); d.iv = J.str(p, "iv");
            d.checksum = J.str(p, "checksum") == null ? Store.sha1(st.blob(up.blob)) : J.str(p, "checksum");
            d.sourceSize = J.num(p, "source_size", up.received); d.size = up.received; d.mime = J.str(p, "_mime");
            d.meta = J.str(J.obj(J.obj(p, "meta_data"), "client_data"), "meta"); d.blobs.put("full", up.blob); d.updated = st.now();
            for (Store.Upload o : Uploads.parts(st, "doc:" + u.id + ":", op, "preview_size_name")) d.blobs.put(J.str(o.params, "preview_size_name"), o.blob); // previews that came first
        } else if (d != null) { d.blobs.put(size, up.blob); d.updated = st.now(); }
        long now = st.now();
        return J.o("operation_id", op, "created", J.iso(now), "updated", J.iso(now), "_embedded", d == null ? null : J.o("built_document", doc(r, u, d)));
    }
}
