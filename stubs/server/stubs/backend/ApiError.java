/*
 * Replacement for the cloud-storage service's backend (test/run stand-in, not the real service).
 * The error a handler throws: HTTP status, JSON body {code, description[, detail]}, extra headers.
 */
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;
    final int status; final JsonObject body; final Map<String, String> headers = new LinkedHashMap<>();
    ApiError(int status, String code, String description) {
        super(code); this.status = status; this.body = J.o("code", code, "description", description);
    }
    static ApiError field(int status, String field, String text) {
        ApiError e = new ApiError(status, "ValidationError", text); e.body.add("detail", J.o(field, text)); return e;
    }
    static ApiError notFound(String what) { return new ApiError(404, "NotFound", what + " has not found"); }
    ApiError header(String k, String v) { headers.put(k, v); return this; }
}

