/*
 * RadioButton that always measures itself as a square whose side equals its height.
 */
package com.evsatro.evsatro.view;

import android.content.Context;
import android.util.AttributeSet;

public class RadioButton extends android.widget.RadioButton {

	public RadioButton(Context context) {
		super(context);
	}

	public RadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Measure as a square based on the height
		super.onMeasure(heightMeasureSpec, heightMeasureSpec);
		// Passing the height spec for both sides means the parent's width constraint is ignored.
		int height=this.getMeasuredHeight();
		int width=this.getMeasuredWidth();
		if(width>height){
		}
		// Example: a height resolving to 48 px gives a 48 by 48 px button whatever width was
		// offered.
		setMeasuredDimension(height, height);
	}

}
