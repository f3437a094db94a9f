/*
 * Replacement for the cloud-storage service's backend (test/run stand-in, not the real service).
 * Shared links and collaborators of albums and of files/folders, public share meta and password
 * tokens (/api/2/shares/...), and the albums shared with the caller. Who may read or edit a shared
 * album or node is decided here (owner, family members, collaborators, users who opened the link).
 */
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class SharesApi implements BackendServer.Api {
    static final int MAX_COLLABORATORS = 10;
    private final BackendServer srv; private final Store st;
    SharesApi(BackendServer srv) { this.srv = srv; this.st = srv.store; }

    @Override public Object handle(Req r) {
        List<String> s = r.seg;
        // {album}/share[/collaborators[/{id}]]  and  {node}/share[/collaborators[/{id}]]
        int at = -1; String kind = null;
        if (r.under("api/2/users/*/photos/albums/*/share")) { at = 7; kind = "album"; }
        if (r.under("api/?/users/*/fs/root/nodes/*/share")) { at = 8; kind = "node"; }
        if (kind != null) return share(r, kind, s.get(3), s.get(at - 1), s.subList(at + 1, s.size()));
        if (r.is("GET", "api/2/shares/*")) return meta(r, live(r.p[0], r.user()));
        if (r.is("POST", "api/2/shares/*/tokens")) return token(r, live(r.p[0], r.user()));
        if (r.is("GET", "api/2/users/*/shared_with_me/photo_albums")) {
            Store.User me = r.self(r.p[0]); List<JsonElement> l = new ArrayList<>();
            for (Store.Share sh : st.shares.values())
                if ("album".equals(sh.kind) && listed(sh, me) && st.albums.containsKey(sh.target)) l.add(srv.photos.album(r, st.albums.get(sh.target), 1));
            return r.page(l, "albums", 100);
        }
        if (r.under("api/2/users/*/shared_with_me/photo_albums/*")) {
            Store.User me = r.self(s.get(3)); Store.Share sh = st.shares.get(s.get(6));
            if (sh == null || !"album".equals(sh.kind) || !allowed(sh, me) || !st.albums.containsKey(sh.target)) throw ApiError.notFound("Share");
            if (s.size() == 7 && r.method.equals("DELETE")) { sh.hidden.add(me.id); sh.opened.remove(me.id); return J.o("id", sh.id); }
            if (s.size() == 7) return srv.photos.album(r, st.albums.get(sh.target), 1);
            if (s.size() == 8 && s.get(7).equals("share") && r.method.equals("GET")) return shareJson(r, sh);
        }
        return BackendServer.NO;
    }

    // ------------------------------------------------------------------ rules

    Store.Share shareOf(String kind, String target) {
        for (Store.Share sh : st.shares.values()) if (kind.equals(sh.kind) && target.equals(sh.target)) return sh;
        return null;
    }
    private boolean expired(Store.Share sh) { return sh.expires != null && !sh.expires.isEmpty() && J.parseIso(sh.expires, Long.MAX_VALUE) < st.now(); }
    private Store.Collab collab(Store.Share sh, Store.User me) {
        if (me == null) return null;
        for (Store.Collab c : sh.collabs.values()) if (!Store.digits(c.phoneOrEmail).isEmpty() && Store.digits(c.phoneOrEmail).equals(me.phone)) return c;
        return null;
    }
    private boolean owns(Store.Share sh, Store.User me) { return me != null && st.audience(sh.owner).contains(me.id); }
    /** The caller may open what the share points at. */
    boolean allowed(Store.Share sh, Store.User me) {
        if (me == null) return false; if (owns(sh, me)) return true; if (expired(sh)) return false;
        if (collab(sh, me) != null) return true;
        return sh.opened.contains(me.id) && !"collaborators".equals(sh.accessType);
    }
    boolean listed(Store.Share sh, Store.User me) { return !owns(sh, me) && !sh.hidden.contains(me.id) && allowed(sh, me); }
    boolean canEdit(Store.Share sh, Store.User me) {
        if (owns(sh, me)) return true; if (!allowed(sh, me)) return false;
        Store.Collab c = collab(sh, me); return "write".equals(c != null ? c.permission : sh.permission);
    }
    boolean canRead(Store.User me, Store.Node x) { return shareOver(me, x, false); }
    boolean canWrite(Store.User me, Store.Node x) { return x.owner == me.id || shareOver(me, x, true); }
    private boolean shareOver(Store.User me, Store.Node x, boolean write) {
        for (int i = 0; x != null && i < 1000; i++) {
            Store.Share sh = shareOf("node", x.id);
            if (sh != null && (write ? canEdit(sh, me) : allowed(sh, me))) return true;
            x = st.nodes.get(x.parentId);
        }
        return false;
    }
    private Store.Share live(String id, Store.User me) {
        Store.Share sh = st.shares.get(id);
        if (sh == null || (expired(sh) && !owns(sh, me))) throw ApiError.notFound("Shared link");
        return sh;
    }

    // ------------------------------------------------------------------ JSON

    String shareUrl(Req r, Store.Share sh) {
        return r.url("album".equals(sh.kind) ? "api/2/users/" + sh.owner + "/photos/albums/" + sh.target + "/share"
                : "api/2/users/" + sh.owner + "/fs/root/nodes/" + sh.target + "/share");
    }
    JsonObject shareJson(Req r, Store.Share sh) {
        String u = shareUrl(r, sh);
        return J.o("id", sh.id, "created", J.iso(sh.created), "updated", J.iso(sh.updated), "access_type", sh.accessType, "expires", sh.expires,
                "permission", sh.permission, "collaborators_count", sh.collabs.size(),
                "_links", J.links("self", u, "public_url", r.url(("album".equals(sh.kind) ? "links/" : "links/fs/") + sh.id), "collaborators", u + "/collaborators"));
    }
    private JsonObject collabJson(Req r, Store.Share sh, Store.Collab c) {
        return J.o("id", c.id, "created", J.iso(c.created), "updated", J.iso(c.updated), "phone_or_email", c.phoneOrEmail, "permission", c.permission,
                "firstOpened", c.firstOpened == 0 ? null : J.iso(c.firstOpened), "_links", J.links("self", shareUrl(r, sh) + "/collaborators/" + c.id));
    }
    private String resourceUrl(Req r, Store.Share sh, Store.User me, boolean mine) {
        if ("album".equals(sh.kind)) return r.url("api/2/users/" + sh.owner + "/photos/albums/" + sh.target);
        return mine ? r.url("api/2/users/" + sh.owner + "/fs/root/nodes/" + sh.target + "/")
                : r.url("api/3/users/" + me.id + "/shared_with_me/fs/" + sh.id + "/");
    }

    // ------------------------------------------------------------------ share of one album or node

    /** An album whose link came or went is listed under another type: its owner's clients hear of it. */
    private void albumChanged(Req r, String kind, String target) {
        if ("album".equals(kind)) srv.emitProfile(st.albums.get(target).profile, "photos_album_changed", srv.photos.album(r, st.albums.get(target), 1));
    }

    private Object share(Req r, String kind, String uid, String target, List<String> rest) {
        Store.User me = r.auth(); Store.User owner = r.userOf(uid);
        boolean exists = "album".equals(kind) ? st.albums.containsKey(target) && st.albums.get(target).profile == owner.id
                : st.nodes.containsKey(target) && st.nodes.get(target).owner == owner.id;
        if (!exists) throw ApiError.notFound("album".equals(kind) ? "Album" : "Node");
        Store.Share sh = shareOf(kind, target);
        boolean mine = st.audience(owner.id).contains(me.id);
        if (!mine && (sh == null || !allowed(sh, me) || !r.method.equals("GET"))) throw new ApiError(sh == null ? 404 : 403, "PermissionDenied", "Not allowed");
        if (rest.isEmpty()) {
            switch (r.method) {
                case "GET": if (sh == null) throw ApiError.notFound("Shared link"); return shareJson(r, sh);
                case "PUT": {
                    if (sh == null) { sh = new Store.Share(); sh.id = Store.newId(); sh.kind = kind; sh.target = target; sh.owner = owner.id; sh.created = st.now(); st.shares.put(sh.id, sh); }
                    sh.accessType = "all"; sh.password = null; sh.expires = null; sh.permission = "read";
                    configure(r, sh); srv.emit(st.audience(owner.id), "album".equals(kind) ? "photos" : "fs", "link_created", shareJson(r, sh));
                    albumChanged(r, kind, target);
                    return shareJson(r, sh);
                }
                case "PATCH": if (sh == null) throw ApiError.notFound("Shared link"); configure(r, sh); return shareJson(r, sh);
                case "DELETE":
                    if (sh == null) throw ApiError.notFound("Shared link");
                    st.shares.remove(sh.id); srv.emit(st.audience(owner.id), "album".equals(kind) ? "photos" : "fs", "link_deleted", J.o("id", sh.id));
                    albumChanged(r, kind, target);
                    return null;
                default: return BackendServer.NO;
            }
        }
        if (!rest.get(0).equals("collaborators")) return BackendServer.NO;
        if (sh == null) throw ApiError.notFound("Shared link");
        if (rest.size() == 1 && r.method.equals("GET")) {
            List<JsonElement> l = new ArrayList<>(); for (Store.Collab c : sh.collabs.values()) l.add(collabJson(r, sh, c));
            return J.o("max_collaborators_count", MAX_COLLABORATORS, "_links", J.links("self", shareUrl(r, sh) + "/collaborators"), "_embedded", J.o("collaborators", J.arr(l)));
        }
        if (rest.size() == 1 && r.method.equals("POST")) {
            String who = r.need("phone_or_email"), perm = r.param("permission") == null ? "read" : r.param("permission");
            if (!who.contains("@") && Store.digits(who).length() < 5) throw ApiError.field(400, "phone_or_email", "Incorrect phone number or email address");
            if (Store.digits(who).equals(owner.phone) || st.audience(owner.id).stream().anyMatch(id -> Store.digits(who).equals(st.user(id).phone)))
                throw ApiError.field(400, "phone_or_email", "The owner of the share cannot be a collaborator");
            for (Store.Collab c : sh.collabs.values()) if (who.contains("@") ? c.phoneOrEmail.equalsIgnoreCase(who) : Store.digits(c.phoneOrEmail).equals(Store.digits(who)))
                throw ApiError.field(400, "phone_or_email", "This collaborator already added");
            if (sh.collabs.size() >= MAX_COLLABORATORS) {
                ApiError e = new ApiError(400, "CollaboratorsCountExceededError", "Too many collaborators"); e.body.add("detail", J.o("max_count", MAX_COLLABORATORS)); throw e;
            }
            Store.Collab c = new Store.Collab(); c.id = Store.newId(); c.phoneOrEmail = who; c.permission = perm; c.created = c.updated = st.now();
            sh.collabs.put(c.id, c); sh.updated = st.now();
            Store.User invitee = st.userByPhone(who);
            if (invitee != null) srv.emit(List.of(invitee.id), "album".equals(kind) ? "photos" : "fs", "share_invitation_sent", shareJson(r, sh));
            return Res.of(201, collabJson(r, sh, c));
        }
        Store.Collab c = rest.size() == 2 ? sh.collabs.get(rest.get(1)) : null;
        if (c == null) throw ApiError.notFound("Collaborator");
        if (r.method.equals("GET")) return collabJson(r, sh, c);
        if (r.method.equals("PATCH")) { c.permission = r.need("permission"); c.updated = st.now(); return collabJson(r, sh, c); }
        if (r.method.equals("DELETE")) { sh.collabs.remove(c.id); sh.updated = st.now(); return null; }
        return BackendServer.NO;
    }
    private void configure(Req r, Store.Share sh) {
        JsonObject b = r.json();
        if (b.has("access_type") && J.str(b, "access_type") != null) sh.accessType = J.str(b, "access_type");
        if (!List.of("all", "password", "collaborators").contains(sh.accessType)) throw ApiError.field(400, "access_type", "Unknown access type");
        if (b.has("password")) sh.password = J.str(b, "password");
        if (b.has("expires")) sh.expires = J.str(b, "expires");
        if (b.has("permission") && J.str(b, "permission") != null) sh.permission = J.str(b, "permission");
        if ("password".equals(sh.accessType) && (sh.password == null || sh.password.isBlank())) throw ApiError.field(400, "password", "Required");
        if (!"password".equals(sh.accessType)) sh.password = null;
        sh.updated = st.now();
    }

    // ------------------------------------------------------------------ public side

    private Object meta(Req r, Store.Share sh) {
        Store.User me = r.user(); boolean mine = owns(sh, me);
        String auth = r.header("Authorization");
        if (me != null && auth != null && sh.id.equals(st.shareTokens.get(auth.replaceFirst("(?i)^(bearer|jwt)\\s+", "").trim()))) sh.opened.add(me.id);
        if (me != null && !mine && "all".equals(sh.accessType)) { sh.opened.add(me.id); sh.hidden.remove(me.id); }
        Store.Collab c = collab(sh, me); if (c != null && c.firstOpened == 0) c.firstOpened = st.now();
        JsonObject links = J.links("self", r.url("api/2/shares/" + sh.id));
        if (mine) links.add("my_resource", J.link(resourceUrl(r, sh, me, true)));
        else if (allowed(sh, me)) links.add("not_my_resource", J.link(resourceUrl(r, sh, me, false)));
        if ("password".equals(sh.accessType) && !mine) links.add("tokens", J.link(r.url("api/2/shares/" + sh.id + "/tokens")));
        return J.o("id", sh.id, "access_type", sh.accessType, "share_type", "album".equals(sh.kind) ? "photo_album" : "fs_node", "_links", links);
    }
    private Object token(Req r, Store.Share sh) {
        if (!"password".equals(sh.accessType)) throw new ApiError(400, "ValidationError", "This link has no password");
        String pw = r.param("password");
        if (pw == null || !pw.equals(sh.password)) throw ApiError.field(400, "password", "Incorrect password");
        Store.User me = r.user(); if (me != null) { sh.opened.add(me.id); sh.hidden.remove(me.id); }
        String t = Store.newId() + Store.newId(); st.shareTokens.put(t, sh.id);
        JsonObject links = J.links("self", r.url("api/2/shares/" + sh.id + "/tokens"));
        if (me != null) links.add("not_my_resource", J.link(resourceUrl(r, sh, me, false)));
        return Res.of(201, J.o("token", t, "expires", J.iso(st.now() + 86_400_000L), "_links", links));
    }
}
