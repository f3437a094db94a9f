package app.support2;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;

public final class ClickDebouncer implements View.OnClickListener {
	public final View.OnClickListener listener;
	public long delayMillis = 200;

	public final Handler handler = new Handler(Looper.getMainLooper());
	public boolean busy = false;

    public ClickDebouncer(@NonNull View.OnClickListener listener) {
        this.listener = listener;
	    delayMillis = 200;
    }

	/**
	 * A click reaches the listener delayMillis later (200 ms by default) on the main thread;
	 * further clicks until then are ignored. clickCount counts every accepted click.
	 */
	@Override
	public final void onClick(@NonNull View view) {
		if (busy) return;
		busy = true;
		clickCount++;

		handler.postDelayed(() -> {
			busy = false;
			listener.onClick(view);
		}, delayMillis);
	}

	public int clickCount = 0;
}
