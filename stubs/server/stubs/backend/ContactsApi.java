/*
 * Replacement for the cloud-storage service's backend (test/run stand-in, not the real service).
 * Contacts backup: address books, updates ("intersect" makes the book hold exactly the sent cards
 * and marks the others deleted; "union" adds the sent cards and those of the listed books) and
 * the book data download ([[key, {version, created, updated, deleted, card}], ...]).
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ContactsApi implements BackendServer.Api {
    private final BackendServer srv; private final Store st;
    ContactsApi(BackendServer srv) { this.srv = srv; this.st = srv.store; }

    @Override public Object handle(Req r) {
        if (r.is("GET", "api/3/users/*/contacts")) {
            Store.User u = r.self(r.p[0]); int n = 0; long size = 0;
            for (Store.Book b : st.books.values()) if (b.user == u.id) { n++; size += Store.GSON.toJson(b.cards).length(); }
            String base = "api/3/users/" + u.id + "/contacts";
            return J.o("storage_size", size, "booksCount", n, "_links", J.links("self", r.url(base), "books", r.url(base + "/books/")));
        }
        if (r.is("GET", "api/3/users/*/contacts/books")) {
            Store.User u = r.self(r.p[0]); List<JsonElement> l = new ArrayList<>();
            for (Store.Book b : st.books.values()) if (b.user == u.id) l.add(book(r, b));
            return r.page(l, "books", 100);
        }
        if (r.is("POST", "api/3/users/*/contacts/books")) {
            Store.User u = r.self(r.p[0]); String id = r.need("book_id"); String name = r.param("name");
            if (st.books.containsKey(key(u, id))) throw new ApiError(409, "BookAlreadyExists", "A book with this id already exists");
            Store.Book b = new Store.Book(); b.id = id; b.user = u.id; b.name = name == null ? id : name; b.created = b.updated = st.now();
            st.books.put(key(u, id), b); return Res.of(201, book(r, b));
        }
        if (r.under("api/3/users/*/contacts/books/*")) {
            Store.User u = r.self(r.seg.get(3)); Store.Book b = st.books.get(key(u, r.seg.get(6)));
            if (b == null) throw ApiError.notFound("Book");
            List<String> rest = r.seg.subList(7, r.seg.size()); boolean get = r.method.matches("GET|HEAD");
            if (rest.isEmpty() && get) return book(r, b);
            if (rest.isEmpty() && r.method.equals("PATCH")) { b.name = r.need("name"); b.updated = st.now(); return book(r, b); }
            if (rest.isEmpty() && r.method.equals("DELETE")) { st.books.remove(key(u, b.id)); st.updates.values().removeIf(x -> x.bookId.equals(key(u, b.id))); return null; }
            if (rest.size() == 1 && rest.get(0).equals("data") && get) return Res.bytes(data(b).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
            if (rest.size() == 1 && rest.get(0).equals("updates") && r.method.equals("POST")) return Res.of(201, update(r, u, b));
            if (rest.size() == 2 && rest.get(0).equals("updates") && get) {
                Store.Upd x = st.updates.get(rest.get(1)); if (x == null || !x.bookId.equals(key(u, b.id))) throw ApiError.notFound("Update");
                return updateJson(r, b, x);
            }
        }
        return BackendServer.NO;
    }
    private static String key(Store.User u, String bookId) { return u.id + "/" + bookId; }

    private JsonObject book(Req r, Store.Book b) {
        int live = 0, deleted = 0; for (Store.Card c : b.cards.values()) if (c.deleted == 0) live++; else deleted++;
        String self = r.url("api/3/users/" + b.user + "/contacts/books/" + b.id + "/");
        return J.o("book_id", b.id, "name", b.name, "created", J.iso(b.created), "updated", J.iso(b.updated),
                "cards_updated", b.cardsUpdated == 0 ? null : J.iso(b.cardsUpdated), "cards_count", live, "cards_deleted_count", deleted,
                "_links", J.links("self", self, "data", self + "data?k=" + st.linkKey(b.user), "updates", self + "updates/"));
    }
    private String data(Store.Book b) {
        JsonArray a = new JsonArray();
        for (Store.Card c : b.cards.values()) {
            JsonArray e = new JsonArray(); e.add(c.key);
            e.add(J.o("version", 2, "created", J.iso(c.created), "updated", J.iso(c.updated), "deleted", c.deleted == 0 ? null : J.iso(c.deleted), "card", c.card));
            a.add(e);
        }
        return a.toString();
    }
    private JsonObject update(Req r, Store.User u, Store.Book b) {
        Store.Upd x = new Store.Upd(); x.id = Store.newId(); x.bookId = key(u, b.id); x.created = st.now(); x.status = 200; x.code = "ok";
        try {
            JsonObject body = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8)).getAsJsonObject();
            String mode = J.str(body, "mode"); long now = st.now();
            Map<String, JsonObject> sent = new LinkedHashMap<>();
            JsonElement cards = body.get("cards");
            if (cards != null && cards.isJsonArray()) for (JsonElement e : cards.getAsJsonArray()) if (e.isJsonObject()) sent.put(cardKey(e.getAsJsonObject()), e.getAsJsonObject());
            for (String url : J.strings(body, "books")) { // cards of other books of the same user
                List<String> s = Req.segs(url); int i = s.indexOf("books");
                Store.Book from = i >= 0 && i + 1 < s.size() ? st.books.get(key(u, s.get(i + 1))) : null;
                if (from == null) throw ApiError.notFound("Book");
                for (Store.Card c : from.cards.values()) if (c.deleted == 0) sent.putIfAbsent(c.key, c.card);
            }
            if ("intersect".equals(mode)) { for (Store.Card c : b.cards.values()) if (!sent.containsKey(c.key) && c.deleted == 0) { c.deleted = now; c.updated = now; } }
            else if (!"union".equals(mode)) throw new ApiError(400, "InvalidMode", "mode must be intersect or union");
            for (Map.Entry<String, JsonObject> e : sent.entrySet()) {
                Store.Card c = b.cards.get(e.getKey());
                if (c == null) { c = new Store.Card(); c.key = e.getKey(); c.created = now; b.cards.put(c.key, c); }
                else if (c.deleted == 0 && e.getValue().equals(c.card)) continue;
                c.card = e.getValue(); c.deleted = 0; c.updated = now;
            }
            b.cardsUpdated = b.updated = now;
        } catch (ApiError e) { x.status = e.status; x.code = J.str(e.body, "code"); }
        catch (RuntimeException e) { x.status = 400; x.code = "InvalidUpdate"; }
        st.updates.put(x.id, x);
        return updateJson(r, b, x);
    }
    private static String cardKey(JsonObject card) {
        String h = J.str(card, "card_hash");
        return h != null && !h.isEmpty() ? h : Store.sha1(card.toString().getBytes(StandardCharsets.UTF_8)).substring(5);
    }
    private JsonObject updateJson(Req r, Store.Book b, Store.Upd x) {
        return J.o("state", "done", "created", J.iso(x.created), "updated", J.iso(x.created), "result", J.o("status", x.status, "code", x.code),
                "_links", J.links("self", r.url("api/3/users/" + b.user + "/contacts/books/" + b.id + "/updates/" + x.id + "/")));
    }
}
