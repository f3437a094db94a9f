package spans;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.annotation.NonNull;

/**
 * A clickable span drawn in its own colour, with a second colour while pressed (the movement
 * method sets [pressed]); underlined when [underline] is set.
 */
public abstract class LinkSpan extends ClickableSpan {
    /** Text colour of the link. */
    public int start;
    /** Text colour of the link while pressed. */
    public int end;
    public boolean underline;
    public boolean pressed;

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(pressed ? end : start);
        ds.setUnderlineText(underline);
    }
}
