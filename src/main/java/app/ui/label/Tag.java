/*
 * Holds a label's text and kind, plus a mutable count and selection flag that start at 0 and
 * false.
 */
package app.ui.label;

public final class Tag {
    public int count = 0;
    public boolean selected = false;
    public String text;
    public int kind;

    public Tag(String text, int kind) {
        this.text = text;
        this.kind = kind;
    }

    /**
     * Every kind, unknown ones included, returns the text unchanged, so the switch does not affect
     * the result.
     */
    @Override
    public final String toString() {
        switch (kind) {
            case 1:
            case 2:
            case 3:
            case 4:
                return text;
            case 5:
            case 6:
                return text;
            default:
                return text;
        }
    }
}
