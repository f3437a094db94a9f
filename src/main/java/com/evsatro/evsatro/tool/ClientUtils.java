/*
 * Static client helpers: a user-agent string and a session id, each built from cached values, plus
 * clipboard copy, email validation, whole-stream reading and QR bitmap rendering. The user agent
 * and the user id are kept in static fields after they are first found, so only the first call
 * pays for the package or preference lookup. mainHandler is bound to the main looper when the
 * class loads.
 */
package com.evsatro.evsatro.tool;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Patterns;

import java.io.InputStream;
import java.util.NoSuchElementException;
import java.util.Scanner;
import java.util.regex.Pattern;

public abstract class ClientUtils {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static String userAgent = null;
    /**
     * Set only when a positive id is found in preferences; a missing id keeps it null, so the
     * lookup repeats on each call.
     */
    public static Long cachedUserId = null;
    public static BatteryReceiver batteryReceiver = null;

    public static String getUserAgent() {
        if (userAgent == null) {
            String appVersion = null;
            // A failed package lookup is swallowed and leaves the version null, so the string
            // simply lacks the version suffix.
            try {
                appVersion = AppUtils.getAppContext().getPackageManager().getPackageInfo(AppUtils.getAppContext().getPackageName(), 0).versionName;
            } catch (Exception e) {
            }
            StringBuilder builder = new StringBuilder();
            // With release R, model M and version V the result is "android-client (R; M) vV".
            builder.append("android-client (").append(Build.VERSION.RELEASE).append("; ").append(Build.MODEL).append(")");
            if (appVersion != null) {
                builder.append(" v").append(appVersion);
            }
            userAgent = builder.toString();
        }
        // Keep only printable ASCII characters
        userAgent = userAgent.replaceAll("[^\\x20-\\x7e]", "");
        // The filtered string is written back, so each later call filters an already clean value.
        return userAgent;
    }

    public static String toFlag(boolean value) {
        if (value) {
            return "1";
        }
        return "0";
    }

    public static void copyToClipboard(Context context, String text) {
        ((ClipboardManager) context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static boolean isValidEmail(CharSequence email) {
        Pattern pattern = Patterns.EMAIL_ADDRESS;
        return pattern.matcher(email).matches();
    }

    public static String readStream(InputStream is) {
        try {
            // The delimiter \A matches only the start of input, so next() returns the whole stream
            // as one token, decoded with the default charset.
            return new Scanner(is).useDelimiter("\\A").next();
        } catch (NoSuchElementException e) {
            // An empty stream has no token, so next() throws and the method returns an empty
            // string instead.
            return "";
        }
    }

    public static String getSessionId() {
        String time = String.valueOf(System.currentTimeMillis());
        if (cachedUserId == null) {
            Context context = AppUtils.getAppContext();
            SharedPreferences prefs = context.getSharedPreferences(android.preference.PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
            long uid = prefs.getLong("profile_user_id", -1L);
            // Zero, negative and the -1 default are not cached, so those sessions fall back to the
            // bare time.
            if (uid > 0) {
                cachedUserId = Long.valueOf(uid);
            }
        }
        Long l = cachedUserId;
        // With user id 42 and time T in milliseconds the result is "andr42r" followed by T;
        // without an id it is T alone.
        return l != null ? "andr" + l + "r" + time : time;
    }
    /**
     * The text as a black-on-white QR code bitmap, half the screen's shorter side wide, at
     * least 256 pixels; null when the text cannot be encoded.
     */
    public static android.graphics.Bitmap generateQrCode(Context context, String text) {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // A 1080x2400 screen gives min 1080 / 2 = 540; a 400x800 screen gives 200, which is raised
        // to 256.
        int size = Math.max(256, Math.min(metrics.widthPixels, metrics.heightPixels) / 2);
        try {
            com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, size, size);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Pixels are stored row by row at index y * size + x, the layout createBitmap
                    // expects for a stride of size.
                    pixels[y * size + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
                }
            }
            return android.graphics.Bitmap.createBitmap(pixels, size, size, android.graphics.Bitmap.Config.ARGB_8888);
        } catch (com.google.zxing.WriterException | IllegalArgumentException e) {
            // Both exception types end here, so callers only need to check for null.
            return null;
        }
    }
}
