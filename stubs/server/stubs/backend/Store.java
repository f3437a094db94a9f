/*
 * Replacement for the cloud-storage service's backend (test/run stand-in, not the real service).
 * Shared state of the replacement: users, tokens, files, photos, albums, shares, families, the
 * document wallet and contact books. Kept in memory and, when a data folder is given, written to
 * <folder>/state.json after every change; uploaded bytes go to <folder>/blobs/.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {
    static final long DEFAULT_QUOTA = 10L * 1024 * 1024 * 1024;
    private static final SecureRandom RND = new SecureRandom();
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    static final class User {
        long id; String phone = "", name = "", password, lang = "en", timezone = "UTC", reservePhone = "";
        long created, lastLogin, quota = DEFAULT_QUOTA; boolean shared; // shared = a family's photo profile
        Map<String, JsonObject> settings = new LinkedHashMap<>();
        Map<String, JsonObject> provisioner = new LinkedHashMap<>();
        Map<String, String> push = new LinkedHashMap<>();
    }
    static final class Otp { String phone, code; long expires; int attempts; }
    static final class Node {
        String id, type, name, parentId = "", mime, checksum, blob, fileType; long owner, size, created, updated;
        boolean trashed, explicitlyTrashed; JsonObject clientData;
    }
    static final class Hist { String id, nodeId, action; long owner, at; JsonObject node; JsonObject fields; }
    static final class Item {
        String id, type, fileName, mime, checksum, blob, description, opId; long profile, size, created, updated, deleted, taken;
        int width, height; boolean favorite; JsonObject clientData, geo;
        Map<String, String> extBlobs = new LinkedHashMap<>(); Map<String, Long> extSizes = new LinkedHashMap<>();
        Map<String, Long> events = new LinkedHashMap<>();   // client events' counters (open, view, send), summed
    }
    static final class Album {
        String id, description = "", type = "simple", smartAlg = ""; long profile, created, updated; boolean viewed, sharedEdit;
        List<String> items = new ArrayList<>();
    }
    static final class Op {
        String id, action, albumId, globalId; long profile, created, updated; boolean trash; JsonArray output = new JsonArray();
    }
    static final class Collab { String id, phoneOrEmail, permission; long created, updated, firstOpened; }
    static final class Share {
        String id, kind, target, accessType = "all", permission = "read", password, expires; long owner, created, updated;
        Map<String, Collab> collabs = new LinkedHashMap<>(); Set<Long> opened = new LinkedHashSet<>(); Set<Long> hidden = new LinkedHashSet<>();
    }
    static final class Member { String id, name, role, phone; long userId, created, updated; }
    static final class Family {
        String id, name = "", hash; long owner, sharedUser, created, updated, hashExpires; boolean opened;
        List<Member> members = new ArrayList<>(); Set<String> invited = new LinkedHashSet<>();
    }
    static final class Person { String id, name, color; long created, updated; }
    static final class DocType { String id, name, personId, previewId = ""; long created, updated; }
    static final class Doc {
        String id, typeId, personId, checksum, key, keyAlg, iv, meta, mime, opId; long created, updated, sourceSize, size;
        Map<String, String> blobs = new LinkedHashMap<>();
    }
    static final class Wallet {
        String salt, validation; boolean enabled; int failures; long lockedUntil; JsonArray keys = new JsonArray();
        Map<String, Person> persons = new LinkedHashMap<>(); Map<String, DocType> types = new LinkedHashMap<>();
        Map<String, Doc> docs = new LinkedHashMap<>();
    }
    static final class Card { String key; long created, updated, deleted; JsonObject card; }
    static final class Book { String id, name; long user, created, updated, cardsUpdated; Map<String, Card> cards = new LinkedHashMap<>(); }
    static final class Upd { String id, bookId; long created; int status; String code; }
    static final class Upload { String key; long user, length; JsonObject params; String blob; long received; boolean done; String result; }

    // ---- state (persisted) ----
    long nextUserId = 1001;
    Map<Long, User> users = new LinkedHashMap<>();
    Map<String, Long> tokens = new LinkedHashMap<>();
    Map<String, Long> linkKeys = new HashMap<>();   // keys put into data links (?k=) for header-less downloads
    Map<String, Otp> otps = new LinkedHashMap<>();
    Map<String, Node> nodes = new LinkedHashMap<>();
    List<Hist> history = new ArrayList<>();
    Map<String, Item> items = new LinkedHashMap<>();
    Map<String, Album> albums = new LinkedHashMap<>();
    List<Op> ops = new ArrayList<>();
    Map<String, JsonObject> globalOps = new LinkedHashMap<>();
    Map<String, Share> shares = new LinkedHashMap<>();
    Map<String, Family> families = new LinkedHashMap<>();
    Map<Long, Wallet> wallets = new LinkedHashMap<>();
    Map<String, Book> books = new LinkedHashMap<>();
    Map<String, Upd> updates = new LinkedHashMap<>();
    Map<String, Upload> uploads = new LinkedHashMap<>();
    Map<Long, List<JsonObject>> batches = new HashMap<>();
    Map<Long, List<JsonObject>> copyTasks = new HashMap<>();
    Map<String, String> versions = new LinkedHashMap<>();
    Map<String, String> shareTokens = new HashMap<>();
    List<JsonObject> feedback = new ArrayList<>();
    long lastTime;

    transient File dir;
    transient Map<String, byte[]> memBlobs = new HashMap<>();
    transient Map<String, String> lastOtp = new HashMap<>();

    // ---- basics ----
    synchronized long now() { long t = System.currentTimeMillis(); lastTime = t > lastTime ? t : lastTime + 1; return lastTime; }
    static String newId() { byte[] b = new byte[12]; RND.nextBytes(b); return hex(b); }
    static String code6() { return String.format("%06d", RND.nextInt(1_000_000)); }
    static String hex(byte[] b) { StringBuilder s = new StringBuilder(); for (byte x : b) s.append(String.format("%02x", x)); return s.toString(); }
    static String sha1(byte[] data) {
        // the app's form: "sha1:" and the digest in URL-safe Base64 (ChecksumCalculatorImpl)
        try { return "sha1:" + java.util.Base64.getUrlEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(data)); } catch (Exception e) { throw new IllegalStateException(e); }
    }
    static String digits(String phone) { return phone == null ? "" : phone.replaceAll("[^0-9]", ""); }

    User user(long id) { return users.get(id); }
    User userByPhone(String phoneOrEmail) {
        String d = digits(phoneOrEmail);
        for (User u : users.values()) if (!u.shared && !d.isEmpty() && d.equals(u.phone)) return u;
        return null;
    }
    User newUser(String phone) {
        User u = new User(); u.id = nextUserId++; u.phone = digits(phone); u.name = phone == null ? "" : phone; u.created = now();
        users.put(u.id, u); AccountsApi.defaultSettings(u); return u;
    }
    String newToken(long userId) { String t = newId() + newId(); tokens.put(t, userId); return t; }
    String linkKey(long userId) {
        for (Map.Entry<String, Long> e : linkKeys.entrySet()) if (e.getValue() == userId) return e.getKey();
        String k = newId(); linkKeys.put(k, userId); return k;
    }

    Family familyOf(long userId) {
        for (Family f : families.values()) for (Member m : f.members) if (m.userId == userId) return f;
        return null;
    }
    Family familyBySharedUser(long profile) {
        for (Family f : families.values()) if (f.sharedUser == profile) return f; return null;
    }
    /** The users who see a photo profile: the user itself, or every member of the family it belongs to. */
    List<Long> audience(long profile) {
        List<Long> r = new ArrayList<>(); Family f = familyBySharedUser(profile);
        if (f == null) r.add(profile); else for (Member m : f.members) if (m.userId != 0) r.add(m.userId);
        return r;
    }
    long quota(long userId) {
        User u = users.get(userId); if (u == null) return 0;
        if (u.shared) { Family f = familyBySharedUser(userId); if (f != null && users.containsKey(f.owner)) return users.get(f.owner).quota; }
        return u.quota;
    }
    long used(long userId) {
        long s = 0;
        for (Item i : items.values()) if (i.profile == userId) { s += i.size; for (long x : i.extSizes.values()) s += x; }
        for (Node n : nodes.values()) if (n.owner == userId) s += n.size;
        Wallet w = wallets.get(userId); if (w != null) for (Doc d : w.docs.values()) s += d.size;
        for (Book b : books.values()) if (b.user == userId) s += GSON.toJson(b.cards).length();
        return s;
    }
    void checkQuota(long userId, long extra) {
        if (used(userId) + extra > quota(userId))
            throw new ApiError(402, "QuotaExceeded", "Storage quota exceeded");
    }

    // ---- blobs ----
    String putBlob(byte[] data) {
        String id = newId();
        if (dir == null) memBlobs.put(id, data);
        else try { File f = new File(dir, "blobs/" + id); f.getParentFile().mkdirs(); Files.write(f.toPath(), data); }
        catch (IOException e) { throw new IllegalStateException(e); }
        return id;
    }
    byte[] blob(String id) {
        if (id == null) return null;
        if (dir == null) return memBlobs.get(id);
        try { File f = new File(dir, "blobs/" + id); return f.exists() ? Files.readAllBytes(f.toPath()) : null; }
        catch (IOException e) { throw new IllegalStateException(e); }
    }
    /** Appends to a growing (upload) blob and returns the new length. */
    long appendBlob(String id, byte[] data) {
        byte[] old = blob(id); byte[] n = new byte[(old == null ? 0 : old.length) + data.length];
        if (old != null) System.arraycopy(old, 0, n, 0, old.length);
        System.arraycopy(data, 0, n, n.length - data.length, data.length);
        if (dir == null) memBlobs.put(id, n);
        else try { Files.write(new File(dir, "blobs/" + id).toPath(), n); } catch (IOException e) { throw new IllegalStateException(e); }
        return n.length;
    }

    // ---- persistence ----
    static Store open(File dir) {
        Store s = null;
        if (dir != null) {
            dir.mkdirs(); File f = new File(dir, "state.json");
            if (f.exists()) try { s = GSON.fromJson(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), Store.class); }
            catch (IOException e) { throw new IllegalStateException(e); }
        }
        if (s == null) s = new Store();
        s.dir = dir; s.memBlobs = new HashMap<>(); s.lastOtp = new HashMap<>();
        return s;
    }
    void save() {
        if (dir == null) return;
        try {
            File tmp = new File(dir, "state.json.tmp");
            Files.write(tmp.toPath(), GSON.toJson(this).getBytes(StandardCharsets.UTF_8));
            Files.move(tmp.toPath(), new File(dir, "state.json").toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) { throw new IllegalStateException(e); }
    }
}
