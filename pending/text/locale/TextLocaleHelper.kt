package text.locale

import android.os.LocaleList
import android.text.style.LocaleSpan
import g1.a_2
import androidx.compose.ui.text.platform.AndroidTextPaint

public object TextLocaleHelper {

    /**
     * Locale order follows X, so its first entry is the preferred locale. Each entry must hold an
     * a_2 or the cast throws.
     */
    public fun createLocaleSpan(config: androidx.compose.ui.text.intl.LocaleList): Any =
        LocaleSpan(LocaleList(*config.X.map { (it.a as a_2).a }.toTypedArray()))

    public fun applyTextLocales(paint: AndroidTextPaint, config: androidx.compose.ui.text.intl.LocaleList) {
        paint.textLocales =
            LocaleList(*config.X.map { (it.a as a_2).a }.toTypedArray())
    }
}
