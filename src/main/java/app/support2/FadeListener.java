/*
 * Keeps the stored view's visibility in step with an alpha animation: the view is shown when the
 * animation starts, hidden when a fade to zero ends, and shown again when a fade to a visible
 * alpha is cancelled.
 */
package app.support2;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.core.view.ViewPropertyAnimatorListener;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;

public final class FadeListener implements ViewPropertyAnimatorListener {
	public final View view;
	public final float targetAlpha;

  public FadeListener(@NonNull View view, float targetAlpha) {
		this.targetAlpha = targetAlpha;
		this.view = view;
	}

  @Override
  public void onAnimationEnd(@NonNull View view) {
	  if (targetAlpha == 0) UiExtensionsKt.setVisible(this.view, false);
	}

  @Override
  public void onAnimationCancel(@NonNull View view) {
	  if (targetAlpha > 0) UiExtensionsKt.setVisible(this.view, true);
	}

  @Override
  public void onAnimationStart(@NonNull View view) {
	  UiExtensionsKt.setVisible(this.view, true);
  }

}
