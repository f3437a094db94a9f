// Forwards to okhttp3.OkHttpClient (OkHttp 4): B_2() = a default client, B_2(A_2) = the client of that builder.
package xc;

import okhttp3.OkHttpClient;

public class B_2 extends OkHttpClient {
    public B_2() {
        super();
    }

    public B_2(A_2 builder) {
        super(builder.toBuilder());
    }
}
