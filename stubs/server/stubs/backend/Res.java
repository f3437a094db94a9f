/*
 * Replacement for the cloud-storage service's backend (test/run stand-in, not the real service).
 * A non-JSON or non-200 answer of a handler (bytes with Range support, status, headers).
 */
package stubs.backend;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/** A non-JSON or non-200 answer. */
final class Res {
    int status = 200; byte[] body; String type = "application/json; charset=utf-8"; final Map<String, String> headers = new LinkedHashMap<>();
    static Res of(int status, JsonElement json) { Res r = new Res(); r.status = status; r.body = json.toString().getBytes(StandardCharsets.UTF_8); return r; }
    static Res bytes(byte[] data, String type) { Res r = new Res(); r.body = data; r.type = type == null ? "application/octet-stream" : type; return r; }
    static Res empty(int status) { Res r = new Res(); r.status = status; return r; }
    Res header(String k, Object v) { headers.put(k, String.valueOf(v)); return this; }
    /** Bytes honouring a "Range: bytes=a-b" request header. */
    static Res range(Req req, byte[] data, String type) {
        String rg = req.header("Range");
        if (rg == null || !rg.startsWith("bytes=")) return bytes(data, type).header("Accept-Ranges", "bytes");
        String[] p = rg.substring(6).split("-", 2); long total = data.length;
        long from = p[0].isEmpty() ? Math.max(0, total - Long.parseLong(p[1])) : Long.parseLong(p[0]);
        long to = p[0].isEmpty() || p.length < 2 || p[1].isEmpty() ? total - 1 : Math.min(total - 1, Long.parseLong(p[1]));
        if (from >= total && total > 0) return empty(416).header("Content-Range", "bytes */" + total);
        byte[] part = new byte[(int) Math.max(0, to - from + 1)]; System.arraycopy(data, (int) from, part, 0, part.length);
        Res r = bytes(part, type); r.status = 206; return r.header("Content-Range", "bytes " + from + "-" + to + "/" + total).header("Accept-Ranges", "bytes");
    }
    MockResponse build() {
        MockResponse m = new MockResponse().setResponseCode(status);
        if (body != null) m.setHeader("Content-Type", type).setBody(new Buffer().write(body));
        headers.forEach(m::setHeader);
        return m;
    }
}

