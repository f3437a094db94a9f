/*
 * A pair of callbacks a dialog reports to: one for cancel, one for confirm.
 */
package app.ui.events;

public interface DialogCallback {

    void onCancel();

    void onConfirm();
}
