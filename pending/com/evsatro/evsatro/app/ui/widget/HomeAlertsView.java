/*
 * An overlay that shows a list of alerts over a dark background, sliding in and out with paired
 * animations. state moves between HIDE, ANIMATED and OPENED, and show and hide do nothing while it
 * is ANIMATED. Alerts are kept in a list that is locked on itself for changes and searches. Each
 * type holds at most one alert, except DEBUG, and every change refreshes the list's size and
 * adapter.
 */
package com.evsatro.evsatro.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.evsatro.vodafone.R;

import java.util.ArrayList;
import java.util.Iterator;

public class HomeAlertsView extends FrameLayout {
  /**
   * The list serves as its own lock in add, remove and search; hasAlerts reads the size without
   * taking that lock.
   */
  ArrayList<AlertItem> alerts = new ArrayList();
  View darkBackgroundView;
  ListView alertsList;
  HomeAlertsListener listener;
  AlertsState state;

  public HomeAlertsView(Context context) {
    super(context);
    this.state = AlertsState.HIDE;
  }

  public HomeAlertsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.state = AlertsState.HIDE;
  }

  public HomeAlertsView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.state = AlertsState.HIDE;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // The inflated layout must contain darkBackground and listView, because both are used without
    // null checks.
    this.darkBackgroundView = this.findViewById(R.id.darkBackground);
    this.alertsList = (ListView)this.findViewById(R.id.listView);
    this.darkBackgroundView.setOnClickListener(new DarkBackgroundClickListener(this));
    this.alertsList.setOnItemClickListener(new AlertItemClickListener(this));
  }

  public void setListener(HomeAlertsListener listener) {
    this.listener = listener;
  }

  public void show(boolean animated) {
    if (!this.isAnimating()) {
      this.updateLayout();
      if (animated) {
        // Visibility 0 is View.VISIBLE.
        this.setVisibility(0);
        this.alertsList.setVisibility(0);
        this.darkBackgroundView.setVisibility(0);
        // The animated branch leaves state at ANIMATED, which blocks further show and hide calls;
        // only the instant branch sets OPENED here.
        this.state = AlertsState.ANIMATED;
        Animation animationAlerts = AnimationUtils.loadAnimation(this.getContext(), R.anim.home_alerts_show);
        Animation animationBackground = AnimationUtils.loadAnimation(this.getContext(), R.anim.home_alerts_background_show);
        animationAlerts.setAnimationListener(new ShowAlertsAnimationListener(this));
        this.alertsList.startAnimation(animationAlerts);
        this.darkBackgroundView.startAnimation(animationBackground);
      } else {
        this.alertsList.setVisibility(0);
        this.darkBackgroundView.setVisibility(0);
        this.state = AlertsState.OPENED;
      }
    }

  }

  public void hide(boolean animated) {
    if (!this.isAnimating()) {
      if (animated) {
        // The animated hide does not set the views to GONE itself, unlike the instant branch.
        this.state = AlertsState.ANIMATED;
        Animation animationAlerts = AnimationUtils.loadAnimation(this.getContext(), R.anim.home_alerts_hide);
        Animation animationBackground = AnimationUtils.loadAnimation(this.getContext(), R.anim.home_alerts_background_hide);
        animationAlerts.setAnimationListener(new HideAlertsAnimationListener(this));
        this.alertsList.startAnimation(animationAlerts);
        this.darkBackgroundView.startAnimation(animationBackground);
      } else {
        // Visibility 8 is View.GONE.
        this.alertsList.setVisibility(8);
        this.darkBackgroundView.setVisibility(8);
        this.state = AlertsState.HIDE;
      }
    }

  }

  public boolean isOpened() {
    return this.state == AlertsState.OPENED;
  }

  public void addAlert(AlertItem alert) {
    AlertType type = alert.type;
    // An earlier alert of the same type is replaced, so the newer one moves to the end of the
    // list.
    AlertItem existedAlert = this.findAlertOfType(type);
    // debug alerts may appear several times
    if (type == AlertType.DEBUG)
      existedAlert = null;

    synchronized (this.alerts) {
      if (existedAlert != null)
        this.alerts.remove(existedAlert);

      this.alerts.add(alert);
    }

    this.updateLayout();
  }

  public void removeAlertsOfType(AlertType type) {
    // The matches are collected under the lock first, then removed in a second locked block.
    ArrayList<AlertItem> typedAlerts = this.getAlertsOfType(type);
    synchronized (this.alerts) {
      if (typedAlerts != null && typedAlerts.size() > 0)
        this.alerts.removeAll(typedAlerts);

    }

    this.updateLayout();
  }

  public boolean hasAlerts() {
    return this.alerts != null && this.alerts.size() > 0;
  }

  private boolean isAnimating() {
    return this.state == AlertsState.ANIMATED;
  }

  private void updateLayout() {
    int cellHeight = this.getContext().getResources().getDimensionPixelSize(R.dimen.dashboard_home_alerts_cell_height);
    int height = this.getHeight();
    int maxCells = this.getContext().getResources().getInteger(R.integer.dashboard_home_alerts_max_cells);
    // Once the alert count reaches maxCells on a laid-out view, the list height is capped; for
    // example, a 60 px cell with maxCells 3 and four alerts gives 180 px. The height is not
    // restored when the count drops again.
    if (height > 0 && this.alerts.size() >= maxCells) {
      LayoutParams layoutParams = (LayoutParams)this.alertsList.getLayoutParams();
      layoutParams.height = cellHeight * maxCells;
      this.alertsList.setLayoutParams(layoutParams);
    }

    // The adapter is created on the first update only; later updates just redraw the visible rows.
    if (this.alertsList.getAdapter() != null) {
      this.alertsList.invalidateViews();
    } else {
      this.alertsList.setAdapter(new HomeAlertsAdapter(this));
    }

  }

  private AlertItem findAlertOfType(AlertType type) {
    // Returns the first alert of the given type in list order, or null when there is none.
    if (this.alerts != null)
      synchronized (this.alerts) {
        Iterator iterator = this.alerts.iterator();

        while (iterator.hasNext()) {
          AlertItem alert = (AlertItem) iterator.next();
          if (alert.type == type) {
            return alert;
          }
        }
      }

    return null;
  }

  private ArrayList<AlertItem> getAlertsOfType(AlertType type) {
    ArrayList<AlertItem> resultAlerts = new ArrayList();
    if (this.alerts != null)
      synchronized (this.alerts) {
        Iterator iterator = this.alerts.iterator();

        while (iterator.hasNext()) {
          AlertItem alert = (AlertItem) iterator.next();
          if (alert.type == type) {
            resultAlerts.add(alert);
          }
        }
      }

    return resultAlerts;
  }
}
