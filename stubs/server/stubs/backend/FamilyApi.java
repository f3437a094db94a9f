/*
 * Replacement for the cloud-storage service's backend (test/run stand-in, not the real service).
 * Family cloud: create / rename / open / delete a family, members, invites and joining by the
 * invite hash. Each family has a shared photo profile (a user of its own) that all members use
 * through the ordinary photo calls; its quota is the owner's.
 */
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class FamilyApi implements BackendServer.Api {
    private static final long INVITE_TTL = 7L * 86_400_000L;
    private final BackendServer srv; private final Store st;
    FamilyApi(BackendServer srv) { this.srv = srv; this.st = srv.store; }

    @Override public Object handle(Req r) {
        if (r.is("GET", "api/2/users/*/families")) {
            Store.User u = r.self(r.p[0]); List<JsonElement> l = new ArrayList<>(); long size = 0;
            Store.Family f = st.familyOf(u.id);
            if (f != null) { l.add(family(r, f)); size = st.used(f.sharedUser); }
            JsonObject page = r.page(l, "families", 100); page.addProperty("storage_size", size);
            return r.boolParam("total_count") ? Res.of(200, page).header("X-Total-Count", l.size()) : page;
        }
        if (r.is("POST", "api/2/users/*/families")) return Res.of(201, family(r, create(r, r.self(r.p[0]))));
        if (r.is("PATCH", "api/2/users/*/families/*")) {
            Store.Family f = own(r, r.self(r.p[0]), r.p[1]); JsonObject b = r.json();
            if (b.has("name")) f.name = J.str(b, "name");
            if (b.has("is_opened")) { f.opened = b.get("is_opened").getAsBoolean(); if (f.opened) newHash(f); }
            f.updated = st.now(); return family(r, f);
        }
        if (r.is("DELETE", "api/2/users/*/families/*")) {
            Store.Family f = own(r, r.self(r.p[0]), r.p[1]); List<Long> who = st.audience(f.sharedUser);
            st.families.remove(f.id); srv.emit(who, "family", "family_deleted", J.o("id", f.id));
            return null;
        }
        if (r.is("GET", "api/2/users/*/families/*/members")) {
            Store.Family f = member(r, r.self(r.p[0]), r.p[1]); List<JsonElement> l = new ArrayList<>();
            for (Store.Member m : f.members) l.add(member(r, f, m));
            return J.o("_embedded", J.o("members", J.arr(l)), "_links", J.links("self", r.url(r.path)));
        }
        if (r.is("DELETE", "api/2/users/*/families/*/members/*")) {
            Store.User me = r.self(r.p[0]); Store.Family f = member(r, me, r.p[1]); Store.Member m = find(f, r.p[2]);
            if (m.userId == f.owner) throw new ApiError(405, "MethodNotAllowed", "The owner cannot be removed from the family");
            if (me.id != f.owner && m.userId != me.id) throw new ApiError(403, "PermissionDenied", "Only the owner removes other members");
            List<Long> who = st.audience(f.sharedUser); f.members.remove(m); f.invited.remove(m.phone); f.updated = st.now();
            srv.emit(who, "family", m.userId == me.id ? "family_member_left" : "family_member_revoked", J.o("id", m.id, "family_id", f.id, "user_id", m.userId));
            return null;
        }
        if (r.is("POST", "api/2/users/*/families/*/invites")) {
            Store.Family f = own(r, r.self(r.p[0]), r.p[1]); String who = r.param("phone_or_email");
            if (who == null || who.isBlank()) throw ApiError.field(400, "phone_or_email", "Required");
            if (!who.contains("@") && Store.digits(who).length() < 5) throw ApiError.field(400, "phone_or_email", "Incorrect phone number or email address");
            for (Store.Member m : f.members) if (Store.digits(who).equals(m.phone) && !m.phone.isEmpty())
                throw ApiError.field(400, "phone_or_email", "User with given phone or email already is member of the family");
            f.invited.add(Store.digits(who).isEmpty() ? who : Store.digits(who)); f.updated = st.now();
            Store.User invitee = st.userByPhone(who);
            if (invitee != null) srv.emit(List.of(invitee.id), "family", "family_invite", J.o("family_id", f.id, "invite_hash", f.hash));
            Store.Member m = new Store.Member(); m.id = Store.newId(); m.phone = Store.digits(who); m.name = who; m.role = "member"; m.created = m.updated = st.now();
            return Res.of(201, member(r, f, m));
        }
        if (r.is("POST", "api/2/family_cloud/open_families/*/members")) return Res.of(201, join(r, r.auth(), r.p[0]));
        if (r.is("PATCH", "api/2/family_cloud/families/*/members/*")) {
            Store.User me = r.auth(); Store.Family f = st.families.get(r.p[0]);
            if (f == null || f.members.stream().noneMatch(m -> m.userId == me.id)) throw ApiError.notFound("Family");
            Store.Member m = find(f, r.p[1]);
            if (me.id != f.owner && m.userId != me.id) throw new ApiError(403, "PermissionDenied", "Only the owner renames other members");
            String name = r.need("name"); m.name = name; m.updated = st.now();
            srv.emit(st.audience(f.sharedUser), "family", "family_member_renamed", J.o("id", m.id, "family_id", f.id, "name", name));
            return member(r, f, m);
        }
        return BackendServer.NO;
    }

    private Store.Family create(Req r, Store.User u) {
        if (st.familyOf(u.id) != null) throw new ApiError(409, "UserMemberOfOtherFamily", "The user is already a member of a family");
        Store.Family f = new Store.Family(); f.id = Store.newId(); f.owner = u.id; f.created = f.updated = st.now();
        f.name = r.param("name") == null ? "" : r.param("name"); f.opened = r.boolParam("is_opened");
        Store.User shared = st.newUser(null); shared.shared = true; shared.name = f.name; shared.phone = ""; f.sharedUser = shared.id;
        newHash(f); f.members.add(newMember(u, "owner", u.name));
        st.families.put(f.id, f); srv.emit(List.of(u.id), "family", "family_created", J.o("id", f.id));
        return f;
    }
    private JsonObject join(Req r, Store.User u, String hash) {
        Store.Family f = null; for (Store.Family x : st.families.values()) if (hash.equals(x.hash)) f = x;
        if (f == null || f.hashExpires < st.now()) throw ApiError.notFound("Family");
        for (Store.Member m : f.members) if (m.userId == u.id) throw new ApiError(409, "UserAlreadyMemberOfFamily", "Already a member of this family");
        if (st.familyOf(u.id) != null) throw new ApiError(409, "UserMemberOfOtherFamily", "Already a member of another family");
        if (!f.opened && !f.invited.contains(u.phone)) throw new ApiError(403, "PermissionDenied", "The family is closed");
        String name = r.param("name"); Store.Member m = newMember(u, "member", name == null || name.isBlank() ? u.name : name);
        f.members.add(m); f.invited.remove(u.phone); f.updated = st.now();
        srv.emit(st.audience(f.sharedUser), "family", "family_user_joined", J.o("id", m.id, "family_id", f.id, "user_id", u.id));
        return member(r, f, m);
    }
    private Store.Member newMember(Store.User u, String role, String name) {
        Store.Member m = new Store.Member(); m.id = Store.newId(); m.userId = u.id; m.phone = u.phone; m.name = name; m.role = role; m.created = m.updated = st.now();
        return m;
    }
    private void newHash(Store.Family f) { f.hash = Store.newId(); f.hashExpires = st.now() + INVITE_TTL; }
    private Store.Family member(Req r, Store.User me, String id) {
        Store.Family f = st.families.get(id);
        if (f == null || f.members.stream().noneMatch(m -> m.userId == me.id)) throw ApiError.notFound("Family");
        return f;
    }
    private Store.Family own(Req r, Store.User me, String id) {
        Store.Family f = member(r, me, id);
        if (f.owner != me.id) throw new ApiError(403, "PermissionDenied", "Only the owner may do this");
        return f;
    }
    private static Store.Member find(Store.Family f, String id) {
        for (Store.Member m : f.members) if (m.id.equals(id)) return m;
        throw ApiError.notFound("Member");
    }
    private JsonObject family(Req r, Store.Family f) {
        String self = r.url("api/2/users/" + f.owner + "/families/" + f.id);
        JsonObject links = J.links("self", self, "family_photos", r.url("api/2/users/" + f.sharedUser + "/photos"), "members", self + "/members",
                "invites", self + "/invites", "open_family", f.opened ? r.url("api/2/family_cloud/open_families/" + f.hash) : null);
        links.add("member", J.tlink(self + "/members/{member_id}"));
        return J.o("id", f.id, "owner_id", f.owner, "name", f.name, "created", f.created, "updated", f.updated, "invite_hash", f.hash,
                "invite_expires", f.hashExpires, "shared_user_id", f.sharedUser, "is_opened", f.opened, "_links", links);
    }
    private JsonObject member(Req r, Store.Family f, Store.Member m) {
        String self = r.url("api/2/users/" + f.owner + "/families/" + f.id + "/members/" + m.id);
        return J.o("id", m.id, "user_id", m.userId, "name", m.name, "role", m.role, "created", J.iso(m.created), "updated", J.iso(m.updated),
                "phone_or_email", m.phone, "_links", J.links("self", self, "role", self + "/role"));
    }
}
