/*
 * Paints a sticky month header over a timeline RecyclerView. On each draw it walks back from the
 * first visible adapter position to that section's header and inflates a fresh header view. It
 * fills the title from the photo's creation date and the checkbox from the adapter's interaction
 * controller, then measures and lays the view out against the list width. It then scans the
 * visible children for one that straddles the header's bottom edge. When that child is the next
 * section header, the sticky header is drawn shifted up so the incoming header pushes it off;
 * otherwise it is drawn at the top.
 */
package app.photos.ui;


import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.photos.timeline.TimelineAdapter;
import com.evsatro.evsatro.ui.utils.ItemInteractionController;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem;

import kotlin.jvm.internal.Intrinsics;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    /**
     * Measured header height from the latest draw. It also sets the height credited to other
     * header rows when looking for the child that pushes the header.
     */
    public int headerHeight;
    /**
     * Adapter position of the section header found in the latest draw. It keeps that header out of
     * the push test and is checked for a flashbacks row.
     */
    public int headerPosition;
    public final FlashbacksHost headerListener;

    public StickyHeaderDecoration(TimelineAdapter timelineAdapter) {
        Intrinsics.checkNotNullParameter(timelineAdapter, "headerListener");
        this.headerListener = timelineAdapter;
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State recyclerViewState) {
        int position;
        Intrinsics.checkNotNullParameter(canvas, "c");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(recyclerViewState, "state");
        View child = recyclerView.getChildAt(0);
        // Nothing is drawn when the list has no children or its first child has no adapter
        // position (-1).
        if (child != null && (position = recyclerView.getChildAdapterPosition(child)) != -1) {
            FlashbacksHost host = this.headerListener;
            TimelineAdapter adapter = (TimelineAdapter) host;
            // Walk back from the first visible item to the nearest header position.
            while (!adapter.isHeaderItem(position)) {
                // If no header comes before position 0, the walk stops at 0. For example, with
                // headers at 0 and 3 and the first visible item at 5, it checks 5 and 4 and stops
                // at 3.
                if (--position < 0) {
                    position = 0;
                    break;
                }
            }
            this.headerPosition = position;
            host.getClass();
            // A new header view is inflated on every draw. The list is its layout parent but it is
            // not attached, so it gets layout params without joining the view hierarchy.
            View viewHeader = LayoutInflater.from(recyclerView.getContext()).inflate(2131558805, recyclerView, false);
            PhotoItem photoItem = ((TimelineAdapter) host).getPhotoItem(position);
            // When the adapter has no photo for the header position, the title and checkbox stay
            // as inflated.
            if (photoItem != null) {
                long createdAt = photoItem.getCreatedAt();
                // The month-year formatter is created once in a shared static field using
                // AppUtils.getLocale(), then reused. Its pattern gives the standalone month name
                // followed by the year.
                if (com.evsatro.evsatro.ui.photos.utils.AppDates.monthYearFormat == null) {
                    com.evsatro.evsatro.ui.photos.utils.AppDates.monthYearFormat = new SimpleDateFormat("LLLL yyyy", AppUtils.getLocale());
                }
                DateFormat dateFormat = com.evsatro.evsatro.ui.photos.utils.AppDates.monthYearFormat;
                Intrinsics.checkNotNull(dateFormat);
                String format = dateFormat.format(new Date(createdAt));
                Intrinsics.checkNotNullExpressionValue(format, "format(...)");
                ((TimelineAdapter) host).label = format;
                TextView textView = viewHeader == null ? null : (TextView) viewHeader.findViewById(2131363424);
                if (textView != null) {
                    textView.setText(((TimelineAdapter) host).label);
                }
                if (viewHeader != null) {
                    AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) viewHeader.findViewById(2131362653);
                    if (appCompatCheckBox != null) {
                        // The checkbox is visible only in multiple-choice mode and is checked when
                        // the controller's selectedIds holds the header photo's id. A null
                        // interactionController makes checkNotNull throw.
                        ItemInteractionController controller = ((TimelineAdapter) host).interactionController;
                        Intrinsics.checkNotNull(controller);
                        UiExtensionsKt.setVisible(appCompatCheckBox, controller.isMultipleChoice());
                        ItemInteractionController controller2 = ((TimelineAdapter) host).interactionController;
                        Intrinsics.checkNotNull(controller2);
                        Long id = photoItem.getId();
                        appCompatCheckBox.setChecked(controller2.selectedIds.contains(id));
                    }
                }
            }
            Intrinsics.checkNotNull(viewHeader);
            // A flashbacks row at the header position gets a header of height 0, so nothing
            // visible is drawn and the push test works with a zero-height header.
            if (((TimelineAdapter) host).isFlashbacksItem(this.headerPosition)) {
                ViewGroup.LayoutParams layoutParams = viewHeader.getLayoutParams();
                layoutParams.height = 0;
                viewHeader.setLayoutParams(layoutParams);
            }
            // Width is measured exactly against the list width minus its horizontal padding.
            // Height is measured unspecified, so the header takes its own layout height, or
            // exactly 0 after the flashbacks case above.
            viewHeader.measure(ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY), recyclerView.getPaddingRight() + recyclerView.getPaddingLeft(), viewHeader.getLayoutParams().width), ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(recyclerView.getHeight(), View.MeasureSpec.UNSPECIFIED), recyclerView.getPaddingBottom() + recyclerView.getPaddingTop(), viewHeader.getLayoutParams().height));
            this.headerHeight = viewHeader.getMeasuredHeight();
            // The header is laid out at the origin, so getBottom() below equals headerHeight.
            viewHeader.layout(0, 0, viewHeader.getMeasuredWidth(), this.headerHeight);
            int bottom = viewHeader.getBottom();
            int currentPosition = this.headerPosition;
            int count = recyclerView.getChildCount();
            View view = null;
            for (int index = 0; index < count; index++) {
                View child2 = recyclerView.getChildAt(index);
                // Another header row below the top edge is treated as headerHeight tall. With
                // headerHeight 100, a header child of height 80 at top 50 has bottom 130, plus an
                // offset of 20, giving 150.
                int offset = currentPosition != recyclerView.getChildAdapterPosition(child2) && ((TimelineAdapter) host).isHeaderItem(recyclerView.getChildAdapterPosition(child2)) ? this.headerHeight - child2.getHeight() : 0;
                // Takes the first child whose adjusted bottom passes the header's bottom while its
                // top is at or above that bottom, which is the child straddling the header's edge.
                if ((child2.getTop() > 0 ? child2.getBottom() + offset : child2.getBottom()) > bottom && child2.getTop() <= bottom) {
                    view = child2;
                    break;
                }
            }
            // If that child is a header, the sticky header is translated so its bottom meets the
            // child's top. With a header height of 100 and a child top of 60, it is drawn from -40
            // to 60.
            if (view != null && ((TimelineAdapter) host).isHeaderItem(recyclerView.getChildAdapterPosition(view))) {
                canvas.save();
                canvas.translate(0.0f, view.getTop() - viewHeader.getHeight());
                viewHeader.draw(canvas);
                canvas.restore();
                return;
            }
            // In every other case, including when no straddling child is found, the header is
            // drawn at the top of the list.
            canvas.save();
            canvas.translate(0.0f, 0.0f);
            viewHeader.draw(canvas);
            canvas.restore();
        }
    }
}
