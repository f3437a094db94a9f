/*
 * A ViewPager whose swiping can be switched off: while setDisabledSwype(true) is in effect, both
 * touch callbacks return false without calling the base class, so drags are neither intercepted
 * nor handled.
 */
package com.evsatro.evsatro.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class TabsViewPager extends ViewPager {
  /**
   * Defaults to false, so swiping works until it is disabled.
   */
  private boolean swipeDisabled = false;

  public TabsViewPager(Context context) {
    super(context);
  }

  public TabsViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setDisabledSwype(boolean disabled) {
    swipeDisabled = disabled;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    return (!swipeDisabled ? super.onTouchEvent(ev):false);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    return (!swipeDisabled ? super.onInterceptTouchEvent(ev):false);
  }
}
