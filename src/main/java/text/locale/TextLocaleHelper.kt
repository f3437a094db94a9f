package text.locale

import android.os.LocaleList
import android.text.style.LocaleSpan
import android.text.TextPaint

public object TextLocaleHelper {

    /**
     * Locale order follows the list, so its first entry is the preferred locale.
     */
    public fun createLocaleSpan(config: androidx.compose.ui.text.intl.LocaleList): Any =
        LocaleSpan(LocaleList(*config.localeList.map { it.platformLocale }.toTypedArray()))

    public fun applyTextLocales(paint: TextPaint, config: androidx.compose.ui.text.intl.LocaleList) {
        paint.textLocales =
            LocaleList(*config.localeList.map { it.platformLocale }.toTypedArray())
    }
}
