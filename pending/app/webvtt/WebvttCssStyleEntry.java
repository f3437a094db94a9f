/*
 * Pairs a CSS selector with a specificity value; a static n0_2 sized 26 is also held.
 */
package app.webvtt;

import app.tasks.n0_2;

public final class WebvttCssStyleEntry {
    public static final n0_2 styleCache = new n0_2(26);
    public final WebvttCssSelector selector;
    public final int specificity;

    public WebvttCssStyleEntry(WebvttCssSelector selector, int specificity) {
        this.selector = selector;
        this.specificity = specificity;
    }
}
