/*
 * A checkbox whose suggested minimum width is based only on its button area, without the
 * platform's usual minimum. On API 17 and later it uses the left and right compound padding; below
 * that, it uses the intrinsic width of the last button drawable that was set.
 */
package com.evsatro.evsatro.app.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class TrimmedCheckBox extends CheckBox {
  private int drawableWidth;

  public TrimmedCheckBox(Context context) {
    super(context);
  }

  public TrimmedCheckBox(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TrimmedCheckBox(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected int getSuggestedMinimumWidth() {
    // Before any button drawable is set, drawableWidth is 0, so on older APIs the minimum width is
    // 0.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? this.getCompoundPaddingLeft() + this.getCompoundPaddingRight() : this.drawableWidth;
  }

  @Override
  public void setButtonDrawable(Drawable drawable) {
    // The drawable must be non-null, because its width is read before the base class receives it.
    this.drawableWidth = drawable.getIntrinsicWidth();
    super.setButtonDrawable(drawable);
  }
}
