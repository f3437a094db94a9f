/*
 * Binds one day cell of a calendar list. It shows the day label, paints the label background and
 * two half-width background views from the item's selection, chooses a text color, and sets or
 * clears the click handler. The three child views are looked up lazily on first use and then
 * reused each time the same holder is bound again. Each of the four handled selection ordinals
 * sets the label background and both halves, so a recycled holder carries no colors over from the
 * day it showed before.
 */
package com.evsatro.evsatro.ui.view.calendar;

import E1.g_2;

import kotlin.Lazy;

import kotlin.jvm.functions.Function2;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;


import ui.calendar.CalendarItem;
import ui.calendar.CalendarViewHolder;
import ui.calendar.DayItem;
import ui.calendar.CalendarWhenMappings;

import com.evsatro.evsatro.R;

import kotlin.LazyKt;

public final class DayViewHolder extends CalendarViewHolder {
    public static final int DEFAULT_INDEX = 0;
    public final Lazy name;
    public final Lazy halfLeftBg;
    public final Lazy halfRightBg;

    public DayViewHolder(View view) {
        super(view);
        // Each lookup runs findViewById only on the first getValue call and caches the view for
        // later binds, so the layout must contain these ids by the time a bind first touches them.
        this.name = LazyKt.lazy(() -> (View) view.findViewById(R.id.calendar_day_name));
        this.halfLeftBg = LazyKt.lazy(() -> (View) view.findViewById(R.id.calendar_day_half_left));
        this.halfRightBg = LazyKt.lazy(() -> (View) view.findViewById(R.id.calendar_day_half_right));
    }

    /**
     * Fills the whole view with one fixed color resource. This is the counterpart of
     * setRangeColor, and the bind branches combine the two on the left and right halves.
     */
    public static void setPlainColor(View view) {
        Context context = view.getContext();
        Object obj = g_2.a;
        view.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, 2131099765));
    }

    /**
     * Same as setPlainColor but with a second color resource, the one the branches below give to
     * halves they mark as part of a range.
     */
    public static void setRangeColor(View view) {
        Context context = view.getContext();
        Object obj = g_2.a;
        view.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, 2131099754));
    }

    /**
     * Items that are not DayItem are ignored, leaving the holder's views as they were.
     */
    @Override
    public final void bindItem(CalendarItem item, Function2 actionListener) {
        int textColor;
        if (item instanceof DayItem) {
            DayItem dayItem = (DayItem) item;
            getName().setText(dayItem.label);
            SelectionType selection = dayItem.selection;
            // Branches follow the declaration order of SelectionType
            int ordinal = selection.ordinal();
            Lazy leftBg = this.halfLeftBg;
            Lazy rightBg = this.halfRightBg;
            // Ordinal 0 gives the label one drawable, keeps the left half plain and colors the
            // right half only when the item is a range. Ordinal 1 drops the label drawable and
            // colors both halves. Ordinal 2 uses another label drawable with the left half colored
            // and the right plain. Ordinal 3 clears the label and makes both halves plain. Any
            // other ordinal changes none of them.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal == 3) {
                            View view = (View) leftBg.getValue();
                            setPlainColor(view);
                            View view2 = (View) rightBg.getValue();
                            setPlainColor(view2);
                            View name = getName();
                            name.setBackground(null);
                        }
                    } else {
                        View name2 = getName();
                        Context context = name2.getContext();
                        Object obj = g_2.a;
                        name2.setBackground(androidx.core.content.ContextCompat.getDrawable(context, 2131231671));
                        View view3 = (View) leftBg.getValue();
                        setRangeColor(view3);
                        View view4 = (View) rightBg.getValue();
                        setPlainColor(view4);
                    }
                } else {
                    View name3 = getName();
                    name3.setBackground(null);
                    View view5 = (View) rightBg.getValue();
                    setRangeColor(view5);
                    View view6 = (View) leftBg.getValue();
                    setRangeColor(view6);
                }
            } else {
                View name4 = getName();
                Context context2 = name4.getContext();
                Object obj2 = g_2.a;
                name4.setBackground(androidx.core.content.ContextCompat.getDrawable(context2, 2131231672));
                View view7 = (View) leftBg.getValue();
                setPlainColor(view7);
                if (dayItem.isRange) {
                    View view8 = (View) rightBg.getValue();
                    setRangeColor(view8);
                } else {
                    View view9 = (View) rightBg.getValue();
                    setPlainColor(view9);
                }
            }
            AppCompatTextView nameView = getName();
            SelectionType selectionType = SelectionType.END;
            View itemRoot = this.itemView;
            DateState state = dayItem.state;
            // An END selection always takes one fixed text color, whatever the date state; every
            // other selection gets its color from the state.
            if (selection == selectionType) {
                Context context3 = itemRoot.getContext();
                Object obj3 = g_2.a;
                textColor = androidx.core.content.ContextCompat.getColor(context3, 2131099815);
            } else {
                int[] iArr = CalendarWhenMappings.$SwitchMap$com$evsatro$evsatro$ui$view$calendar$SelectionType;
                // The state's ordinal indexes the mapping table. An entry of 1 picks the first
                // color resource and any other entry picks the second, so entries of 0 and 2 both
                // give the second color.
                int colorRes = iArr[state.ordinal()] == 1 ? 2131100015 : 2131100018;
                Context context4 = itemRoot.getContext();
                Object obj4 = g_2.a;
                textColor = androidx.core.content.ContextCompat.getColor(context4, colorRes);
            }
            nameView.setTextColor(textColor);
            // Disabled dates do not react to clicks
            if (state != DateState.DISABLED) {
                // The position is read when the click happens, not at bind time, so it reflects
                // any later move of the item in the adapter.
                itemRoot.setOnClickListener(v -> actionListener.invoke(item, getBindingAdapterPosition()));
            } else {
                // The listener must be cleared because a recycled holder would otherwise keep the
                // one set while it showed an enabled day.
                itemRoot.setOnClickListener(null);
            }
        }
    }

    /**
     * Triggers the lazy label lookup on the first call; bindItem calls it before touching either
     * half.
     */
    public final AppCompatTextView getName() {
        return (AppCompatTextView) this.name.getValue();
    }
}
