package text.locale

import android.os.LocaleList
import android.text.style.LocaleSpan
import g1.a_2
import g1.d_2
import h1.c_2

public object TextLocaleHelper {

    /**
     * Locale order follows X, so its first entry is the preferred locale. Each entry must hold an
     * a_2 or the cast throws.
     */
    public fun createLocaleSpan(config: d_2): Any =
        LocaleSpan(LocaleList(*config.X.map { (it.a as a_2).a }.toTypedArray()))

    public fun applyTextLocales(paint: c_2, config: d_2) {
        paint.textLocales =
            LocaleList(*config.X.map { (it.a as a_2).a }.toTypedArray())
    }
}
