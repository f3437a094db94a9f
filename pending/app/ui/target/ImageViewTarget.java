/*
 * Image-view target that also keeps a fixed size value next to the view handed to its base.
 */
package app.ui.target;

import androidx.appcompat.widget.AppCompatImageView;

public final class ImageViewTarget extends ImageViewTargetBase {
   public final int size;

   public ImageViewTarget(AppCompatImageView view, int size) {
      super(view);
      this.size = size;
   }
}
