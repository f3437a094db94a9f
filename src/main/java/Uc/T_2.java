// Forwards to retrofit2.Response: a(code, body) = Response.error(code, body).
package Uc;

import okhttp3.ResponseBody;
import retrofit2.Response;

public final class T_2 {
    private T_2() {
    }

    public static <T> Response<T> a(int code, ResponseBody body) {
        return Response.error(code, body);
    }
}
