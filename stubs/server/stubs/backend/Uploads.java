/*
 * Replacement for the cloud-storage service's backend (test/run stand-in, not the real service).
 * The resumable (tus-style) upload protocol the app's uploaders speak, shared by files, photos and
 * the document wallet: PUT with an Upload-Params header starts it, HEAD reports Upload-Offset /
 * Upload-Length / Upload-Confirmed, PATCH with Upload-Offset continues it, GET returns
 * {"backend_response":{"json":...}} once done. The bytes are stored; the area builds the result.
 */
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.function.Function;

final class Uploads {
    private Uploads() { }

    /** Serves one upload URL; finish turns the complete upload into the item it creates (may throw). */
    static Object serve(Req r, Store st, String key, long quotaUser, Function<Store.Upload, JsonElement> finish) {
        Store.Upload up = st.uploads.get(key);
        switch (r.method) {
            case "HEAD": case "GET":
                if (up == null || (r.method.equals("GET") && !up.done)) throw ApiError.notFound("Upload");
                if (r.method.equals("GET")) return J.o("backend_response", J.o("json", JsonParser.parseString(up.result)));
                Res res = Res.empty(200).header("Upload-Offset", up.received).header("Upload-Length", up.length).header("Tus-Resumable", "1.0.0");
                return up.done ? res.header("Upload-Confirmed", "true") : res;
            case "PUT": {
                if (up != null && up.done) return JsonParser.parseString(up.result);
                JsonObject p = r.uploadParams(); p.addProperty("_mime", r.header("Content-Type"));
                String h = r.header("Upload-Length") != null ? r.header("Upload-Length") : r.header("Content-Length");
                long len = J.num(p, "size", h == null ? r.body.length : Long.parseLong(h));
                st.checkQuota(quotaUser, len);
                up = new Store.Upload(); up.key = key; up.user = r.auth().id; up.params = p; up.length = len;
                up.blob = st.putBlob(r.body); up.received = r.body.length; st.uploads.put(key, up);
                break;
            }
            case "PATCH":
                if (up == null) throw ApiError.notFound("Upload");
                if (up.done) return JsonParser.parseString(up.result);
                if (!String.valueOf(up.received).equals(r.header("Upload-Offset")))
                    throw new ApiError(409, "Conflict", "Upload-Offset does not match").header("Upload-Offset", "" + up.received);
                up.received = st.appendBlob(up.blob, r.body);
                break;
            default: return BackendServer.NO;
        }
        if (up.received < up.length) return Res.empty(204).header("Upload-Offset", up.received);
        JsonElement out = finish.apply(up);
        up.done = true; up.result = out.toString();
        return out;
    }
    /** Finished uploads of the same user whose params carry this operation id and the given part field. */
    static Iterable<Store.Upload> parts(Store st, String prefix, String opId, String partField) {
        java.util.List<Store.Upload> l = new java.util.ArrayList<>();
        if (opId != null) for (Store.Upload o : st.uploads.values())
            if (o.done && o.key.startsWith(prefix) && opId.equals(J.str(o.params, "operation_id")) && J.str(o.params, partField) != null) l.add(o);
        return l;
    }
}
