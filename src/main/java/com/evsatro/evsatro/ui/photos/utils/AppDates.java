// App code, not a library forwarder: albumPeriod = the album period text (first to last photo); monthKey = the month a time
// falls in (timeline headers).
// ratingShowDateFormat, g, h, i, monthYearFormat, k: the app's date formats, built on first use with the current locale and cached here; the
// application drops them (null) when the configuration or the app language changes.
package com.evsatro.evsatro.ui.photos.utils;

public final class AppDates {
    public static java.text.DateFormat ratingShowDateFormat, g, h, i, monthYearFormat, k;

    private AppDates() {
    }

    /**
     * The period of an album's photos, from its first to its last photo's time: one date when
     * both fall on the same day ("12 Mar 2024"), else both dates joined by a dash, in the
     * default locale's medium date format.
     */
    public static String albumPeriod(long first, long last) {
        java.text.DateFormat format = java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM);
        String from = format.format(new java.util.Date(first));
        String to = format.format(new java.util.Date(last));
        return from.equals(to) ? from : from + " – " + to;
    }

    /** The month (year * 12 + month, local time) that the time in milliseconds falls in. */
    public static int monthKey(long time) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(time);
        return c.get(java.util.Calendar.YEAR) * 12 + c.get(java.util.Calendar.MONTH);
    }
}
