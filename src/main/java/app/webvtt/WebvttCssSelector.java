/*
 * Stores one CSS selector's specificity, tag name, target and class set exactly as passed, with no
 * checks.
 */
package app.webvtt;

import java.util.Set;

public final class WebvttCssSelector {
    public final Set classes;
    public final int specificity;
    public final String tagName;
    public final String target;

    public WebvttCssSelector(final int specificity, final String tagName, final String target, final Set classes) {
        this.specificity = specificity;
        this.tagName = tagName;
        this.target = target;
        this.classes = classes;
    }
}
