package com.evsatro.evsatro.ui.more.import_

import com.evsatro.evsatro.tool.AppUtils
import java.text.SimpleDateFormat

/** Форматтер для парсинга дат формата "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ" с учётом текущей локали. */
internal fun createImportDateFormat(): SimpleDateFormat =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", AppUtils.getLocale())
