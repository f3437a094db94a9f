/*
 * A LinearLayout that measures itself square: after the normal measure pass it forces the measured
 * height to equal the measured width. When the fitParentHeight flag is set, the height is instead
 * taken from the parent's current height if that is greater than the width. The flag is read from
 * XML attributes, but only by the constructors that take an AttributeSet.
 */
package com.evsatro.evsatro.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evsatro.evsatro.Styleables;

public class SquareView extends LinearLayout {

  private boolean fitParentHeight = false;

  public SquareView(Context context) {
    super(context);
  }

  public SquareView(Context context, AttributeSet attrs) {
    super(context, attrs);
    readAttributes(context, attrs);
  }

  public SquareView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs);
    readAttributes(context, attrs);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    final int width = getMeasuredWidth();
    int height = width;
    // Grow to the parent's height only when it is taller than this view is wide
    if(fitParentHeight) {
      if(getParent() != null) {
        // This is the parent's height from its last layout, which is 0 before any layout, so the
        // view stays square then. For example, width 300 with parent height 500 measures 300x500.
        int parentHeight = ((View)getParent()).getHeight();
        if(parentHeight > width) {
          height = parentHeight;
        }
      }
    }
    setMeasuredDimension(width, height);
  }

  private void readAttributes(Context context, AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs, Styleables.SquareView);

    // Index 0 of the styleable array; false when the attribute is absent.
    fitParentHeight = a.getBoolean(
      0,
      false);
    a.recycle();
  }
}
