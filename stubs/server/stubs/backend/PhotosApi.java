/*
 * Replacement for the cloud-storage service's backend (test/run stand-in, not the real service).
 * Photos of a profile (a user, or a family's shared photo profile): summary, timeline item pages,
 * items and their content, duplicates, faces, extensions, favourites / trash / restore / copy
 * operations, global operations, client events, suggestions, resumable uploads, albums and their
 * content and operations. Previews are the stored image itself (no resizing); there is no face
 * recognition, so face lists are empty and person albums exist only when a client makes them.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Serves paths under api/2/users/{profile}/photos by reading and changing the shared Store, and
 * emits profile events after each change. Every operation, album operation and global operation
 * runs to completion within the request, so no work is left pending between calls.
 */
final class PhotosApi implements BackendServer.Api {
    private final BackendServer srv; private final Store st;
    PhotosApi(BackendServer srv) { this.srv = srv; this.st = srv.store; }

    @Override public Object handle(Req r) {
        List<String> s = r.seg;
        // Paths it does not serve give BackendServer.NO so another Api can take the request.
        if (s.size() < 5 || !s.get(0).equals("api") || !s.get(1).equals("2") || !s.get(2).equals("users") || !s.get(4).equals("photos")) return BackendServer.NO;
        if (s.size() >= 8 && s.get(5).equals("albums") && s.get(7).equals("share")) return BackendServer.NO; // album shares: SharesApi
        String pid = s.get(3); List<String> rest = s.subList(5, s.size()); int n = rest.size(); String a = n > 0 ? rest.get(0) : "";
        boolean get = r.method.matches("GET|HEAD");
        // ---- albums (readable through a share, editable with an edit share)
        if (a.equals("albums")) {
            if (n == 1) {
                Store.User p = r.self(pid);
                if (get) return albums(r, p);
                if (r.method.equals("POST")) return Res.of(201, album(r, createAlbum(r, p), 1));
            }
            if (n >= 2) {
                Store.Album al = st.albums.get(rest.get(1));
                Store.User p = access(r, pid, al, null, !get || (n == 3 && rest.get(2).equals("operations") && !get));
                if (al == null || al.profile != p.id) throw ApiError.notFound("Album");
                if (n == 2 && get) return album(r, al, r.intParam("covers_count", 1));
                if (n == 2 && r.method.equals("PATCH")) return patchAlbum(r, al);
                if (n == 2 && r.method.equals("DELETE")) { deleteAlbum(al); return null; }
                if (n == 3 && rest.get(2).equals("items") && get) {
                    long gt = r.longParam("updated__gt", -1); List<JsonElement> l = new ArrayList<>();
                    for (String id : al.items) { Store.Item i = st.items.get(id); if (i != null && i.deleted == 0 && i.updated > gt) l.add(item(r, i)); }
                    return r.page(l, "items", 250);
                }
                if (n == 3 && rest.get(2).equals("operations") && get) return opList(r, p.id, false, al.id);
                if (n == 3 && rest.get(2).equals("operations") && r.method.equals("POST")) return Res.of(201, albumOp(r, p, al));
            }
            return BackendServer.NO;
        }
        // ---- items (an item of another profile is readable when it is in an album shared with the caller)
        if ((a.equals("items") || a.equals("trash")) && get && n >= 2) {
            boolean trash = a.equals("trash"); List<String> t = trash ? rest.subList(1, n) : rest;
            if (t.size() >= 2 && t.get(0).equals("items")) {
                Store.Item it = st.items.get(t.get(1)); Store.User p = access(r, pid, null, it, false);
                if (it == null || it.profile != p.id || (it.deleted != 0) != trash) throw ApiError.notFound("Item");
                return itemPart(r, it, t.subList(2, t.size()));
            }
        }
        Store.User p = r.self(pid);
        if (n == 0 && get) return summary(r, p);
        if (n == 1 && a.equals("items") && get) return itemList(r, p, false);
        if (n == 2 && a.equals("trash") && rest.get(1).equals("items") && get) return itemList(r, p, true);
        if (n == 1 && a.equals("operations") && r.method.equals("POST")) return Res.of(201, operation(r, p, false));
        if (n == 2 && a.equals("trash") && rest.get(1).equals("operations") && r.method.equals("POST")) return Res.of(201, operation(r, p, true));
        if (n == 1 && a.equals("operations") && get) return opList(r, p.id, false, null);
        if (n == 2 && a.equals("trash") && rest.get(1).equals("operations") && get) return opList(r, p.id, true, null);
        if (a.equals("global_operations")) {
            if (n == 1 && r.method.equals("POST")) return Res.of(201, globalOp(r, p));
            JsonObject g = n >= 2 ? st.globalOps.get(rest.get(1)) : null;
            if (g == null || J.num(g, "profile", -1) != p.id) throw ApiError.notFound("Operation");
            if (n == 2 && get) return globalJson(r, g);
            if (n == 3 && rest.get(2).equals("operations") && get) {
                List<JsonElement> l = new ArrayList<>(); for (Store.Op o : st.ops) if (rest.get(1).equals(o.globalId)) l.add(opJson(o));
                return r.page(l, "operations", 500);
            }
        }
        if (n == 1 && a.equals("client_events_for_items") && r.method.equals("POST")) {
            JsonArray ev = r.json().has("events") ? r.json().getAsJsonArray("events") : new JsonArray();
            int known = 0;
            for (JsonElement e : ev) {
                Store.Item it = st.items.get(Req.lastSeg(J.str(e.getAsJsonObject(), "resource_url")));
                JsonObject c = e.getAsJsonObject().getAsJsonObject("counters");
                if (it == null || it.profile != p.id || c == null) continue;
                known++;
                for (String k : c.keySet()) it.events.merge(k, c.get(k).getAsLong(), Long::sum);
            }
            return Res.of(201, J.o("accepted", known));
        }
        if (n == 1 && a.equals("client_events_for_items") && get) {   // the counters kept, by item id
            JsonObject byItem = new JsonObject();
            for (Store.Item it : st.items.values()) if (it.profile == p.id && !it.events.isEmpty()) byItem.add(it.id, Store.GSON.toJsonTree(it.events));
            return J.o("items", byItem);
        }
        if (n == 1 && a.equals("suggestions") && get) return suggestions(r, p);
        if (n == 3 && a.equals("upload")) return upload(r, p, rest.get(2));
        return BackendServer.NO;
    }

    /** The profile in the path, for its own user / family members, or (read, or edit when asked) through an album share. */
    private Store.User access(Req r, String pid, Store.Album al, Store.Item it, boolean write) {
        try { return r.self(pid); } catch (ApiError e) {
            if (e.status != 403) throw e;
            Store.User me = r.auth(), p = r.userOf(pid);
            for (Store.Share sh : st.shares.values()) {
                if (!"album".equals(sh.kind) || sh.owner != p.id || !srv.shares.allowed(sh, me)) continue;
                Store.Album sa = st.albums.get(sh.target); if (sa == null) continue;
                boolean hit = al != null ? sa == al : it != null && sa.items.contains(it.id);
                if (hit && (!write || srv.shares.canEdit(sh, me))) return p;
            }
            throw e;
        }
    }

    // ------------------------------------------------------------------ items

    String itemUrl(Req r, Store.Item i) { return r.url("api/2/users/" + i.profile + "/photos/" + (i.deleted != 0 ? "trash/items/" : "items/") + i.id); }
    JsonObject item(Req r, Store.Item i) {
        String u = itemUrl(r, i), k = "?k=" + st.linkKey(r.auth().id);
        JsonObject links = J.links("self", u, "image_preview", u + "/previews/preview" + k, "image_small", u + "/previews/small" + k,
                "image_middle", u + "/previews/middle" + k, "image_album", u + "/previews/album" + k, "duplicates", u + "/duplicates",
                "faces", u + "/faces", "content", u + "/content", "extensions", u + "/extensions");
        links.add("extension_content", J.tlink(u + "/extensions/{type}/content"));
        // faces_count, recognized_labels_count and rating are fixed at 0 here, whatever the item
        // holds.
        return J.o("id", i.id, "created", i.created, "updated", i.updated, "deleted", i.deleted, "user_id", i.profile, "description", i.description,
                "created_original", i.taken, "type", i.type, "width", i.width, "height", i.height, "data_size", i.size, "checksum", i.checksum,
                "file_name", i.fileName, "client_data", i.clientData, "geo", i.geo, "faces_count", 0, "recognized_labels_count", 0, "rating", 0,
                "favorite", i.favorite, "extension_types", new ArrayList<>(i.extBlobs.keySet()), "_links", links);
    }
    private Object itemPart(Req r, Store.Item it, List<String> t) {
        String u = itemUrl(r, it), k = "?k=" + st.linkKey(r.auth().id);
        if (t.isEmpty()) return item(r, it);
        String w = t.get(0);
        if (t.size() == 1 && w.equals("content")) return J.o("file_name", it.fileName, "mime", it.mime, "size", it.size, "checksum", it.checksum, "_links", J.links("data", u + "/data" + k));
        if (t.size() == 1 && w.equals("data")) return Res.range(r, st.blob(it.blob), it.mime);
        // The size name in the second segment is never read, so preview, small, middle and album
        // all return the full stored bytes with the item's own MIME type.
        if (t.size() == 2 && w.equals("previews")) {
            if (!"image".equals(it.type)) throw ApiError.notFound("Preview");
            return Res.bytes(st.blob(it.blob), it.mime);
        }
        if (t.size() == 1 && w.equals("duplicates")) {
            List<JsonElement> l = new ArrayList<>();
            for (Store.Item o : st.items.values()) if (o != it && o.profile == it.profile && o.deleted == 0 && o.checksum != null && o.checksum.equals(it.checksum)) l.add(item(r, o));
            return J.o("_embedded", J.o("items", J.arr(l)), "_links", J.links("self", u + "/duplicates"));
        }
        // The face list is always empty and carries no paging fields.
        if (t.size() == 1 && w.equals("faces")) return J.o("_embedded", J.o("faces", new JsonArray()), "_links", J.links("faces", u + "/faces"));
        if (t.get(0).equals("extensions")) {
            if (t.size() == 1) {
                List<JsonElement> l = new ArrayList<>(); for (String type : it.extBlobs.keySet()) l.add(extension(r, it, type));
                return J.o("_embedded", J.o("extensions", J.arr(l)), "_links", J.o("self", J.o("self", J.link(u + "/extensions"), "templated", false)));
            }
            String type = t.get(1), blob = it.extBlobs.get(type); if (blob == null) throw ApiError.notFound("Extension");
            if (t.size() == 2) return extension(r, it, type);
            if (t.size() == 3 && t.get(2).equals("content")) return J.o("size", it.extSizes.get(type), "checksum", Store.sha1(st.blob(blob)),
                    "file_name", it.fileName + "." + type, "content_type", "application/octet-stream", "_links", J.links("self", u + "/extensions/" + type + "/content", "data", u + "/extensions/" + type + "/data" + k));
            if (t.size() == 3 && t.get(2).equals("data")) return Res.range(r, st.blob(blob), "application/octet-stream");
        }
        throw ApiError.notFound("Resource");
    }
    private JsonObject extension(Req r, Store.Item it, String type) {
        String u = itemUrl(r, it) + "/extensions/" + type;
        return J.o("created", J.iso(it.created), "type", type, "data_size", it.extSizes.get(type), "checksum", Store.sha1(st.blob(it.extBlobs.get(type))),
                "client_data", it.clientData, "_links", J.links("self", u, "content", u + "/content"));
    }
    private Object itemList(Req r, Store.User p, boolean trash) {
        long gt = r.longParam("updated__gt", -1); List<String> types = r.params("type"), sugg = r.params("suggestion_id__in");
        String fav = r.param("favorite"); List<Store.Item> l = new ArrayList<>();
        for (Store.Item i : st.items.values()) {
            if (i.profile != p.id || (i.deleted != 0) != trash || i.updated <= gt) continue;
            if (!types.isEmpty() && !types.contains(i.type)) continue;
            if (fav != null && Boolean.parseBoolean(fav) != i.favorite) continue;
            if (!sugg.isEmpty() && sugg.stream().noneMatch(x -> matches(x, i))) continue;
            l.add(i);
        }
        l.sort(Comparator.comparingLong((Store.Item i) -> i.updated));
        List<JsonElement> out = new ArrayList<>(); for (Store.Item i : l) out.add(item(r, i));
        JsonObject page = r.page(out, "items", 500);
        return r.boolParam("total_count") ? Res.of(200, page).header("X-Total-Count", out.size()) : page;
    }
    private Object summary(Req r, Store.User p) {
        long upd = 0, tupd = 0, isz = 0, vsz = 0, tsz = 0; int ic = 0, vc = 0, tc = 0;
        for (Store.Item i : st.items.values()) {
            if (i.profile != p.id) continue;
            if (i.deleted != 0) { tc++; tsz += i.size; tupd = Math.max(tupd, i.updated); continue; }
            upd = Math.max(upd, i.updated); if ("video".equals(i.type)) { vc++; vsz += i.size; } else { ic++; isz += i.size; }
        }
        String b = "api/2/users/" + p.id + "/photos";
        JsonObject links = J.links("self", r.url(b), "albums", r.url(b + "/albums"), "items", r.url(b + "/items"), "trash", r.url(b + "/trash/items"),
                "client_events_for_items", r.url(b + "/client_events_for_items"), "operations", r.url(b + "/operations"));
        links.add("item", J.tlink(r.url(b + "/items/{item_id}"))); links.add("upload_item", J.tlink(r.url(b + "/upload/{bk}/{upload_id}")));
        // videos_count is also sent under the key videosCount with the same value.
        return J.o("items_updated", J.iso(upd), "trash_items_updated", J.iso(tupd), "storage_size", isz + vsz + tsz, "images_count", ic,
                "images_size", isz, "videos_count", vc, "videosCount", vc, "videos_size", vsz, "trash_count", tc, "trash_size", tsz, "_links", links);
    }

    // ------------------------------------------------------------------ operations

    private JsonObject opJson(Store.Op o) {
        boolean ok = true; for (JsonElement e : o.output) if (e.getAsJsonObject().get("status").getAsInt() >= 300) ok = false;
        // Every operation reports state done because it has already run. The result becomes
        // partial with status 207 once any output entry has a status of 300 or more. For example,
        // three sources where one item is missing give 200, 404 and 200, and so a partial result.
        return J.o("id", o.id, "created", o.created, "updated", o.updated, "action", o.action, "state", "done",
                "result", J.o("code", ok ? "ok" : "partial", "status", ok ? 200 : 207), "output", o.output);
    }
    private Store.Op newOp(long profile, String action, boolean trash, String albumId) {
        Store.Op o = new Store.Op(); o.id = Store.newId(); o.profile = profile; o.action = action; o.trash = trash; o.albumId = albumId;
        o.created = o.updated = st.now(); st.ops.add(o); return o;
    }
    private static JsonObject out(String id, int status, String code) { return J.o("code", code, "status", status, "detail", J.o("item_id", id)); }

    private JsonObject operation(Req r, Store.User p, boolean trash) {
        JsonObject b = r.json(); String action = r.need("action"); List<String> src = J.strings(b, "sources");
        String type = J.str(b, "sources_type") == null ? "item" : J.str(b, "sources_type");
        Store.Op o = run(r, p, action, src, type, trash, null);
        return opJson(o);
    }
    /** Runs a photo operation at once and keeps it in the operation list. */
    private Store.Op run(Req r, Store.User p, String action, List<String> sources, String type, boolean trash, String globalId) {
        // Each source fails on its own: an ApiError becomes that source's output status and code,
        // and the remaining sources still run.
        Store.Op o = newOp(p.id, action, trash, null); o.globalId = globalId; boolean changed = false;
        for (String s : sources) {
            Store.Item it = null; String id = Req.lastSeg(s); int status = 200; String code = "ok";
            try {
                if (type.equals("fs2_path")) { it = fromFile(r, p, s); status = 201; }
                else if (!type.equals("item")) throw ApiError.notFound("Source");
                else {
                    it = st.items.get(id);
                    if (it == null) throw ApiError.notFound("Item");
                    boolean inTrash = it.deleted != 0;
                    switch (action) {
                        case "add_favorite": case "delete_favorite":
                            own(it, p); if (inTrash) throw ApiError.notFound("Item");
                            it.favorite = action.equals("add_favorite"); break;
                        case "delete_items":
                            own(it, p);
                            // In trash, delete_items removes the item from the store for good
                            // rather than marking it again.
                            if (trash) { if (!inTrash) throw ApiError.notFound("Item"); st.items.remove(it.id); }
                            else { if (inTrash) throw ApiError.notFound("Item"); it.deleted = st.now(); }
                            break;
                        case "add_items":
                            if (it.profile == p.id) { if (inTrash) it.deleted = 0; }
                            else { readable(r, it); if (inTrash) throw ApiError.notFound("Item"); it = copy(it, p.id); status = 201; }
                            break;
                        default: throw new ApiError(400, "ValidationError", "Unknown action " + action);
                    }
                    it.updated = st.now();
                }
                changed = true;
            } catch (ApiError e) { status = e.status; code = J.str(e.body, "code"); }
            o.output.add(out(it == null ? id : it.id, status, code));
        }
        o.updated = st.now();
        srv.emitProfile(p.id, "photos_operation_done", J.o("resource", opJson(o)));
        // changed is true once any one source succeeds, so one family event follows even a partly
        // failed batch.
        if (changed && st.familyBySharedUser(p.id) != null) srv.emitProfile(p.id, "family_photos_items_changed", J.o("action", action));
        return o;
    }
    private void own(Store.Item it, Store.User p) { if (it.profile != p.id) throw ApiError.notFound("Item"); }
    private void readable(Req r, Store.Item it) { access(r, "" + it.profile, null, it, false); }
    private Store.Item copy(Store.Item from, long profile) {
        long extra = from.size; for (long x : from.extSizes.values()) extra += x;
        st.checkQuota(profile, extra);
        Store.Item c = Store.GSON.fromJson(Store.GSON.toJson(from), Store.Item.class);
        c.id = Store.newId(); c.profile = profile; c.created = c.updated = st.now(); c.deleted = 0; c.favorite = false; c.opId = null;
        st.items.put(c.id, c); return c;
    }
    private Store.Item fromFile(Req r, Store.User p, String src) {
        Store.Node x;
        if (src.contains("/nodes/")) x = srv.files.nodeFromUrl(r, src);
        else { FilesApi.Scope sc = new FilesApi.Scope(); sc.owner = r.auth().id; sc.base = ""; x = srv.files.byPath(sc, src); }
        if (x == null || !"file".equals(x.type)) throw ApiError.notFound("File");
        String t = FilesApi.fileType(x.mime); if (!t.equals("image") && !t.equals("video")) throw new ApiError(415, "UnsupportedMediaType", "Not a photo or video");
        st.checkQuota(p.id, x.size);
        return newItem(p.id, x.blob, st.blob(x.blob), x.name, x.checksum, null, null);
    }
    Store.Item newItem(long profile, String blob, byte[] data, String name, String checksum, JsonObject clientData, JsonObject geo) {
        Store.Item i = new Store.Item(); i.id = Store.newId(); i.profile = profile; i.blob = blob; i.size = data.length; i.fileName = name;
        i.mime = FilesApi.mime(name); i.type = i.mime.startsWith("video/") ? "video" : "image";
        i.checksum = checksum == null || checksum.isEmpty() ? Store.sha1(data) : checksum; i.clientData = clientData; i.geo = geo;
        i.created = i.updated = st.now(); i.taken = clientData != null ? J.num(clientData, "created", i.created) : i.created;
        // Width and height are set only when ImageIO can decode the bytes, so videos and
        // unreadable data keep the field defaults.
        try { java.awt.image.BufferedImage img = javax.imageio.ImageIO.read(new ByteArrayInputStream(data)); if (img != null) { i.width = img.getWidth(); i.height = img.getHeight(); } }
        catch (Throwable ignored) { }
        st.items.put(i.id, i); return i;
    }

    private JsonObject globalOp(Req r, Store.User p) {
        String action = r.need("action"); JsonObject c = J.obj(r.json(), "constraints"); List<String> skip = J.strings(c, "item_id__nin");
        String gid = Store.newId(); long now = st.now(); List<String> src = new ArrayList<>(); String act; boolean trash;
        switch (action) {
            case "full_restore": act = "add_items"; trash = true; break;
            case "clear_trash": act = "delete_items"; trash = true; break;
            case "delete_all_items": act = "delete_items"; trash = false; break;
            default: throw ApiError.field(400, "action", "Unknown action");
        }
        for (Store.Item i : new ArrayList<>(st.items.values()))
            if (i.profile == p.id && (i.deleted != 0) == trash && !skip.contains(i.id)) src.add(i.id);
        run(r, p, act, src, "item", trash, gid);
        // The whole global operation has run as one child operation, so both counts are fixed at 1
        // and state is done.
        JsonObject g = J.o("id", gid, "profile", p.id, "created", J.iso(now), "updated", J.iso(st.now()), "action", action, "state", "done",
                "operations_count", 1, "finished_operations_count", 1);
        st.globalOps.put(gid, g); return globalJson(r, g);
    }
    private JsonObject globalJson(Req r, JsonObject g) {
        JsonObject o = g.deepCopy(); o.remove("profile");
        o.add("_links", J.links("self", r.url("api/2/users/" + J.str(g, "profile") + "/photos/global_operations/" + J.str(g, "id")),
                "child_operations", r.url("api/2/users/" + J.str(g, "profile") + "/photos/global_operations/" + J.str(g, "id") + "/operations")));
        return o;
    }
    private Object opList(Req r, long profile, boolean trash, String albumId) {
        long gte = r.longParam("created__gte", Long.MIN_VALUE), lte = r.longParam("created__lte", Long.MAX_VALUE), gt = r.longParam("created__gt", Long.MIN_VALUE);
        String state = r.param("state"); List<JsonElement> l = new ArrayList<>();
        for (Store.Op o : st.ops)
            if (o.profile == profile && o.trash == trash && (albumId == null ? o.albumId == null : albumId.equals(o.albumId))
                    && o.created >= gte && o.created <= lte && o.created > gt && (state == null || state.equals("done"))) l.add(opJson(o));
        return r.page(l, "operations", 500);
    }

    // ------------------------------------------------------------------ albums

    JsonObject album(Req r, Store.Album al, int covers) {
        String u = r.url("api/2/users/" + al.profile + "/photos/albums/" + al.id); Store.Share sh = srv.shares.shareOf("album", al.id);
        List<Store.Item> live = new ArrayList<>(); for (String id : al.items) { Store.Item i = st.items.get(id); if (i != null && i.deleted == 0) live.add(i); }
        JsonArray cov = new JsonArray(); for (int k = 0; k < Math.min(Math.max(covers, 0), live.size()); k++) cov.add(item(r, live.get(k)));
        // Albums with no live items report 0 for both the first and last photo time.
        long first = live.stream().mapToLong(i -> i.taken).min().orElse(0), last = live.stream().mapToLong(i -> i.taken).max().orElse(0);
        // The covers array under _embedded is always empty, and any covers asked for are sent in
        // cover_items instead.
        return J.o("id", al.id, "created", al.created, "updated", al.updated, "description", al.description, "type", typeOf(al), "smart_alg", al.smartAlg,
                "live_items_count", live.size(), "first_photo_created", first, "last_photo_created", last, "viewed", al.viewed ? J.iso(al.updated) : null,
                "shared_hash", sh == null ? null : sh.id, "shared_edit", sh != null && !"read".equals(sh.permission),
                "_embedded", J.o("covers", new JsonArray(), "cover_item", live.isEmpty() ? null : item(r, live.get(0)), "cover_items", cov,
                        "share", sh == null ? null : srv.shares.shareJson(r, sh)),
                "_links", J.links("self", u, "share", u + "/share", "set_share", u + "/share", "items", u + "/items", "operations", u + "/operations"));
    }
    /** The type the album is listed under: a user's album with a link is "shared", a temporary one (photos shared by link) "hidden_shared". */
    String typeOf(Store.Album al) {
        if (srv.shares.shareOf("album", al.id) == null) return al.type;
        return "simple".equals(al.type) ? "shared" : "tmp".equals(al.type) ? "hidden_shared" : al.type;
    }
    private Object albums(Req r, Store.User p) {
        List<String> types = r.params("type"), algs = r.params("smart_alg"), sugg = r.params("suggestion_id__in");
        // types is a fresh list from r.params, so adding address here does not change the request.
        if (types.contains("place")) types.add("address"); // the clients ask for the places (address albums) as "place"
        boolean onlyShared = r.boolParam("only_shared"); List<Store.Album> l = new ArrayList<>();
        for (Store.Album al : st.albums.values()) {
            if (al.profile != p.id || (!types.isEmpty() && !types.contains(typeOf(al))) || (!algs.isEmpty() && !algs.contains(al.smartAlg))) continue;
            if (onlyShared && srv.shares.shareOf("album", al.id) == null) continue;
            if (!sugg.isEmpty() && !sugg.contains("album-" + al.id)) continue;
            l.add(al);
        }
        l.sort(Comparator.comparingLong((Store.Album x) -> -x.updated));
        int covers = r.intParam("covers_count", 1); List<JsonElement> out = new ArrayList<>(); for (Store.Album al : l) out.add(album(r, al, covers));
        JsonObject page = r.page(out, "albums", 100);
        return r.boolParam("total_count") ? Res.of(200, page).header("X-Total-Count", out.size()) : page;
    }
    private Store.Album createAlbum(Req r, Store.User p) {
        Store.Album al = new Store.Album(); al.id = Store.newId(); al.profile = p.id; al.created = al.updated = st.now();
        al.description = r.param("description") == null ? "" : r.param("description");
        al.type = r.param("type") == null ? "simple" : r.param("type"); al.sharedEdit = r.boolParam("shared_edit"); if (r.param("smart_alg") != null) al.smartAlg = r.param("smart_alg");
        st.albums.put(al.id, al); srv.emitProfile(p.id, "photos_album_created", album(r, al, 1));
        return al;
    }
    private Object patchAlbum(Req r, Store.Album al) {
        JsonObject b = r.json();
        if (b.has("description")) al.description = J.str(b, "description");
        if (b.has("type")) al.type = J.str(b, "type");
        if (b.has("is_viewed")) al.viewed = b.get("is_viewed").getAsBoolean();
        al.updated = st.now(); JsonObject j = album(r, al, 1); srv.emitProfile(al.profile, "photos_album_changed", j); return j;
    }
    void deleteAlbum(Store.Album al) {
        st.albums.remove(al.id); st.shares.values().removeIf(s -> "album".equals(s.kind) && s.target.equals(al.id));
        srv.emitProfile(al.profile, "photos_album_deleted", J.o("id", al.id));
    }
    private JsonObject albumOp(Req r, Store.User p, Store.Album al) {
        String action = r.need("action"); Store.Op o = newOp(p.id, action, false, al.id);
        for (String s : J.strings(r.json(), "sources")) {
            String id = Req.lastSeg(s); Store.Item it = st.items.get(id); int status = 200; String code = "ok";
            try {
                if (it == null || it.deleted != 0) throw ApiError.notFound("Item");
                if (action.equals("add_items")) {
                    if (it.profile != p.id) { readable(r, it); it = copy(it, p.id); status = 201; }
                    if (!al.items.contains(it.id)) al.items.add(it.id);
                } else if (action.equals("delete_items")) { if (!al.items.remove(it.id)) throw ApiError.notFound("Item"); }
                else throw new ApiError(400, "ValidationError", "Unknown action " + action);
            } catch (ApiError e) { status = e.status; code = J.str(e.body, "code"); }
            o.output.add(out(it == null ? id : it.id, status, code));
        }
        al.updated = o.updated = st.now(); JsonObject j = opJson(o);
        srv.emitProfile(p.id, "photos_album_operation_done", J.o("id", al.id, "resource", j));
        srv.emitProfile(p.id, "photos_album_changed", album(r, al, 1));
        return j;
    }

    // ------------------------------------------------------------------ suggestions (albums, places, years and months)

    private boolean matches(String sid, Store.Item i) {
        if (sid.startsWith("album-")) { Store.Album al = st.albums.get(sid.substring(6)); return al != null && al.items.contains(i.id); }
        if (sid.startsWith("year-")) return year(i).equals(sid.substring(5));
        if (sid.startsWith("address-")) return localities(i).contains(sid.substring(8));
        return false;
    }
    private static String year(Store.Item i) { return "" + Instant.ofEpochMilli(i.taken).atZone(ZoneOffset.UTC).getYear(); }
    private static List<String> localities(Store.Item i) {
        List<String> l = new ArrayList<>(); JsonElement a = i.geo == null ? null : i.geo.get("addresses_i18n");
        if (a != null && a.isJsonArray()) for (JsonElement e : a.getAsJsonArray()) { String loc = J.str(e.getAsJsonObject(), "locality"); if (loc != null && !loc.isEmpty()) l.add(loc); }
        return l;
    }
    private Object suggestions(Req r, Store.User p) {
        String q = r.param("tokens__startswith") == null ? "" : r.param("tokens__startswith").toLowerCase(Locale.ROOT);
        Map<String, Object[]> found = new LinkedHashMap<>(); // id -> {kind, name, subtype, cover, count}
        for (Store.Album al : st.albums.values()) if (al.profile == p.id && !al.description.isEmpty())
            add(found, "album-" + al.id, "album_suggestions", al.description, al.type, al.items.isEmpty() ? null : st.items.get(al.items.get(0)));
        for (Store.Item i : st.items.values()) {
            if (i.profile != p.id || i.deleted != 0) continue;
            add(found, "year-" + year(i), "calendar_suggestions", year(i), "year", i);
            for (String loc : localities(i)) add(found, "address-" + loc, "address_suggestions", loc, "locality", i);
        }
        JsonObject emb = new JsonObject();
        for (String k : new String[]{"person_suggestions", "address_suggestions", "album_suggestions", "calendar_suggestions", "label_suggestions"}) emb.add(k, new JsonArray());
        long now = st.now();
        for (Map.Entry<String, Object[]> e : found.entrySet()) {
            Object[] v = e.getValue(); String name = (String) v[1]; List<String> tokens = List.of(name.toLowerCase(Locale.ROOT).split("[\\s,.-]+"));
            if (!q.isEmpty() && tokens.stream().noneMatch(t -> t.startsWith(q))) continue;
            Store.Item cover = (Store.Item) v[3];
            emb.getAsJsonArray((String) v[0]).add(J.o("id", e.getKey(), "name", name, "type", ((String) v[0]).replace("_suggestions", ""), "subtype", v[2],
                    "created", J.iso(now), "updated", J.iso(now), "user_id", p.id, "lang", p.lang, "tokens", tokens, "refs_count", v[4], "live_refs_count", v[4],
                    "_embedded", J.o("covers", new JsonArray(), "cover_item", cover == null ? null : item(r, cover))));
        }
        return J.o("_embedded", emb, "_links", J.links("self", r.withQuery(Map.of())));
    }
    private static void add(Map<String, Object[]> m, String id, String kind, String name, String sub, Store.Item cover) {
        Object[] v = m.get(id); if (v == null) m.put(id, new Object[]{kind, name, sub, cover, 1}); else v[4] = (Integer) v[4] + 1;
    }

    // ------------------------------------------------------------------ resumable upload: {base}/api/2/users/{p}/photos/upload/{bk}/{upload_id}

    private Object upload(Req r, Store.User p, String uploadId) {
        return Uploads.serve(r, st, "ph:" + p.id + ":" + uploadId, p.id, up -> finish(r, p, up));
    }
    private JsonObject finish(Req r, Store.User p, Store.Upload up) {
        JsonObject prm = up.params; byte[] data = st.blob(up.blob); String opId = J.str(prm, "operation_id"), ext = J.str(prm, "extension_type");
        String sum = J.str(prm, "checksum"), actual = Store.sha1(data);
        // Only a checksum that starts with sha1: is compared, so any other form skips the check.
        if (sum != null && sum.startsWith("sha1:") && !sum.equals(actual)) {
            st.uploads.remove(up.key);
            ApiError e = new ApiError(422, "ValidationError", "Checksum mismatch");
            e.body.add("detail", J.o("checksum", "The checksum of uploaded data does not match the value received from the client.")); throw e;
        }
        Store.Item main = null;
        if (opId != null) for (Store.Item i : st.items.values()) if (opId.equals(i.opId) && i.profile == p.id) main = i;
        if (ext != null) { // an extra part of a photo (e.g. a live-photo video): attached to its main item
            if (main != null) { main.extBlobs.put(ext, up.blob); main.extSizes.put(ext, (long) data.length); main.updated = st.now(); }
            return main == null ? new JsonObject() : item(r, main);
        }
        Store.Item it = null;
        // An upload whose bytes match an existing item of the profile is merged with it only when
        // no operation_id is given and that item has no extensions. When several items match, the
        // last one met wins.
        for (Store.Item i : st.items.values()) if (i.profile == p.id && actual.equalsIgnoreCase(i.checksum) && i.extBlobs.isEmpty() && opId == null) it = i;
        if (it != null && it.deleted != 0 && "true".equals(J.str(prm, "restore"))) { it.deleted = 0; it.updated = st.now(); }
        // A match still in trash is not reused unless restore is true; otherwise a new item is
        // created beside it.
        if (it == null || it.deleted != 0) {
            JsonObject meta = J.obj(prm, "meta_data");
            it = newItem(p.id, up.blob, data, J.str(prm, "file_name") == null ? "photo.jpg" : J.str(prm, "file_name"), actual, J.obj(meta, "client_data"), J.obj(meta, "geo"));
            it.opId = opId;
            for (Store.Upload o : Uploads.parts(st, "ph:" + p.id + ":", opId, "extension_type")) { // parts that arrived before the main one
                it.extBlobs.put(J.str(o.params, "extension_type"), o.blob); it.extSizes.put(J.str(o.params, "extension_type"), o.received);
            }
            srv.emitProfile(p.id, "photos_item_updated", J.o("id", it.id));
            if (st.familyBySharedUser(p.id) != null) srv.emitProfile(p.id, "family_photos_items_changed", J.o("action", "add_items"));
        }
        return item(r, it);
    }
}
