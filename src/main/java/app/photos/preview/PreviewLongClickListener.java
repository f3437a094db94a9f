/*
 * A long press on a preview sets isNeedToPlay and isLongPressTriggered in the shared player state,
 * and returning true consumes the long click.
 */
package app.photos.preview;

import android.view.View;

public final class PreviewLongClickListener implements View.OnLongClickListener {
    public static final PreviewLongClickListener INSTANCE = new PreviewLongClickListener();

    @Override
    public final boolean onLongClick(View view) {
        PreviewPlayerState.setPlaybackFlags(true, true);
        return true;
    }
}
