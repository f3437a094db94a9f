/*
 * Replacement for the cloud-storage service's backend (test/run stand-in, not the real service).
 * Files and folders ("fs"): root links, node lists, create / rename / move / trash / delete,
 * history records, reserved ids, batched operations, folder copy tasks, search, content and
 * downloads, resumable (tus-style) uploads, and the same node calls inside a folder or file
 * shared with the caller (/api/3/users/{me}/shared_with_me/fs/{shareId}/...).
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class FilesApi implements BackendServer.Api {
    private final BackendServer srv; private final Store st;
    FilesApi(BackendServer srv) { this.srv = srv; this.st = srv.store; }

    /** Where a node call happens: the owner's whole tree, or the subtree of one share. */
    static final class Scope { long owner; String root = ""; String base; boolean write; Store.Share share; }

    @Override public Object handle(Req r) {
        List<String> s = r.seg;
        if (s.size() >= 9 && s.get(6).equals("nodes") && s.get(8).equals("share")) return BackendServer.NO; // node shares: SharesApi
        if (s.size() >= 6 && s.get(0).equals("api") && s.get(2).equals("users") && s.get(4).equals("fs") && s.get(5).equals("root")) {
            Store.User u = r.self(s.get(3));
            Scope sc = new Scope(); sc.owner = u.id; sc.base = r.url("api/2/users/" + u.id + "/fs/root"); sc.write = true;
            return fs(r, sc, s.subList(6, s.size()));
        }
        if (r.is("GET", "api/3/users/*/shared_with_me/fs")) return sharedRoots(r, r.self(r.p[0]));
        if (r.under("api/3/users/*/shared_with_me/fs/*")) {
            Store.User me = r.self(s.get(3)); Store.Share sh = st.shares.get(s.get(6));
            if (sh == null || !"node".equals(sh.kind) || !srv.shares.allowed(sh, me)) throw ApiError.notFound("Share");
            Scope sc = scope(r, sh, me);
            if (s.size() == 7) {
                if (r.method.equals("DELETE")) { sh.hidden.add(me.id); sh.opened.remove(me.id); return null; }
                JsonObject n = node(r, sc, node(sc.root)); n.add("_links", rootLinks(r, sc));
                n.getAsJsonObject("_links").add("share", J.link(sc.base + "/share")); return n;
            }
            // The share as the caller sees it: its self link stays under shared_with_me
            if (s.size() == 8 && s.get(7).equals("share") && r.method.equals("GET")) {
                JsonObject j = srv.shares.shareJson(r, sh); j.getAsJsonObject("_links").add("self", J.link(sc.base + "/share")); return j;
            }
            return fs(r, sc, s.subList(7, s.size()));
        }
        if (r.is("POST", "api/2/users/*/batched_ops")) return batch(r, r.self(r.p[0]));
        if (r.is("GET", "api/2/users/*/batched_ops")) {
            Store.User u = r.self(r.p[0]);
            return J.o("_embedded", J.o("batched_ops", J.arr(st.batches.getOrDefault(u.id, List.of()))), "_links", J.links("self", r.url(r.path)));
        }
        if (r.is(r.method, "api/2/users/*/fs/upload/*") || r.is(r.method, "api/2/users/*/fs/upload/*/nodes/*")) return upload(r);
        return BackendServer.NO;
    }

    Scope scope(Req r, Store.Share sh, Store.User me) {
        Scope sc = new Scope(); sc.owner = sh.owner; sc.root = sh.target; sc.share = sh;
        sc.base = r.url("api/3/users/" + me.id + "/shared_with_me/fs/" + sh.id); sc.write = srv.shares.canEdit(sh, me); return sc;
    }

    private Object fs(Req r, Scope sc, List<String> rest) {
        int n = rest.size(); String a = n > 0 ? rest.get(0) : "";
        if (n == 0 && r.method.matches("GET|HEAD")) return J.o("_links", rootLinks(r, sc), "id", sc.root, "storage_size", st.used(sc.owner), "quota_size", st.quota(sc.owner));
        if (n == 1 && a.equals("nodes") && r.method.equals("GET")) {
            boolean trashOnly = r.boolParam("explicitly_trashed_only"); List<JsonElement> l = new ArrayList<>();
            for (Store.Node x : tree(sc)) if (trashOnly ? x.explicitlyTrashed : !x.trashed) l.add(node(r, sc, x));
            return r.page(l, "nodes", 500);
        }
        if (n == 1 && a.equals("nodes") && r.method.equals("POST")) return Res.of(201, node(r, sc, create(r, sc, r.json())));
        if (n == 2 && a.equals("nodes")) {
            if (r.method.equals("GET")) return node(r, sc, node(sc, rest.get(1)));
            if (r.method.equals("PATCH")) return node(r, sc, patch(r, sc, rest.get(1), r.json()));
            if (r.method.equals("DELETE")) { delete(sc, rest.get(1)); return null; }
        }
        if (n == 3 && a.equals("nodes") && r.method.matches("GET|HEAD")) {
            String id = rest.get(1), what = rest.get(2);
            if (what.equals("children")) return r.page(children(r, sc, id), "nodes", 500);
            if (what.equals("content")) return content(r, sc, node(sc, id));
            if (what.equals("data")) { Store.Node x = file(sc, id); return Res.range(r, st.blob(x.blob), x.mime); }
            if (what.equals("ancestors")) return r.page(ancestors(r, sc, id), "nodes", 500);
        }
        if (n == 3 && a.equals("nodes") && rest.get(2).equals("ancestors") && r.method.equals("POST"))
            return searchAnswer(sc, ancestors(r, sc, rest.get(1)), J.o("type", "ancestors"));
        if (n == 4 && a.equals("nodes") && rest.get(2).equals("previews") && r.method.matches("GET|HEAD")) {
            Store.Node x = file(sc, rest.get(1));
            if (x.mime == null || !x.mime.startsWith("image/")) throw ApiError.notFound("Preview");
            return Res.bytes(st.blob(x.blob), x.mime);
        }
        if (n == 1 && a.equals("history") && r.method.equals("GET")) return history(r, sc);
        if (n == 1 && a.equals("ids") && r.method.equals("POST")) {
            int c = Math.max(1, Math.min(1000, r.intParam("count", 1))); JsonArray ids = new JsonArray();
            for (int i = 0; i < c; i++) ids.add(Store.newId());
            return J.o("ids", ids);
        }
        if (n == 1 && a.equals("shared_nodes") && r.method.equals("GET")) {
            List<JsonElement> l = new ArrayList<>();
            for (Store.Share sh : st.shares.values()) if ("node".equals(sh.kind) && sh.owner == sc.owner && st.nodes.containsKey(sh.target)) l.add(node(r, sc, st.nodes.get(sh.target)));
            return r.page(l, "nodes", 500);
        }
        if (n == 1 && a.equals("searcher") && r.method.equals("POST")) return search(r, sc);
        if (n == 1 && a.equals("dir_copy_tasks")) {
            if (r.method.equals("POST")) return copyTask(r, sc, r.json());
            if (r.method.equals("GET")) return J.o("_embedded", J.o("tasks", J.arr(st.copyTasks.getOrDefault(sc.owner, List.of()))), "_links", J.links("self", sc.base + "/dir_copy_tasks"));
        }
        return BackendServer.NO;
    }

    // ------------------------------------------------------------------ nodes

    List<Store.Node> tree(Scope sc) {
        List<Store.Node> l = new ArrayList<>();
        for (Store.Node x : st.nodes.values()) if (x.owner == sc.owner && (sc.root.isEmpty() || within(x, sc.root))) l.add(x);
        return l;
    }
    /** True when the node is root or lies under it. */
    boolean within(Store.Node x, String root) {
        for (int i = 0; x != null && i < 1000; i++) { if (x.id.equals(root)) return true; x = st.nodes.get(x.parentId); }
        return false;
    }
    Store.Node node(String id) { Store.Node x = st.nodes.get(id); if (x == null) throw ApiError.notFound("Node"); return x; }
    /** A node of the scope; "__root__" / "" name the scope's root (null for a user's own root). */
    Store.Node node(Scope sc, String id) {
        if (id.equals("__root__") || id.isEmpty()) { if (sc.root.isEmpty()) return null; id = sc.root; }
        Store.Node x = st.nodes.get(id);
        if (x == null || x.owner != sc.owner || (!sc.root.isEmpty() && !within(x, sc.root))) throw ApiError.notFound("Node");
        return x;
    }
    private Store.Node file(Scope sc, String id) { Store.Node x = node(sc, id); if (x == null || !"file".equals(x.type)) throw ApiError.notFound("File"); return x; }

    JsonObject rootLinks(Req r, Scope sc) {
        String own = r.url("api/2/users/" + sc.owner + "/fs/upload/");
        JsonObject l = J.links("self", sc.base + (sc.root.isEmpty() ? "" : "/"), "nodes", sc.base + "/nodes", "history", sc.base + "/history",
                "ids", sc.base + "/ids", "dir_copy_tasks", sc.base + "/dir_copy_tasks", "root_dir", sc.base + "/nodes/__root__/",
                "children", sc.base + "/nodes/__root__/children", "searcher", sc.base + "/searcher");
        l.add("node", J.tlink(sc.base + "/nodes/{node_id}/"));
        if (sc.write) { l.add("upload_file", J.tlink(own + "{upload_id}")); l.add("upload_version", J.tlink(own + "{upload_id}/nodes/{node_id}")); }
        Store.Node root = sc.root.isEmpty() ? null : st.nodes.get(sc.root);
        if (root != null && "file".equals(root.type)) l.add("content", J.link(sc.base + "/nodes/" + root.id + "/content"));
        return l;
    }

    JsonObject node(Req r, Scope sc, Store.Node x) {
        if (x == null) return J.o("id", "", "type", "dir", "name", "", "parent_id", "", "_links", rootLinks(r, sc));
        String self = sc.base + "/nodes/" + x.id + "/";
        boolean isRoot = !sc.root.isEmpty() && x.id.equals(sc.root);
        if (isRoot) self = sc.base + "/";
        Store.Share sh = srv.shares.shareOf("node", x.id);
        JsonObject links = J.links("self", self); links.add("node", J.tlink(sc.base + "/nodes/{node_id}/"));
        if (sc.share == null) { links.add("share", J.link(sc.base + "/nodes/" + x.id + "/share")); links.add("set_share", J.link(sc.base + "/nodes/" + x.id + "/share")); }
        if ("file".equals(x.type)) links.add("content", J.link(sc.base + "/nodes/" + x.id + "/content"));
        else links.add("children", J.link(sc.base + "/nodes/" + x.id + "/children"));
        JsonObject emb = new JsonObject();
        if (sh != null) emb.add("share", J.o("created", J.iso(sh.created), "updated", J.iso(sh.updated), "permission", sh.permission,
                "expires", sh.expires, "_links", J.links("self", srv.shares.shareUrl(r, sh))));
        // every node carries its previews template (the app's node schema reads it whenever _embedded is there)
        emb.add("previews", J.o("jwt", "", "url_template", sc.base + "/nodes/" + x.id + "/previews/{size_name}?k=" + st.linkKey(r.auth().id)));
        return J.o("id", x.id, "type", x.type, "name", x.name, "parent_id", isRoot ? "" : x.parentId, "is_trashed", x.trashed,
                "is_explicitly_trashed", x.explicitlyTrashed, "is_shared", sh != null, "created", J.iso(x.created), "updated", J.iso(x.updated),
                "client_data", x.clientData, "file_info", fileInfo(x), "_links", links, "_embedded", emb);
    }
    static JsonObject fileInfo(Store.Node x) {
        if (!"file".equals(x.type)) return null;
        return J.o("id", x.blob, "size", x.size, "mime", x.mime, "type", x.fileType, "checksum", x.checksum == null ? "" : x.checksum);
    }

    private List<JsonElement> children(Req r, Scope sc, String id) {
        Store.Node parent = node(sc, id); List<Store.Node> l = new ArrayList<>();
        if (parent != null && "file".equals(parent.type)) { if (id.equals("__root__")) l.add(parent); else throw ApiError.notFound("Folder"); }
        else { String pid = parent == null ? "" : parent.id; for (Store.Node x : st.nodes.values()) if (x.owner == sc.owner && pid.equals(x.parentId) && !x.trashed) l.add(x); }
        l.sort(Comparator.comparing((Store.Node x) -> !"dir".equals(x.type)).thenComparing(x -> x.name.toLowerCase(Locale.ROOT)));
        List<JsonElement> out = new ArrayList<>(); for (Store.Node x : l) out.add(node(r, sc, x)); return out;
    }
    private List<JsonElement> ancestors(Req r, Scope sc, String id) {
        List<JsonElement> l = new ArrayList<>(); Store.Node x = node(sc, id);
        while (x != null) { l.add(0, node(r, sc, x)); if (x.id.equals(sc.root)) break; x = x.parentId.isEmpty() ? null : st.nodes.get(x.parentId); }
        return l;
    }
    private Object content(Req r, Scope sc, Store.Node x) {
        if (x == null || !"file".equals(x.type)) throw ApiError.notFound("File");
        return J.o("file_name", x.name, "mime", x.mime, "size", x.size, "checksum", x.checksum == null ? "" : x.checksum,
                "_links", J.links("data", sc.base + "/nodes/" + x.id + "/data?k=" + st.linkKey(r.auth().id)));
    }

    private void checkName(Scope sc, String parentId, String name, String exceptId) {
        if (name == null || name.trim().isEmpty() || name.contains("/")) throw ApiError.field(400, "name", "Invalid name");
        for (Store.Node x : st.nodes.values())
            if (x.owner == sc.owner && x.parentId.equals(parentId) && !x.trashed && x.name.equalsIgnoreCase(name) && !x.id.equals(exceptId))
                throw new ApiError(409, "NodeAlreadyExists", "A node with this name already exists");
    }
    private String uniqueName(Scope sc, String parentId, String name) {
        String n = name; int dot = name.lastIndexOf('.'); String stem = dot > 0 ? name.substring(0, dot) : name, ext = dot > 0 ? name.substring(dot) : "";
        for (int i = 1; ; i++) {
            boolean taken = false;
            for (Store.Node x : st.nodes.values()) if (x.owner == sc.owner && x.parentId.equals(parentId) && !x.trashed && x.name.equalsIgnoreCase(n)) taken = true;
            if (!taken) return n; n = stem + " (" + i + ")" + ext;
        }
    }
    /** The folder id inside a scope ("" for the user's own root). */
    private String folder(Scope sc, String id) {
        Store.Node p = node(sc, id == null ? "" : id);
        if (p == null) return "";
        if (!"dir".equals(p.type) || p.trashed) throw new ApiError(404, "NotFound", "Node has not found");
        return p.id;
    }

    Store.Node create(Req r, Scope sc, JsonObject b) {
        if (!sc.write) throw new ApiError(403, "PermissionDenied", "Read-only share");
        String id = J.str(b, "id"), type = J.str(b, "type"), name = J.str(b, "name"), parent = folder(sc, J.str(b, "parent_id"));
        if (id != null && st.nodes.containsKey(id)) {
            Store.Node old = st.nodes.get(id);
            if (old.owner == sc.owner && old.parentId.equals(parent) && old.name.equals(name)) return old; // repeated request
            throw new ApiError(409, "NodeAlreadyExists", "A node with this id already exists");
        }
        if (!"dir".equals(type) && !"file".equals(type)) throw ApiError.field(400, "type", "Must be dir or file");
        checkName(sc, parent, name, null);
        Store.Node x = new Store.Node(); x.id = id == null || id.isEmpty() ? Store.newId() : id; x.owner = sc.owner; x.type = type;
        x.name = name; x.parentId = parent; x.created = x.updated = st.now(); x.clientData = J.obj(b, "client_data");
        if ("file".equals(type)) {
            String src = J.str(b, "file_source");
            if (src != null) {
                Store.Node from = nodeFromUrl(r, src); if (!"file".equals(from.type)) throw ApiError.field(400, "file_source", "Not a file");
                st.checkQuota(sc.owner, from.size);
                x.blob = from.blob; x.size = from.size; x.mime = from.mime; x.checksum = from.checksum; x.fileType = from.fileType;
            } else { x.blob = st.putBlob(new byte[0]); x.mime = mime(name); x.fileType = fileType(x.mime); x.checksum = Store.sha1(new byte[0]); }
        }
        st.nodes.put(x.id, x); record(x, "created", createdFields(x));
        srv.emit(List.of(sc.owner), "fs", "node_created", J.o("id", x.id));
        return x;
    }
    private static JsonObject createdFields(Store.Node x) {
        return J.o("name", x.name, "parent_id", x.parentId, "is_trashed", x.trashed, "file_info", fileInfo(x), "client_data", x.clientData, "is_shared", false);
    }
    private Store.Node patch(Req r, Scope sc, String id, JsonObject b) {
        if (!sc.write) throw new ApiError(403, "PermissionDenied", "Read-only share");
        Store.Node x = node(sc, id); if (x == null || x.id.equals(sc.root)) throw new ApiError(403, "PermissionDenied", "The root cannot be changed");
        JsonObject f = new JsonObject();
        String parent = b.has("parent_id") ? folder(sc, J.str(b, "parent_id")) : x.parentId;
        if (!parent.equals(x.parentId) && !parent.isEmpty() && within(st.nodes.get(parent), x.id))
            throw new ApiError(422, "ValidationError", "It is not possible to move the source node into itself");
        String name = b.has("name") ? J.str(b, "name") : x.name;
        if (!name.equals(x.name) || !parent.equals(x.parentId)) checkName(sc, parent, name, x.id);
        if (!name.equals(x.name)) { x.name = name; f.addProperty("name", name); }
        if (!parent.equals(x.parentId)) { x.parentId = parent; f.addProperty("parent_id", parent); }
        if (b.has("is_trashed")) {
            boolean t = b.get("is_trashed").getAsBoolean();
            if (!t && !x.parentId.isEmpty() && st.nodes.containsKey(x.parentId) && st.nodes.get(x.parentId).trashed) { x.parentId = ""; f.addProperty("parent_id", ""); }
            for (Store.Node d : subtree(x)) {
                if (d.trashed == t && d != x) continue;
                d.trashed = t; d.explicitlyTrashed = t && d == x; d.updated = st.now();
                if (d != x) record(d, "changed", J.o("is_trashed", t));
            }
            f.addProperty("is_trashed", t);
        }
        if (b.has("client_data")) { x.clientData = J.obj(b, "client_data"); f.add("client_data", x.clientData); }
        x.updated = st.now(); record(x, "changed", f);
        srv.emit(List.of(sc.owner), "fs", "node_changed", J.o("id", x.id));
        return x;
    }
    private void delete(Scope sc, String id) {
        if (!sc.write) throw new ApiError(403, "PermissionDenied", "Read-only share");
        Store.Node x = node(sc, id); if (x == null || x.id.equals(sc.root)) throw new ApiError(403, "PermissionDenied", "The root cannot be deleted");
        List<Store.Node> all = subtree(x);
        for (int i = all.size() - 1; i >= 0; i--) {
            Store.Node d = all.get(i); st.nodes.remove(d.id); record(d, "deleted", null);
            st.shares.values().removeIf(s -> "node".equals(s.kind) && s.target.equals(d.id));
        }
        srv.emit(List.of(sc.owner), "fs", "node_deleted", J.o("id", x.id));
    }
    List<Store.Node> subtree(Store.Node x) {
        List<Store.Node> l = new ArrayList<>(); l.add(x);
        for (int i = 0; i < l.size(); i++) { String pid = l.get(i).id; for (Store.Node c : st.nodes.values()) if (c.owner == x.owner && pid.equals(c.parentId)) l.add(c); }
        return l;
    }
    private void record(Store.Node x, String action, JsonObject fields) {
        Store.Hist h = new Store.Hist(); h.id = Store.newId(); h.owner = x.owner; h.nodeId = x.id; h.action = action; h.at = st.now();
        h.node = J.o("type", x.type, "name", x.name, "parent_id", x.parentId); h.fields = fields; st.history.add(h);
    }

    /** Resolves a node link (own tree or a share the caller may read). */
    Store.Node nodeFromUrl(Req r, String url) {
        List<String> s = Req.segs(url); Store.User me = r.auth(); int i = s.indexOf("nodes");
        if (i < 0 || i + 1 >= s.size()) throw new ApiError(422, "ValidationError", "Node has not found");
        String id = s.get(i + 1); Store.Node x = st.nodes.get(id);
        int sw = s.indexOf("shared_with_me");
        if (sw >= 0 && sw + 2 < s.size()) {
            Store.Share sh = st.shares.get(s.get(sw + 2));
            if (sh == null || !srv.shares.allowed(sh, me)) throw new ApiError(422, "ValidationError", "Node has not found");
            Scope sc = scope(r, sh, me); return node(sc, id);
        }
        if (x == null || !(x.owner == me.id || srv.shares.canRead(me, x))) throw new ApiError(422, "ValidationError", "Node has not found");
        return x;
    }

    // ------------------------------------------------------------------ history, search, copy, batches

    private Object history(Req r, Scope sc) {
        long from = J.parseIso(r.param("created__gte"), 0), to = J.parseIso(r.param("created__lt"), Long.MAX_VALUE);
        List<JsonElement> l = new ArrayList<>();
        for (Store.Hist h : st.history) {
            if (h.owner != sc.owner || h.at < from || h.at >= to) continue;
            Store.Node cur = st.nodes.get(h.nodeId);
            if (!sc.root.isEmpty()) {
                String pid = J.str(h.node, "parent_id");
                boolean in = cur != null ? within(cur, sc.root) && !cur.id.equals(sc.root) : st.nodes.containsKey(pid) && within(st.nodes.get(pid), sc.root);
                if (!in) continue;
            }
            JsonObject rec = J.o("id", h.id, "node_id", h.nodeId, "type", J.str(h.node, "type"), "name", cur != null ? cur.name : J.str(h.node, "name"),
                    "parent_id", cur != null ? cur.parentId : J.str(h.node, "parent_id"), "action", h.action, "state", "done",
                    "created", J.iso(h.at), "updated", J.iso(h.at), "fields", h.fields);
            if (cur != null) { JsonObject n = node(r, sc, cur); rec.add("_links", n.get("_links")); rec.add("_embedded", n.get("_embedded")); }
            l.add(rec);
        }
        return r.page(l, "records", 100);
    }
    private Object search(Req r, Scope sc) {
        JsonObject b = r.json();
        if (b.has("source")) { // a node by its path, e.g. "/Documents/a.pdf"
            String path = J.str(b, "source"); Store.Node hit = byPath(sc, path); List<JsonElement> l = new ArrayList<>();
            if (hit != null) l.add(node(r, sc, hit));
            return searchAnswer(sc, l, J.o("path", path));
        }
        String path = J.str(b, "path"), pattern = J.str(b, "name_pattern"), ftype = J.str(b, "file_type"), type = J.str(b, "type");
        Store.Node start = path == null || path.isEmpty() || path.equals("/") ? null : byPath(sc, path);
        if (path != null && !path.isEmpty() && !path.equals("/") && start == null) throw ApiError.notFound("Path");
        String rx = pattern == null ? null : "(?i)" + (pattern.contains("*") ? java.util.regex.Pattern.quote(pattern).replace("*", "\\E.*\\Q") : ".*" + java.util.regex.Pattern.quote(pattern) + ".*");
        List<JsonElement> l = new ArrayList<>(); long limit = J.num(b, "limit", 1000);
        for (Store.Node x : tree(sc)) {
            if (x.trashed || (start != null && (x == start || !within(x, start.id))) || l.size() >= limit) continue;
            if ((rx == null || x.name.matches(rx)) && (ftype == null || ftype.isEmpty() || ftype.equals(x.fileType)) && (type == null || type.isEmpty() || type.equals(x.type)))
                l.add(node(r, sc, x));
        }
        return searchAnswer(sc, l, J.o("path", path, "name_pattern", pattern, "file_type", ftype, "type", type == null ? "search" : type));
    }
    private JsonObject searchAnswer(Scope sc, List<JsonElement> all, JsonObject query) {
        long now = st.now();
        return J.o("id", Store.newId(), "created", J.iso(now), "updated", J.iso(now), "expires", J.iso(now + 3_600_000L),
                "query", query, "_links", J.links("self", sc.base + "/searcher"), "_embedded", J.o("nodes", J.arr(all)));
    }
    Store.Node byPath(Scope sc, String path) {
        String parent = sc.root; Store.Node cur = sc.root.isEmpty() ? null : st.nodes.get(sc.root);
        for (String part : path.split("/")) {
            if (part.isEmpty()) continue; Store.Node next = null;
            for (Store.Node x : st.nodes.values()) if (x.owner == sc.owner && x.parentId.equals(parent) && !x.trashed && x.name.equals(part)) next = x;
            if (next == null) return null; cur = next; parent = next.id;
        }
        return cur;
    }

    private Object copyTask(Req r, Scope sc, JsonObject b) {
        if (!sc.write) throw new ApiError(403, "PermissionDenied", "Read-only share");
        String srcUrl = J.str(b, "source"); JsonObject dest = J.obj(b, "destination");
        if (srcUrl == null || dest == null) throw ApiError.field(400, "source", "Required");
        Store.Node src = nodeFromUrl(r, srcUrl);
        String parent; try { parent = folder(sc, J.str(dest, "parent_id")); } catch (ApiError e) { throw new ApiError(422, "ValidationError", "Node has not found"); }
        if (!parent.isEmpty() && src.owner == sc.owner && within(st.nodes.get(parent), src.id))
            throw new ApiError(422, "ValidationError", "It is not possible to copy the source node into itself");
        String name = J.str(dest, "name") == null ? src.name : J.str(dest, "name");
        if ("true".equals(J.str(dest, "unique_name"))) name = uniqueName(sc, parent, name); else checkName(sc, parent, name, null);
        List<Store.Node> from = subtree(src); long size = 0; for (Store.Node x : from) size += x.size;
        if (from.stream().anyMatch(x -> x.trashed && x != src)) from.removeIf(x -> x.trashed && x != src);
        st.checkQuota(sc.owner, size);
        Map<String, String> ids = new HashMap<>(); int dirs = 0, files = 0; Store.Node top = null;
        for (Store.Node x : from) {
            Store.Node c = Store.GSON.fromJson(Store.GSON.toJson(x), Store.Node.class);
            c.id = Store.newId(); c.owner = sc.owner; c.trashed = c.explicitlyTrashed = false; c.created = c.updated = st.now();
            c.parentId = x == src ? parent : ids.get(x.parentId); if (x == src) { c.name = name; top = c; }
            ids.put(x.id, c.id); st.nodes.put(c.id, c); record(c, "created", createdFields(c));
            if ("dir".equals(c.type)) dirs++; else files++;
        }
        long now = st.now(); String tid = Store.newId();
        JsonObject task = J.o("id", tid, "created", J.iso(now), "updated", J.iso(now), "state", "done",
                "source", J.o("name", src.name, "url", srcUrl), "destination", J.o("id", top.id, "name", top.name, "url", sc.base + "/nodes/" + top.id + "/"),
                "progress", J.o("copied_dirs", dirs, "copied_files", files), "_links", J.links("self", sc.base + "/dir_copy_tasks/" + tid));
        List<JsonObject> l = st.copyTasks.computeIfAbsent(sc.owner, k -> new ArrayList<>()); l.add(task); if (l.size() > 100) l.remove(0);
        srv.emit(List.of(sc.owner), "fs", "node_created", J.o("id", top.id));
        return Res.of(201, task);
    }

    private Object batch(Req r, Store.User u) {
        JsonArray reqs = r.json().has("requests") ? r.json().getAsJsonArray("requests") : new JsonArray();
        List<JsonObject> done = new ArrayList<>(); long now = st.now(); String token = r.header("Mountbit-Auth");
        for (JsonElement e : reqs) {
            JsonObject q = e.getAsJsonObject(); String url = J.str(q, "url"), method = J.str(q, "method");
            JsonElement params = q.get("params");
            String target = url == null ? "/" : url.replaceFirst("^[a-z]+://[^/]+", "");
            Map<String, String> h = new HashMap<>(r.headers); h.put("Content-Type", "application/json");
            Req sub = new Req(st, method == null ? "GET" : method.toUpperCase(Locale.ROOT), target, h,
                    params == null || params.isJsonNull() ? new byte[0] : params.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8), r.base);
            int status; JsonElement body;
            try {
                Object res = srv.route(sub); status = res == null ? 204 : res instanceof Res ? ((Res) res).status : 200;
                body = res instanceof JsonElement ? (JsonElement) res : null;
            } catch (ApiError x) { status = x.status; body = x.body; }
            done.add(J.o("id", Store.newId(), "created", J.iso(now), "updated", J.iso(st.now()), "state", "done", "author_id", u.id,
                    "author_token_id", token == null ? "" : token.substring(0, Math.min(24, token.length())), "user_agent", r.header("User-Agent"),
                    "result", J.o("status", status, "body", body), "_links", J.links("self", url)));
        }
        st.batches.put(u.id, done);
        return J.o("id", Store.newId(), "created", J.iso(now), "updated", J.iso(st.now()), "state", "done", "author_id", u.id,
                "author_token_id", "", "user_agent", r.header("User-Agent"), "_links", J.links("self", r.url(r.path)));
    }

    // ------------------------------------------------------------------ resumable uploads

    private Object upload(Req r) {
        Store.User owner = r.userOf(r.seg.get(3)), me = r.auth();
        String nodeId = r.seg.size() == 9 ? r.seg.get(8) : null, key = "fs:" + owner.id + ":" + r.seg.get(6) + (nodeId == null ? "" : ":" + nodeId);
        if (owner.id != me.id) {
            Store.Upload up = st.uploads.get(key); String parent = J.str(up != null ? up.params : r.uploadParams(), "parent_id");
            Store.Node pn = parent == null ? null : st.nodes.get(nodeId != null ? nodeId : parent);
            if (pn == null || pn.owner != owner.id || !srv.shares.canWrite(me, pn)) throw new ApiError(403, "PermissionDenied", "Not allowed");
        }
        return Uploads.serve(r, st, key, owner.id, up -> finish(r, owner, up, nodeId));
    }
    private JsonObject finish(Req r, Store.User owner, Store.Upload up, String versionOf) {
        JsonObject p = up.params; byte[] data = st.blob(up.blob);
        Scope sc = new Scope(); sc.owner = owner.id; sc.base = r.url("api/2/users/" + owner.id + "/fs/root"); sc.write = true;
        String id = versionOf != null ? versionOf : J.str(p, "node_id");
        Store.Node x = id == null ? null : st.nodes.get(id);
        if (x != null && (x.owner != owner.id || !"file".equals(x.type))) throw new ApiError(409, "NodeAlreadyExists", "A node with this id already exists");
        if (x == null) {
            String parent = folder(sc, J.str(p, "parent_id")), name = J.str(p, "name");
            if (name == null) throw ApiError.field(400, "name", "Required");
            if ("true".equals(J.str(p, "unique_name"))) name = uniqueName(sc, parent, name);
            else for (Store.Node old : new ArrayList<>(st.nodes.values())) // a file uploaded under a file's name takes its place
                if (old.owner == owner.id && old.parentId.equals(parent) && !old.trashed && "file".equals(old.type) && old.name.equalsIgnoreCase(name)) delete(sc, old.id);
            checkName(sc, parent, name, null);
            x = new Store.Node(); x.id = id == null ? Store.newId() : id; x.owner = owner.id; x.type = "file"; x.name = name; x.parentId = parent; x.created = st.now();
        }
        x.blob = up.blob; x.size = data.length; x.mime = mime(x.name); x.fileType = fileType(x.mime);
        x.checksum = J.str(p, "checksum") == null ? Store.sha1(data) : J.str(p, "checksum"); x.updated = st.now();
        if (J.obj(p, "client_data") != null) x.clientData = J.obj(p, "client_data");
        boolean isNew = !st.nodes.containsKey(x.id); st.nodes.put(x.id, x);
        record(x, isNew ? "created" : "changed", isNew ? createdFields(x) : J.o("file_info", fileInfo(x), "client_data", x.clientData));
        srv.emit(List.of(owner.id), "fs", isNew ? "node_created" : "node_changed", J.o("id", x.id));
        return node(r, sc, x);
    }

    // ------------------------------------------------------------------ shared with me

    private Object sharedRoots(Req r, Store.User me) {
        List<JsonElement> l = new ArrayList<>();
        for (Store.Share sh : st.shares.values()) {
            if (!"node".equals(sh.kind) || sh.owner == me.id || !srv.shares.listed(sh, me) || !st.nodes.containsKey(sh.target)) continue;
            Scope sc = scope(r, sh, me); l.add(node(r, sc, st.nodes.get(sh.target)));
        }
        JsonObject page = r.page(l, "roots", 500);
        return page;
    }

    // ------------------------------------------------------------------ types

    static String mime(String name) {
        String n = name == null ? "" : name.toLowerCase(Locale.ROOT), m = URLConnection.guessContentTypeFromName(n);
        if (m != null) return m;
        String ext = n.substring(n.lastIndexOf('.') + 1);
        switch (ext) {
            case "heic": return "image/heic"; case "webp": return "image/webp"; case "mp4": case "m4v": return "video/mp4";
            case "mov": return "video/quicktime"; case "3gp": return "video/3gpp"; case "mkv": return "video/x-matroska";
            case "mp3": return "audio/mpeg"; case "m4a": return "audio/mp4"; case "ogg": return "audio/ogg"; case "pdf": return "application/pdf";
            case "doc": case "docx": return "application/msword"; case "xls": case "xlsx": return "application/vnd.ms-excel";
            case "zip": return "application/zip"; case "txt": return "text/plain"; default: return "application/octet-stream";
        }
    }
    static String fileType(String mime) {
        if (mime == null) return "binary";
        if (mime.startsWith("image/")) return "image"; if (mime.startsWith("video/")) return "video"; if (mime.startsWith("audio/")) return "audio";
        if (mime.equals("application/pdf")) return "ebook_adobe"; if (mime.contains("msword") || mime.contains("officedocument")) return "document_office";
        if (mime.contains("excel") || mime.contains("spreadsheet")) return "spreadsheet_office"; if (mime.startsWith("text/")) return "document_text";
        if (mime.contains("zip") || mime.contains("compressed")) return "archive"; return "binary";
    }
}
