/*
 * Inserts the items of received clip data into a TextView's editable text. The first non-null item
 * replaces the current selection and each later one is added after a newline at the selection end;
 * content with source 2 is handed back untouched, and everything else returns null after
 * processing.
 */
package app.ui;

import app.ui.animation.ContentInfoCompat;
import app.ui.animation.ContentInfoSourceCompat;
import app.ui.animation.OnReceiveContentListener;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public final class ContentReceiver implements OnReceiveContentListener {
    @Override
    public final ContentInfoCompat onReceive(View view, ContentInfoCompat contentInfoCompat) {
        if (Log.isLoggable("ReceiveContent", 3)) {
            Log.d("ReceiveContent", "onReceive: " + contentInfoCompat);
        }
        ContentInfoSourceCompat contentInfoSourceCompat = contentInfoCompat.compat;
        // Source 2 is returned unchanged without touching the text.
        if (contentInfoSourceCompat.getSource() == 2) {
            return contentInfoCompat;
        }
        ClipData clip = contentInfoSourceCompat.getClip();
        int flags = contentInfoSourceCompat.getFlags();
        TextView textView = (TextView) view;
        Editable text = (Editable) textView.getText();
        Context context = textView.getContext();
        boolean replaced = false;
        for (int i = 0; i < clip.getItemCount(); i++) {
            ClipData.Item itemAt = clip.getItemAt(i);
            CharSequence obj;
            // Flag bit 1 asks for plain text: the item is coerced to text and any spans are
            // dropped with toString; otherwise styled text is kept.
            if ((flags & 1) != 0) {
                obj = itemAt.coerceToText(context);
                if (obj instanceof Spanned) {
                    obj = obj.toString();
                }
            } else {
                obj = itemAt.coerceToStyledText(context);
            }
            if (obj != null) {
                if (!replaced) {
                    int selectionStart = Selection.getSelectionStart(text);
                    int selectionEnd = Selection.getSelectionEnd(text);
                    // Selection bounds are ordered and floored at 0, because Selection returns -1
                    // when there is no selection and start may exceed end; a selection of 7..3
                    // replaces 3..7.
                    int max = Math.max(0, Math.min(selectionStart, selectionEnd));
                    int max2 = Math.max(0, Math.max(selectionStart, selectionEnd));
                    Selection.setSelection(text, max2);
                    text.replace(max, max2, obj);
                    replaced = true;
                } else {
                    // The selection end is read again after the newline because inserting at the
                    // cursor can move it, so the item lands after the newline.
                    int selectionEnd2 = Selection.getSelectionEnd(text);
                    text.insert(selectionEnd2, "\n");
                    text.insert(Selection.getSelectionEnd(text), obj);
                }
            }
        }
        return null;
    }
}
