package prefs

import android.content.SharedPreferences

/** Stores one boolean at once, asynchronously (apply). */
fun SharedPreferences.putBoolean(key: String, value: Boolean) {
    edit().putBoolean(key, value).apply()
}
