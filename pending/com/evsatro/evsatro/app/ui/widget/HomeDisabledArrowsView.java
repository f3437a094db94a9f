/*
 * Draws two dashed white curves from the bottom corners of this view up to the left and right
 * sides of a target view, each ending in a V-shaped arrowhead. The target's position is turned
 * into this view's frame by summing offsets up its parent chain. Each curve is a short vertical
 * run followed by a cubic Bézier. The arrowhead is drawn pointing up and then rotated around its
 * tip to follow the curve's final direction. Nothing is drawn until setTargetView has supplied a
 * target.
 */
package com.evsatro.evsatro.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.evsatro.vodafone.R;

public class HomeDisabledArrowsView extends View {
  private View targetView;

  public HomeDisabledArrowsView(Context context) {
    super(context);
  }

  public HomeDisabledArrowsView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public HomeDisabledArrowsView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void setTargetView(View targetView) {
    this.targetView = targetView;
  }

  private int getAbsoluteLeft(View view) {
    // Adds each ancestor's left until reaching the view whose parent is the root view; every
    // parent on the way must be a View.
    return view == null ? 0 : (view.getParent() == view.getRootView() ? view.getLeft() : view.getLeft() + this.getAbsoluteLeft((View)view.getParent()));
  }

  /**
   * Adds the tops of the view and exactly parents ancestors; with 1, a target at top 40 inside a
   * parent at top 100 gives 140.
   */
  private int getAbsoluteTop(View view, int parents) {
    if(view == null) {
      return 0;
    } else {
      return 0 == parents ? view.getTop() : view.getTop() + this.getAbsoluteTop((View)view.getParent(), parents - 1);
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // These sizes are read as integers, not dimensions, so they are used as raw pixels without
    // density scaling.
    int arrowMargin = this.getResources().getInteger(R.integer.home_disabled_arrows_side_margin);
    int arrowWidth = this.getResources().getInteger(R.integer.home_disabled_arrows_tail_size);
    int arrowHeight = this.getResources().getInteger(R.integer.home_disabled_arrows_tail_size);
    int cloudHalfHeight = this.getResources().getInteger(R.integer.home_clouds_tile_height) / 2;
    if(this.targetView != null && this.targetView != null) {
      int targetWidth = this.targetView.getWidth();
      int targetHeight = this.targetView.getHeight();
      int targetTop = this.getAbsoluteTop(this.targetView, 1);
      int targetLeft = this.getAbsoluteLeft(this.targetView);
      Path linePath = new Path();
      Path tailPath = new Path();
      Paint arrowLinePaint = new Paint();
      // Opaque white.
      arrowLinePaint.setARGB(255, 255, 255, 255);
      arrowLinePaint.setStyle(Paint.Style.STROKE);
      arrowLinePaint.setStrokeWidth(2.0F);
      // Dashes of 4 pixels on and 4 off, starting at the beginning of the dash pattern.
      arrowLinePaint.setPathEffect(new DashPathEffect(new float[]{4.0F, 4.0F}, 0.0F));
      Paint arrowTailPaint = new Paint();
      arrowTailPaint.setARGB(255, 255, 255, 255);
      arrowTailPaint.setStyle(Paint.Style.STROKE);
      arrowTailPaint.setStrokeWidth(2.0F);

      // left arrow: from the bottom left corner to the left side of the target
      float lineLeftStartPointX = (float)arrowMargin;
      float lineLeftStartPointY = (float)this.getHeight();
      linePath.moveTo(lineLeftStartPointX, lineLeftStartPointY);
      // A straight segment rises half a cloud tile from the bottom edge before the curve starts.
      linePath.lineTo(lineLeftStartPointX, lineLeftStartPointY - (float)cloudHalfHeight);
      float lineLeftCurveStartY = (float)(this.getHeight() - cloudHalfHeight);
      float lineLeftEndPointX = (float)(targetLeft - arrowMargin);
      float lineLeftEndPointY = (float)(targetHeight / 2 + targetTop);
      float lineLeftControlX = (lineLeftEndPointX - lineLeftStartPointX) / 2.0F + lineLeftStartPointX;
      float lineLeftControlY = (lineLeftCurveStartY - lineLeftEndPointY) / 4.0F + lineLeftEndPointY;
      linePath.moveTo(lineLeftStartPointX, lineLeftCurveStartY);
      // The first control point lies a quarter of the way across and halfway up; the second lies
      // halfway across and a quarter of the height above the end. For example, a start at (10,
      // 400) and an end at (110, 200) give controls (35, 300) and (60, 250).
      linePath.cubicTo((lineLeftEndPointX - lineLeftStartPointX) / 4.0F + lineLeftStartPointX, lineLeftCurveStartY - (lineLeftCurveStartY - lineLeftEndPointY) / 2.0F, lineLeftControlX, lineLeftControlY, lineLeftEndPointX, lineLeftEndPointY);
      canvas.drawPath(linePath, arrowLinePaint);
      canvas.save();
      // The direction from the second control point to the end approximates the curve's heading at
      // its tip.
      float lineLeftAngle = this.angleBetween(new PointF(lineLeftEndPointX, lineLeftEndPointY), new PointF(lineLeftControlX, lineLeftControlY));
      PointF pointLeftCenter = new PointF(lineLeftEndPointX, lineLeftEndPointY);
      double angleLeftInRadians = Math.toRadians(lineLeftAngle);
      int halfLeftArrowWidth = arrowWidth / 2;
      // The arrow tip is pushed forward along that heading by half the arrow width; at angle 0 it
      // moves straight up.
      PointF pointLeftTail = new PointF((float)(pointLeftCenter.x + Math.sin(angleLeftInRadians) * halfLeftArrowWidth), (float)(pointLeftCenter.y - halfLeftArrowWidth * Math.cos(angleLeftInRadians)));
      tailPath.moveTo(pointLeftTail.x, pointLeftTail.y);
      tailPath.moveTo(pointLeftTail.x - (float)arrowWidth, pointLeftTail.y + (float)arrowHeight);
      tailPath.lineTo(pointLeftTail.x, pointLeftTail.y);
      // Before rotation the V points up, with both arms spreading arrowWidth sideways and
      // arrowHeight down from the tip.
      tailPath.lineTo(pointLeftTail.x + (float)arrowWidth, pointLeftTail.y + (float)arrowHeight);
      // Rotating about the tip turns the upward V to match the curve; restore then undoes the
      // rotation before the next arrow.
      canvas.rotate(lineLeftAngle, pointLeftTail.x, pointLeftTail.y);
      canvas.drawPath(tailPath, arrowTailPaint);
      canvas.restore();

      // right arrow: from the bottom right corner to the right side of the target
      float lineRightStartPointX = (float)(this.getWidth() - arrowMargin / 2);
      float lineRightStartPointY = (float)this.getHeight();
      // linePath still holds the left segments, so the next drawPath strokes them again along with
      // the right ones.
      linePath.moveTo(lineRightStartPointX, lineRightStartPointY);
      linePath.lineTo(lineRightStartPointX, lineRightStartPointY - (float)cloudHalfHeight);
      float lineRightCurveStartY = (float)(this.getHeight() - cloudHalfHeight);
      float lineRightEndPointX = (float)(targetLeft + targetWidth + arrowMargin);
      // The right curve ends at three quarters of the target's height, while the left one ends at
      // half.
      float lineRightEndPointY = (float)(targetHeight * 3 / 4 + targetTop);
      float lineRightControlX = lineRightStartPointX - (lineRightStartPointX - lineRightEndPointX) / 2.0F;
      float lineRightControlY = (lineRightCurveStartY - lineRightEndPointY) / 4.0F + lineRightEndPointY;
      linePath.moveTo(lineRightStartPointX, lineRightCurveStartY);
      linePath.cubicTo(lineRightStartPointX - (lineRightStartPointX - lineRightEndPointX) / 4.0F, lineRightCurveStartY - (lineRightCurveStartY - lineRightEndPointY) / 2.0F, lineRightControlX, lineRightControlY, lineRightEndPointX, lineRightEndPointY);
      canvas.drawPath(linePath, arrowLinePaint);
      canvas.save();
      // The tail path is cleared so that the left V is not drawn again with the right rotation.
      tailPath.reset();
      float lineRightAngle = this.angleBetween(new PointF(lineRightEndPointX, lineRightEndPointY), new PointF(lineRightControlX, lineRightControlY));
      PointF pointRightCenter = new PointF(lineRightEndPointX, lineRightEndPointY);
      double angleRightInRadians = Math.toRadians(lineRightAngle);
      int halfRightArrowWidth = arrowWidth / 2;
      PointF pointRightTail = new PointF((float)(pointRightCenter.x + Math.sin(angleRightInRadians) * halfRightArrowWidth), (float)(pointRightCenter.y - Math.cos(angleRightInRadians) * halfRightArrowWidth));
      tailPath.moveTo(pointRightTail.x, pointRightTail.y);
      tailPath.moveTo(pointRightTail.x - (float)arrowWidth, pointRightTail.y + (float)arrowHeight);
      tailPath.lineTo(pointRightTail.x, pointRightTail.y);
      tailPath.lineTo(pointRightTail.x + (float)arrowWidth, pointRightTail.y + (float)arrowHeight);
      canvas.rotate(lineRightAngle, pointRightTail.x, pointRightTail.y);
      canvas.drawPath(tailPath, arrowTailPaint);
      canvas.restore();
    }
  }

  private float angleBetween(PointF p1, PointF p2) {
    // atan2 of p1 minus p2, plus 90 degrees, gives 0 for a heading straight up and 90 for a
    // heading to the right; negative results are shifted into 0 to 360.
    float angle = (float)Math.toDegrees(Math.atan2(p1.y - p2.y, p1.x - p2.x) + 1.5707963267948966D);
    return angle < 0.0F ? angle + 360.0F : angle;
  }
}
