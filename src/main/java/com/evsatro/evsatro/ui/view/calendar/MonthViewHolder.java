/*
 * Binds a month header row in the calendar list by setting the text of its single label from a
 * MonthItem; the label view is looked up lazily and no click handling is attached.
 */
package com.evsatro.evsatro.ui.view.calendar;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.evsatro.evsatro.R;

import kotlin.jvm.functions.Function2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import ui.calendar.CalendarItem;
import ui.calendar.CalendarViewHolder;
import ui.calendar.MonthItem;

public final class MonthViewHolder extends CalendarViewHolder {
    public final View itemView;
    public final Lazy name;

    public MonthViewHolder(View view) {
        super(view);
        this.itemView = view;
        this.name = LazyKt.lazy(() -> (View) view.findViewById(R.id.calendar_month_name));
    }

    @Override
    public final void bindItem(CalendarItem item, Function2 actionListener) {
        // Non-month items are ignored, and actionListener is never used here.
        if (item instanceof MonthItem) {
            ((AppCompatTextView) this.name.getValue()).setText(((MonthItem) item).label);
        }
    }
}
