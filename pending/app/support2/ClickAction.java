/*
 * Click handler chosen by key at construction: keys 0 and 1 cast value to a MessageDialog and
 * dismiss it unless it is null; any other key casts value to an ActivityBase and passes it to
 * goToStore.
 */
package app.support2;

import android.view.View;

import app.dialog.Dialog2;
import app.dialog.MessageDialog;
import com.evsatro.evsatro.ui.ActivityBase;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;

public final class ClickAction implements View.OnClickListener {
	public final int key;
	public final Object value;
	
	public ClickAction(int key, Object value) {
		this.key = key;
		this.value = value;
	}

	@Override
	public void onClick(View v) {
		final int actionKey = key;
        switch (actionKey) {
			case 0, 1 -> {
				Dialog2 dialog = (MessageDialog)value;
				if (dialog != null) dialog.dismiss();
			}
			default -> {
				ActivityBase activity = (ActivityBase)value;
				UiExtensionsKt.goToStore(activity);
			}
        }
	}
}
