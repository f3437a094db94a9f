// Forwards to com.bumptech.glide.Glide.with(View) and Glide.get(Context).
package com.bumptech.glide;

import android.content.Context;
import android.view.View;

public final class b_2 {
    private b_2() {
    }

    public static RequestManager d(View view) {
        return Glide.with(view);
    }

    public static Glide a(Context context) {
        return Glide.get(context);
    }
}
