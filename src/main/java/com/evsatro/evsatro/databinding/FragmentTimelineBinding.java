/*
 * Holds direct references to the views of layout fragment_timeline: the root SwipeRefreshLayout
 * plus forty descendants, whose IDs fall into groups starting with top_, empty_state_,
 * timeline_widget_ and four onboarding_ prefixes, along with a few single views such as
 * recycler_view and fab. inflate builds the tree and hands it to bind, and bind can also be called
 * on a tree inflated elsewhere. bind looks up each descendant in a fixed order and either returns
 * a binding with every field set or throws naming the first ID it could not find. The root object
 * is stored twice, as rootView and as swipeRefreshLayout.
 */
package com.evsatro.evsatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;

/** View binding of layout fragment_timeline. */
public final class FragmentTimelineBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to SwipeRefreshLayout; it is never looked up by ID.
     */
    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout rootView;

    /**
     * The same object as rootView rather than a descendant, because bind passes the cast root for
     * both parameters; code may use either field interchangeably.
     */
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final android.widget.FrameLayout timelineContainer;

    @NonNull
    public final android.widget.LinearLayout topPanel;

    @NonNull
    public final android.view.View topAnchor;

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton headerButton;

    @NonNull
    public final android.view.View topPanelShadow;

    /**
     * Typed as the app's own StickyRecyclerView, so the view with ID recycler_view in the layout
     * must be that class or a subclass, or bind fails with ClassCastException.
     */
    @NonNull
    public final com.evsatro.evsatro.ui.photos.timeline.StickyRecyclerView recyclerView;

    @NonNull
    public final android.widget.FrameLayout yearsLayout;

    /**
     * Also an app-defined class, so the layout must declare update_indicator with this exact type
     * or a subclass.
     */
    @NonNull
    public final com.evsatro.evsatro.ui.view.ContentLoadingProgressBar updateIndicator;

    /**
     * emptyStateView1 and emptyStateView2 are two separate LinearLayouts with distinct IDs; both
     * are required even if only one is shown at a time.
     */
    @NonNull
    public final android.widget.LinearLayout emptyStateView1;

    @NonNull
    public final android.widget.LinearLayout emptyStateView2;

    @NonNull
    public final android.widget.TextView emptyStateTitle;

    @NonNull
    public final android.widget.TextView emptyStateDescription;

    /**
     * The seven fields starting timelineWidget come from IDs starting timeline_widget_; each is
     * looked up from the root on its own, so their nesting in the layout does not affect binding.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout timelineWidgetLayout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView timelineWidgetIcon;

    /**
     * Declared as the app's CircularProgressBar, so the timeline_widget_progress view must be of
     * that type.
     */
    @NonNull
    public final com.evsatro.evsatro.ui.view.CircularProgressBar timelineWidgetProgress;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView timelineWidgetText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView timelineWidgetButton;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView timelineWidgetArrow;

    /**
     * A plain View, so any view class with ID timeline_widget_layout_clickable satisfies the
     * lookup.
     */
    @NonNull
    public final android.view.View timelineWidgetLayoutClickable;

    /**
     * The only Material component here; the layout's fab view must be a FloatingActionButton or
     * subclass.
     */
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;

    /**
     * The four fields starting onboardingFirst belong to IDs starting onboarding_first; like every
     * other field they are required, whatever visibility the layout gives them.
     */
    @NonNull
    public final android.widget.LinearLayout onboardingFirst;

    @NonNull
    public final android.widget.TextView onboardingFirstStep;

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton onboardingFirstButton;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView onboardingFirstClose;

    /**
     * The second group is split into top and bottom halves with six fields each, one more than the
     * first and third groups because each half also has Arrow and Hint views.
     */
    @NonNull
    public final android.widget.LinearLayout onboardingSecondTop;

    @NonNull
    public final android.widget.TextView onboardingSecondTopStep;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView onboardingSecondTopArrow;

    @NonNull
    public final android.widget.TextView onboardingSecondTopHint;

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton onboardingSecondTopButton;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView onboardingSecondTopClose;

    @NonNull
    public final android.widget.LinearLayout onboardingSecondBottom;

    @NonNull
    public final android.widget.TextView onboardingSecondBottomStep;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView onboardingSecondBottomArrow;

    @NonNull
    public final android.widget.TextView onboardingSecondBottomHint;

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton onboardingSecondBottomButton;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView onboardingSecondBottomClose;

    /**
     * The last prefix group, onboarding_third, has four fields in the same pattern as the first: a
     * container, Step, Button and Close.
     */
    @NonNull
    public final android.widget.LinearLayout onboardingThird;

    @NonNull
    public final android.widget.TextView onboardingThirdStep;

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton onboardingThirdButton;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView onboardingThirdClose;

    /**
     * Private, so every instance comes from bind with all forty-two arguments already non-null;
     * the parameter order must match the call at the end of bind, since several adjacent
     * parameters share a type and a swap would compile silently.
     */
    private FragmentTimelineBinding(@NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout rootView, @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout, @NonNull android.widget.FrameLayout timelineContainer, @NonNull android.widget.LinearLayout topPanel, @NonNull android.view.View topAnchor, @NonNull androidx.appcompat.widget.AppCompatButton headerButton, @NonNull android.view.View topPanelShadow, @NonNull com.evsatro.evsatro.ui.photos.timeline.StickyRecyclerView recyclerView, @NonNull android.widget.FrameLayout yearsLayout, @NonNull com.evsatro.evsatro.ui.view.ContentLoadingProgressBar updateIndicator, @NonNull android.widget.LinearLayout emptyStateView1, @NonNull android.widget.LinearLayout emptyStateView2, @NonNull android.widget.TextView emptyStateTitle, @NonNull android.widget.TextView emptyStateDescription, @NonNull androidx.constraintlayout.widget.ConstraintLayout timelineWidgetLayout, @NonNull androidx.appcompat.widget.AppCompatImageView timelineWidgetIcon, @NonNull com.evsatro.evsatro.ui.view.CircularProgressBar timelineWidgetProgress, @NonNull androidx.appcompat.widget.AppCompatTextView timelineWidgetText, @NonNull androidx.appcompat.widget.AppCompatTextView timelineWidgetButton, @NonNull androidx.appcompat.widget.AppCompatImageView timelineWidgetArrow, @NonNull android.view.View timelineWidgetLayoutClickable, @NonNull com.google.android.material.floatingactionbutton.FloatingActionButton fab, @NonNull android.widget.LinearLayout onboardingFirst, @NonNull android.widget.TextView onboardingFirstStep, @NonNull androidx.appcompat.widget.AppCompatButton onboardingFirstButton, @NonNull androidx.appcompat.widget.AppCompatImageView onboardingFirstClose, @NonNull android.widget.LinearLayout onboardingSecondTop, @NonNull android.widget.TextView onboardingSecondTopStep, @NonNull androidx.appcompat.widget.AppCompatImageView onboardingSecondTopArrow, @NonNull android.widget.TextView onboardingSecondTopHint, @NonNull androidx.appcompat.widget.AppCompatButton onboardingSecondTopButton, @NonNull androidx.appcompat.widget.AppCompatImageView onboardingSecondTopClose, @NonNull android.widget.LinearLayout onboardingSecondBottom, @NonNull android.widget.TextView onboardingSecondBottomStep, @NonNull androidx.appcompat.widget.AppCompatImageView onboardingSecondBottomArrow, @NonNull android.widget.TextView onboardingSecondBottomHint, @NonNull androidx.appcompat.widget.AppCompatButton onboardingSecondBottomButton, @NonNull androidx.appcompat.widget.AppCompatImageView onboardingSecondBottomClose, @NonNull android.widget.LinearLayout onboardingThird, @NonNull android.widget.TextView onboardingThirdStep, @NonNull androidx.appcompat.widget.AppCompatButton onboardingThirdButton, @NonNull androidx.appcompat.widget.AppCompatImageView onboardingThirdClose) {
        this.rootView = rootView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.timelineContainer = timelineContainer;
        this.topPanel = topPanel;
        this.topAnchor = topAnchor;
        this.headerButton = headerButton;
        this.topPanelShadow = topPanelShadow;
        this.recyclerView = recyclerView;
        this.yearsLayout = yearsLayout;
        this.updateIndicator = updateIndicator;
        this.emptyStateView1 = emptyStateView1;
        this.emptyStateView2 = emptyStateView2;
        this.emptyStateTitle = emptyStateTitle;
        this.emptyStateDescription = emptyStateDescription;
        this.timelineWidgetLayout = timelineWidgetLayout;
        this.timelineWidgetIcon = timelineWidgetIcon;
        this.timelineWidgetProgress = timelineWidgetProgress;
        this.timelineWidgetText = timelineWidgetText;
        this.timelineWidgetButton = timelineWidgetButton;
        this.timelineWidgetArrow = timelineWidgetArrow;
        this.timelineWidgetLayoutClickable = timelineWidgetLayoutClickable;
        this.fab = fab;
        this.onboardingFirst = onboardingFirst;
        this.onboardingFirstStep = onboardingFirstStep;
        this.onboardingFirstButton = onboardingFirstButton;
        this.onboardingFirstClose = onboardingFirstClose;
        this.onboardingSecondTop = onboardingSecondTop;
        this.onboardingSecondTopStep = onboardingSecondTopStep;
        this.onboardingSecondTopArrow = onboardingSecondTopArrow;
        this.onboardingSecondTopHint = onboardingSecondTopHint;
        this.onboardingSecondTopButton = onboardingSecondTopButton;
        this.onboardingSecondTopClose = onboardingSecondTopClose;
        this.onboardingSecondBottom = onboardingSecondBottom;
        this.onboardingSecondBottomStep = onboardingSecondBottomStep;
        this.onboardingSecondBottomArrow = onboardingSecondBottomArrow;
        this.onboardingSecondBottomHint = onboardingSecondBottomHint;
        this.onboardingSecondBottomButton = onboardingSecondBottomButton;
        this.onboardingSecondBottomClose = onboardingSecondBottomClose;
        this.onboardingThird = onboardingThird;
        this.onboardingThirdStep = onboardingThirdStep;
        this.onboardingThirdButton = onboardingThirdButton;
        this.onboardingThirdClose = onboardingThirdClose;
    }

    /**
     * Returns the SwipeRefreshLayout bind received, the same object also held in
     * swipeRefreshLayout.
     */
    @Override
    @NonNull
    public androidx.swiperefreshlayout.widget.SwipeRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and leaves the root unattached; the caller adds getRoot to a
     * hierarchy.
     */
    @NonNull
    public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent only shapes the root's layout params; attaching happens through addView
        // below, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_timeline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A layout lacking any of the forty required IDs throws here instead of returning a partly
        // filled binding.
        return bind(root);
    }

    @NonNull
    public static FragmentTimelineBinding bind(@NonNull View rootView) {
        // id is assigned before every lookup, so when one returns null the break leaves id naming
        // that exact view for the message below.
        int id;
        missingId: {
            // Lookups start at timeline_container rather than the swipe layout, because
            // findChildViewById searches only below the root and the swipe layout is the root
            // itself.
            id = R.id.timeline_container;
            android.widget.FrameLayout timelineContainer = ViewBindings.findChildViewById(rootView, id);
            if (timelineContainer == null) {
                break missingId;
            }
            id = R.id.top_panel;
            android.widget.LinearLayout topPanel = ViewBindings.findChildViewById(rootView, id);
            if (topPanel == null) {
                break missingId;
            }
            id = R.id.top_anchor;
            android.view.View topAnchor = ViewBindings.findChildViewById(rootView, id);
            if (topAnchor == null) {
                break missingId;
            }
            id = R.id.header_button;
            androidx.appcompat.widget.AppCompatButton headerButton = ViewBindings.findChildViewById(rootView, id);
            if (headerButton == null) {
                break missingId;
            }
            id = R.id.top_panel_shadow;
            android.view.View topPanelShadow = ViewBindings.findChildViewById(rootView, id);
            if (topPanelShadow == null) {
                break missingId;
            }
            // findChildViewById is generic, so the assignment to a StickyRecyclerView local
            // inserts a cast; a view of another class under this ID throws ClassCastException
            // rather than breaking out.
            id = R.id.recycler_view;
            com.evsatro.evsatro.ui.photos.timeline.StickyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.years_layout;
            android.widget.FrameLayout yearsLayout = ViewBindings.findChildViewById(rootView, id);
            if (yearsLayout == null) {
                break missingId;
            }
            // Same typed-cast rule applies here: a view with ID update_indicator that is not the
            // app's ContentLoadingProgressBar throws ClassCastException.
            id = R.id.update_indicator;
            com.evsatro.evsatro.ui.view.ContentLoadingProgressBar updateIndicator = ViewBindings.findChildViewById(rootView, id);
            if (updateIndicator == null) {
                break missingId;
            }
            id = R.id.empty_state_view1;
            android.widget.LinearLayout emptyStateView1 = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateView1 == null) {
                break missingId;
            }
            id = R.id.empty_state_view2;
            android.widget.LinearLayout emptyStateView2 = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateView2 == null) {
                break missingId;
            }
            id = R.id.empty_state_title;
            android.widget.TextView emptyStateTitle = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateTitle == null) {
                break missingId;
            }
            id = R.id.empty_state_description;
            android.widget.TextView emptyStateDescription = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateDescription == null) {
                break missingId;
            }
            // The seven timeline_widget_ lookups run in the same order as the fields are declared,
            // which keeps the first reported missing ID predictable when a layout variant drops
            // several of them.
            id = R.id.timeline_widget_layout;
            androidx.constraintlayout.widget.ConstraintLayout timelineWidgetLayout = ViewBindings.findChildViewById(rootView, id);
            if (timelineWidgetLayout == null) {
                break missingId;
            }
            id = R.id.timeline_widget_icon;
            androidx.appcompat.widget.AppCompatImageView timelineWidgetIcon = ViewBindings.findChildViewById(rootView, id);
            if (timelineWidgetIcon == null) {
                break missingId;
            }
            id = R.id.timeline_widget_progress;
            com.evsatro.evsatro.ui.view.CircularProgressBar timelineWidgetProgress = ViewBindings.findChildViewById(rootView, id);
            if (timelineWidgetProgress == null) {
                break missingId;
            }
            id = R.id.timeline_widget_text;
            androidx.appcompat.widget.AppCompatTextView timelineWidgetText = ViewBindings.findChildViewById(rootView, id);
            if (timelineWidgetText == null) {
                break missingId;
            }
            id = R.id.timeline_widget_button;
            androidx.appcompat.widget.AppCompatTextView timelineWidgetButton = ViewBindings.findChildViewById(rootView, id);
            if (timelineWidgetButton == null) {
                break missingId;
            }
            id = R.id.timeline_widget_arrow;
            androidx.appcompat.widget.AppCompatImageView timelineWidgetArrow = ViewBindings.findChildViewById(rootView, id);
            if (timelineWidgetArrow == null) {
                break missingId;
            }
            // timeline_widget_layout_clickable is a plain View lookup, so it only fails when the
            // ID is absent, never on type.
            id = R.id.timeline_widget_layout_clickable;
            android.view.View timelineWidgetLayoutClickable = ViewBindings.findChildViewById(rootView, id);
            if (timelineWidgetLayoutClickable == null) {
                break missingId;
            }
            // A single required lookup between the widget group and the onboarding groups; a
            // missing fab is reported before any onboarding ID is checked.
            id = R.id.fab;
            com.google.android.material.floatingactionbutton.FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }
            // From here the four onboarding_ groups are resolved one after another; if, say,
            // onboarding_first_close and onboarding_third are both absent, only
            // onboarding_first_close is reported.
            id = R.id.onboarding_first;
            android.widget.LinearLayout onboardingFirst = ViewBindings.findChildViewById(rootView, id);
            if (onboardingFirst == null) {
                break missingId;
            }
            id = R.id.onboarding_first_step;
            android.widget.TextView onboardingFirstStep = ViewBindings.findChildViewById(rootView, id);
            if (onboardingFirstStep == null) {
                break missingId;
            }
            id = R.id.onboarding_first_button;
            androidx.appcompat.widget.AppCompatButton onboardingFirstButton = ViewBindings.findChildViewById(rootView, id);
            if (onboardingFirstButton == null) {
                break missingId;
            }
            id = R.id.onboarding_first_close;
            androidx.appcompat.widget.AppCompatImageView onboardingFirstClose = ViewBindings.findChildViewById(rootView, id);
            if (onboardingFirstClose == null) {
                break missingId;
            }
            // The onboarding_second_top group adds the arrow and hint lookups that the first group
            // lacks; each of its six IDs is required.
            id = R.id.onboarding_second_top;
            android.widget.LinearLayout onboardingSecondTop = ViewBindings.findChildViewById(rootView, id);
            if (onboardingSecondTop == null) {
                break missingId;
            }
            id = R.id.onboarding_second_top_step;
            android.widget.TextView onboardingSecondTopStep = ViewBindings.findChildViewById(rootView, id);
            if (onboardingSecondTopStep == null) {
                break missingId;
            }
            id = R.id.onboarding_second_top_arrow;
            androidx.appcompat.widget.AppCompatImageView onboardingSecondTopArrow = ViewBindings.findChildViewById(rootView, id);
            if (onboardingSecondTopArrow == null) {
                break missingId;
            }
            id = R.id.onboarding_second_top_hint;
            android.widget.TextView onboardingSecondTopHint = ViewBindings.findChildViewById(rootView, id);
            if (onboardingSecondTopHint == null) {
                break missingId;
            }
            id = R.id.onboarding_second_top_button;
            androidx.appcompat.widget.AppCompatButton onboardingSecondTopButton = ViewBindings.findChildViewById(rootView, id);
            if (onboardingSecondTopButton == null) {
                break missingId;
            }
            id = R.id.onboarding_second_top_close;
            androidx.appcompat.widget.AppCompatImageView onboardingSecondTopClose = ViewBindings.findChildViewById(rootView, id);
            if (onboardingSecondTopClose == null) {
                break missingId;
            }
            // The onboarding_second_bottom lookups use the same six suffixes as the top half, so
            // both halves must be present in the layout.
            id = R.id.onboarding_second_bottom;
            android.widget.LinearLayout onboardingSecondBottom = ViewBindings.findChildViewById(rootView, id);
            if (onboardingSecondBottom == null) {
                break missingId;
            }
            id = R.id.onboarding_second_bottom_step;
            android.widget.TextView onboardingSecondBottomStep = ViewBindings.findChildViewById(rootView, id);
            if (onboardingSecondBottomStep == null) {
                break missingId;
            }
            id = R.id.onboarding_second_bottom_arrow;
            androidx.appcompat.widget.AppCompatImageView onboardingSecondBottomArrow = ViewBindings.findChildViewById(rootView, id);
            if (onboardingSecondBottomArrow == null) {
                break missingId;
            }
            id = R.id.onboarding_second_bottom_hint;
            android.widget.TextView onboardingSecondBottomHint = ViewBindings.findChildViewById(rootView, id);
            if (onboardingSecondBottomHint == null) {
                break missingId;
            }
            id = R.id.onboarding_second_bottom_button;
            androidx.appcompat.widget.AppCompatButton onboardingSecondBottomButton = ViewBindings.findChildViewById(rootView, id);
            if (onboardingSecondBottomButton == null) {
                break missingId;
            }
            id = R.id.onboarding_second_bottom_close;
            androidx.appcompat.widget.AppCompatImageView onboardingSecondBottomClose = ViewBindings.findChildViewById(rootView, id);
            if (onboardingSecondBottomClose == null) {
                break missingId;
            }
            // Last group of lookups; it has the same four suffixes as the first onboarding group.
            id = R.id.onboarding_third;
            android.widget.LinearLayout onboardingThird = ViewBindings.findChildViewById(rootView, id);
            if (onboardingThird == null) {
                break missingId;
            }
            id = R.id.onboarding_third_step;
            android.widget.TextView onboardingThirdStep = ViewBindings.findChildViewById(rootView, id);
            if (onboardingThirdStep == null) {
                break missingId;
            }
            id = R.id.onboarding_third_button;
            androidx.appcompat.widget.AppCompatButton onboardingThirdButton = ViewBindings.findChildViewById(rootView, id);
            if (onboardingThirdButton == null) {
                break missingId;
            }
            // Final lookup; reaching the return below means all forty descendants were found.
            id = R.id.onboarding_third_close;
            androidx.appcompat.widget.AppCompatImageView onboardingThirdClose = ViewBindings.findChildViewById(rootView, id);
            if (onboardingThirdClose == null) {
                break missingId;
            }
            // The root is cast twice, once for rootView and once for swipeRefreshLayout; the cast
            // throws ClassCastException when the bound view is not a SwipeRefreshLayout, even
            // after every lookup succeeded.
            return new FragmentTimelineBinding((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) rootView, (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) rootView, timelineContainer, topPanel, topAnchor, headerButton, topPanelShadow, recyclerView, yearsLayout, updateIndicator, emptyStateView1, emptyStateView2, emptyStateTitle, emptyStateDescription, timelineWidgetLayout, timelineWidgetIcon, timelineWidgetProgress, timelineWidgetText, timelineWidgetButton, timelineWidgetArrow, timelineWidgetLayoutClickable, fab, onboardingFirst, onboardingFirstStep, onboardingFirstButton, onboardingFirstClose, onboardingSecondTop, onboardingSecondTopStep, onboardingSecondTopArrow, onboardingSecondTopHint, onboardingSecondTopButton, onboardingSecondTopClose, onboardingSecondBottom, onboardingSecondBottomStep, onboardingSecondBottomArrow, onboardingSecondBottomHint, onboardingSecondBottomButton, onboardingSecondBottomClose, onboardingThird, onboardingThirdStep, onboardingThirdButton, onboardingThirdClose);
        }
        // The message reads Missing required view with ID: followed by a name of the form
        // package:id/name, for example ending in id/fab when only that lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
