/*
 * Binds an already inflated calendar screen. bind looks up thirteen child ids in a fixed order and
 * keeps nine of the found views in public fields. Four further ids (selectedContainer,
 * selectedDivider, monthLabel and footer) must exist but are not stored. The first id that yields
 * null is named in a NullPointerException. On success, the given view is cast to ConstraintLayout
 * and returned through getRoot.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.evsatro.evsatro.R;
import com.evsatro.evsatro.ui.view.calendar.CalendarView;

public final class CalendarScreenBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final CalendarView calendar;

    @NonNull
    public final AppCompatTextView headerTitle;

    @NonNull
    public final AppCompatTextView headerSubtitle;

    @NonNull
    public final AppCompatTextView prevButton;

    @NonNull
    public final AppCompatTextView nextButton;

    @NonNull
    public final AppCompatTextView todayLabel;

    @NonNull
    public final AppCompatTextView selectedLabel;

    @NonNull
    public final AppCompatTextView emptyLabel;

    @NonNull
    public final AppCompatTextView footerLabel;
    /**
     * The root is private and reachable only through getRoot, while the child views are public
     * fields.
     */
    @NonNull
    private final ConstraintLayout rootView;


    /**
     * Stores the arguments as given. Only bind checks that the views exist, so a direct caller
     * must pass non-null views itself.
     */
    public CalendarScreenBinding(@NonNull ConstraintLayout rootView, @NonNull CalendarView calendar,@NonNull AppCompatTextView headerTitle,@NonNull AppCompatTextView headerSubtitle,@NonNull AppCompatTextView prevButton,@NonNull AppCompatTextView nextButton,@NonNull AppCompatTextView todayLabel,@NonNull AppCompatTextView selectedLabel,@NonNull AppCompatTextView emptyLabel,@NonNull AppCompatTextView footerLabel) {
        this.rootView = rootView;
        this.calendar = calendar;
        this.headerTitle = headerTitle;
        this.headerSubtitle = headerSubtitle;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.todayLabel = todayLabel;
        this.selectedLabel = selectedLabel;
        this.emptyLabel = emptyLabel;
        this.footerLabel = footerLabel;
    }

    @NonNull
    public static CalendarScreenBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so when control leaves the labeled block it names the
        // view that was not found.
        int id;
        missingId: {
            id = R.id.calendar;
            CalendarView calendar = (CalendarView) ViewBindings.findChildViewById(rootView, id);
            if (calendar == null) {
                break missingId;
            }

            // selectedContainer and selectedDivider only need to exist, and their views are
            // discarded. A null result skips the nested block with id still set to the failing one
            // and falls through to the throw.
            id = R.id.selectedContainer;
            if (ViewBindings.findChildViewById(rootView, id) != null) {
                id = R.id.selectedDivider;
                if (ViewBindings.findChildViewById(rootView, id) != null) {
                    id = R.id.headerTitle;
                    AppCompatTextView headerTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (headerTitle == null) {
                        break missingId;
                    }

                    id = R.id.headerSubtitle;
                    AppCompatTextView headerSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (headerSubtitle == null) {
                        break missingId;
                    }

                    id = R.id.prevButton;
                    AppCompatTextView prevButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (prevButton == null) {
                        break missingId;
                    }

                    // monthLabel is checked for presence only. The cast does not affect the null
                    // test, but it throws ClassCastException if a view of another type sits under
                    // this id.
                    id = R.id.monthLabel;
                    if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) != null) {
                        id = R.id.nextButton;
                        AppCompatTextView nextButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (nextButton == null) {
                            break missingId;
                        }

                        id = R.id.todayLabel;
                        AppCompatTextView todayLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (todayLabel == null) {
                            break missingId;
                        }

                        id = R.id.selectedLabel;
                        AppCompatTextView selectedLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (selectedLabel == null) {
                            break missingId;
                        }

                        id = R.id.emptyLabel;
                        AppCompatTextView emptyLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (emptyLabel == null) {
                            break missingId;
                        }

                        id = R.id.footerLabel;
                        AppCompatTextView footerLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (footerLabel == null) {
                            break missingId;
                        }

                        // footer is the last check. With all thirteen ids present the method
                        // returns here. If only footer is missing, the message names footer.
                        id = R.id.footer;
                        if ((LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id) != null) {
                            // the root has to be a ConstraintLayout
                            ConstraintLayout root = (ConstraintLayout) rootView;
                            return new CalendarScreenBinding(root, calendar, headerTitle,
                                    headerSubtitle, prevButton, nextButton, todayLabel, selectedLabel, emptyLabel,
                                    footerLabel);
                        }
                    }
                }
            }
        }

        // Reached either by a break or by a failed presence check in the nested ifs, and both
        // leave id on the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
