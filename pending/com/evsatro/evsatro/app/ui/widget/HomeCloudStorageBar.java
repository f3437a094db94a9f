/*
 * A storage bar whose text shows a usage percentage, formatted one way below a threshold and
 * another at or above it. The formats and threshold come from the CloudStorageBar attributes, with
 * "%d%%" and 90 as defaults. setProgress stores the value and runs a progress animator at once.
 * updateText sets the final text only when animatedProgress equals targetProgress; otherwise it
 * runs a text updater.
 */
package com.evsatro.evsatro.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evsatro.evsatro.Styleables;
import com.evsatro.vodafone.R;

public class HomeCloudStorageBar extends FrameLayout {
  TextView textView;
  int progress;
  /**
   * Both values start at -1 so that updateText can tell when the animation has reached its target.
   */
  int animatedProgress;
  int targetProgress;
  private String belowThresholdFormat;
  private String aboveThresholdFormat;
  private int threshold;

  public HomeCloudStorageBar(Context context) {
    super(context);
    this.progress = 0;
    this.animatedProgress = -1;
    this.targetProgress = -1;
    this.threshold = 90;
    // "%d%%" prints the number followed by a percent sign, so 42 becomes "42%".
    this.belowThresholdFormat = "%d%%";
    this.aboveThresholdFormat = "%d%%";
  }

  public HomeCloudStorageBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.progress = 0;
    this.animatedProgress = -1;
    this.targetProgress = -1;
    this.threshold = 90;
    this.readAttributes(context, attrs);
  }

  public HomeCloudStorageBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.progress = 0;
    this.animatedProgress = -1;
    this.targetProgress = -1;
    this.threshold = 90;
    this.readAttributes(context, attrs);
  }

  public void setProgress(int progress) {
    this.progress = progress;
    this.animateProgress();
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    this.textView = (TextView)this.findViewById(R.id.text);
  }

  private void readAttributes(Context context, AttributeSet attrs) {
    TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.CloudStorageBar);
    // Indexes 0 to 2 follow the order of Styleables.CloudStorageBar; a missing or empty format
    // falls back to the plain percent format.
    this.belowThresholdFormat = typedArray.getString(0);
    this.aboveThresholdFormat = typedArray.getString(1);
    this.threshold = typedArray.getInt(2, 90);
    if (this.belowThresholdFormat == null || this.belowThresholdFormat.length() == 0) {
      this.belowThresholdFormat = "%d%%";
    }

    if (this.aboveThresholdFormat == null || this.aboveThresholdFormat.length() == 0) {
      this.aboveThresholdFormat = "%d%%";
    }

    // The TypedArray must be recycled after use; nothing may read from it after this call.
    typedArray.recycle();
  }

  private void animateProgress() {
    // A no-argument Handler binds to the calling thread's Looper, so this must run on a thread
    // that has one.
    Handler handler = new Handler();
    (new ProgressAnimator(this, handler)).run();
  }

  final void updateText() {
    if (this.animatedProgress == this.targetProgress) {
      this.textView.setText(this.formatText());
    } else {
      Handler handler = new Handler();
      (new ProgressTextUpdater(this, handler)).run();
    }

  }

  final String formatText() {
    // The text uses progress rather than animatedProgress; with threshold 90, a progress of 95
    // uses the above-threshold format.
    return String.format(this.progress < this.threshold ? this.belowThresholdFormat : this.aboveThresholdFormat, new Object[]{Integer.valueOf(this.progress)});
  }
}
