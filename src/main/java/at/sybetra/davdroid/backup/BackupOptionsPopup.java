/*
 * Builds a modal dropdown, anchored to a given view, that offers Backup and Restore and forwards
 * the user's tap to a Listener. Each ChoiceListItem pairs a fixed id with a caption. The adapter
 * shows the caption, and the click handler looks up the tapped item by position, calls the
 * matching callback, then dismisses the window. The caller receives the window unshown and must
 * call show() itself.
 */
package at.sybetra.davdroid.backup;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import com.evsatro.evsatro.R;

import java.util.ArrayList;

public class BackupOptionsPopup {
    public static final String TAG = "BackupOptionsPopup";

    public interface Listener {
        public void onBackupChosen();
        public void onRestoreChosen();
    }

    static final class ChoiceListItem {
        public static final int ID_BACKUP = 1;
        public static final int ID_RESTORE = 2;

        private final int mId;
        private final String mCaption;

        public ChoiceListItem(int id, String caption) {
            mId = id;
            mCaption = caption;
        }

        /**
         * ArrayAdapter fills each row's text view from toString(), so this is what makes the
         * caption appear.
         */
        @Override
        public String toString() {
            return mCaption;
        }

        public int getId() {
            return mId;
        }
    }


    // creates a popup window to provide a choice dialog to the user
    public static ListPopupWindow createPopupMenu(final Context context, final View anchor,
                                                  final Listener listener) {

        // backup options
        final ArrayList<ChoiceListItem> items = new ArrayList<>(2);
        items.add(new ChoiceListItem(ChoiceListItem.ID_BACKUP, "Backup"));
        items.add(new ChoiceListItem(ChoiceListItem.ID_RESTORE, "Restore"));

        ArrayAdapter<ChoiceListItem> adapter = new ArrayAdapter<>(context, R.layout.select_dialog_item, items);

        final ListPopupWindow window = new ListPopupWindow(context);
        window.setAnchorView(anchor);
        window.setAdapter(adapter);
        window.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dispatch goes by id rather than position, so the callbacks stay correct if items
                // are reordered. An unmatched id calls nothing, but the window is still dismissed.
                switch (items.get(position).getId()) {
                    case ChoiceListItem.ID_BACKUP:
                        listener.onBackupChosen();
                        break;

                    case ChoiceListItem.ID_RESTORE:
                        listener.onRestoreChosen();
                        break;
                }

                window.dismiss();
            }
        });
        window.setModal(true);
        window.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NOT_NEEDED);

        int minWidth = context.getResources().getDimensionPixelSize(R.dimen.backup_options_popup_min_width);
        // Widening applies only when the anchor is narrower than the minimum. An anchor not yet
        // laid out reports width 0, so it also gets the minimum.
        if(anchor.getWidth() < minWidth)
            window.setWidth(minWidth);

        return window;
    }

}
