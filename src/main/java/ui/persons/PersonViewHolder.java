/*
 * Row holder for a card thumbnail binding whose container view is the row root.
 */
package ui.persons;

import androidx.recyclerview.widget.RecyclerView;
import app.binding.CardThumbnailBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;

public final class PersonViewHolder extends RecyclerView.ViewHolder {
  public static final int itemSize;
  public final CardThumbnailBinding binding;

  static {
    int screenWidth = AppUtils.getScreenWidth();
    final int dpToPx = UiExtensionsKt.dpToPx(16);
    // Fixed once at class load: eight 16dp gaps come off the screen width and the rest is split
    // four ways; if dpToPx(16) gives 48 on a 1080 px screen, (1080 - 384) / 4 = 174.
    itemSize = (screenWidth - dpToPx * 8) / 4;
  }

  public PersonViewHolder(CardThumbnailBinding cardThumbnailBinding) {
    super((ConstraintLayout) cardThumbnailBinding.container);
    this.binding = cardThumbnailBinding;
  }
}
