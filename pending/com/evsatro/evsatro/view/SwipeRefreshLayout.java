/*
 * Keeps touches near the side edges from reaching the base class. Both the intercept and touch
 * callbacks return false when the touch x falls inside the left or right margin, and otherwise
 * defer to the base class. The margins come from XML attributes in the two-argument constructor
 * and otherwise stay 0, so no touch is excluded.
 */
package com.evsatro.evsatro.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.bn;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.evsatro.evsatro.Styleables;

public class SwipeRefreshLayout extends bn {

  private float leftEdge, rightEdge;

  public SwipeRefreshLayout(Context context) {
    super(context);
  }

  public SwipeRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    readAttributes(context, attrs);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    return !isInEdge(ev) && super.onTouchEvent(ev);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    return  !isInEdge(ev) && super.onInterceptTouchEvent(ev);
  }

  // Touches within the configured left or right margin are not handled
  private boolean isInEdge(MotionEvent ev) {
    final float x = ev.getX();
    // For example, with width 1000 and both margins 48, x values of 30 and 960 count as edge.
    return x < leftEdge || x > getWidth() - rightEdge;
  }

  private void readAttributes(Context context, AttributeSet attrs) {
    TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleables.SwipeRefreshLayout, 0, 0);
    try {
      leftEdge = a.getDimension(0, 0);
      rightEdge = a.getDimension(1, 0);
    } finally {
      a.recycle();
    }
  }
}
