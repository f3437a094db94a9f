package actions;

import android.view.View;
import android.widget.TextView;

import app.share.ui.LinkOptionViewHolder;

/**
 * Work run on a row once one of its views has been laid out; kind tells which row and view.
 */
public final class MultiActionRunnable implements Runnable {
    public final View view;
    public final Object holder;
    public final int kind;

    public MultiActionRunnable(View view, Object holder, int kind) {
        this.view = view;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 25: {
                // Collaborator row: the contact text may take no more than the width its text
                // block got, so a long phone number or address is cut rather than pushed under
                // the remove button.
                LinkOptionViewHolder row = (LinkOptionViewHolder) holder;
                ((TextView) row.binding.detailView).setMaxWidth(view.getWidth());
                return;
            }
            default:
                return;
        }
    }
}
