/*
 * Builds toast views and shows them inside the activity's ToastsLayout. The show* entry points
 * each assemble a ToastInfo (category, duration, icon, title, subtitle, optional action) and pass
 * it to showToast. showToast filters repeat categories through the shared activeToasts list, finds
 * the layout and calls addToastView. addToastView inflates and binds the item, inserts it as the
 * first child, fades it in and, for a positive duration, schedules collapseToast, which hides the
 * view and runs a 500 ms animator driven by LayoutAnimationUpdater.
 */
package com.evsatro.evsatro.ui

import androidx.viewbinding.ViewBindings
import app.ui.events.MultiActionClickListener
import binding.ItemToastBinding
import app.ui.events.CloseNavFragmentAction
import app.ui.events.LayoutAnimationUpdater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.view.ToastsLayout
import com.evsatro.evsatro.ui.utils.animateAlpha
import com.evsatro.evsatro.ui.utils.dpToPx
import com.evsatro.evsatro.ui.utils.isVisible
import com.evsatro.evsatro.ui.utils.setVisible
import androidx.appcompat.widget.LinearLayoutCompat
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

object ToastHelper {
    /**
     * Read once when the object is first used, in pixels; each toast uses it as its start, end and
     * bottom margin.
     */
    val toastMargin = AppUtils.getContext().resources.getDimensionPixelSize(R.dimen.toast_margin)

    /**
     * Only the bottom padding is set and the other three sides are forced to 0; nothing happens if
     * the activity is null or has no layout_toasts view.
     */
    fun setBottomPadding(activity: FragmentActivity?, padding: Int) {
        activity?.findViewById<ToastsLayout>(R.id.layout_toasts)?.setPadding(0, 0, 0, padding)
    }

    /**
     * showToast appends to this list before looking up the layout, so a toast counts as active
     * even when addToastView returns without adding a view.
     */
    val activeToasts = ArrayList<ToastInfo>()

    fun addToastView(
        toastsLayout: ToastsLayout?,
        info: ToastInfo
    ) {
        // A null layout comes from showToast when the activity is null, finishing or lacks
        // layout_toasts.
        if (toastsLayout == null) return
        // At most three toasts are shown at once
        if (toastsLayout.childCount >= 3) return
        // The view is inflated with no parent and attached later by addView, which supplies the
        // layout params built below.
        val li = toastsLayout.context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = li.inflate(2131558809, null, false)

        // Bind the toast item views, failing on the first one that is missing
        val imgCta = ViewBindings.findChildViewById(view, 2131363452) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(2131363452))
            )
        val btnClose = ViewBindings.findChildViewById(view, 2131363453) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(2131363453))
            )
        val txtSubTitle = ViewBindings.findChildViewById(view, 2131363454) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(2131363454))
            )
        val txtTitle = ViewBindings.findChildViewById(view, 2131363455) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(2131363455))
            )
        // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
        val item = ItemToastBinding(view as ConstraintLayout, imgCta, btnClose, txtSubTitle, txtTitle)

        txtTitle.text = info.title


        // A null or empty subtitle hides the subtitle view, but its text is still assigned.
        txtSubTitle.setVisible(info.subtitle.isNullOrEmpty().not())
        txtSubTitle.text = info.subtitle

        // The extra spacing, 6dp above the title and 7dp below the subtitle, is applied only when
        // a subtitle is shown.
        if (!info.subtitle.isNullOrEmpty()) {
            txtTitle.setPadding(0, 6.dpToPx(), 0, 0)
            txtSubTitle.setPadding(0, 0, 0, 7.dpToPx())
        }

        val imgRes = info.imgResId
        // An imgResId of 0 hides this image view; any other value is loaded into it.
        btnClose.setVisible(imgRes != 0)
        if (btnClose.isVisible) {
            btnClose.setImageResource(imgRes)
        }

        val callToAction = info.cta
        // imgCta is shown only when an action is present, e.g. hidden for showStorageCta with
        // doCloseOnAction false.
        imgCta.setVisible(callToAction != null)

        item.root.setOnClickListener(MultiActionClickListener(info, 1, toastsLayout))

        val params =
            LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMarginStart(toastMargin)
        params.setMarginEnd(toastMargin)
        params.bottomMargin = toastMargin

        // The category ordinal is stored as the view's tag.
        item.root.tag = info.category.ordinal
        // Index 0 puts the newest toast first; once three children exist, new toasts are dropped
        // rather than replacing older ones.
        toastsLayout.addView(item.root, 0, params)

        // The toast starts fully transparent and fades to opaque over 500 ms.
        item.root.alpha = 0f
        item.root.animateAlpha(1f, 500L)

        val duration = info.durationMs
        // A duration of 0 or less means no timed collapse; if the layout has no handler yet,
        // nothing is posted.
        if (duration > 0) {
            toastsLayout.handler?.postDelayed(
                { collapseToast(item.root, info, toastsLayout) }, duration
            )
        }
    }

    fun collapseToast(
        toastView: View?,
        info: ToastInfo,
        toastsLayout: ToastsLayout
    ) {
        if (toastView == null) return
        val collapseValueAnimator = ValueAnimator.ofFloat(1f, 0f)
        // The height is captured before animating and handed to the updater as the starting value.
        val initialValue = toastView.height

        collapseValueAnimator.duration = 500
        collapseValueAnimator
            .addUpdateListener(LayoutAnimationUpdater(toastView, initialValue, toastsLayout, info))
        // Content vanishes at once, while the animator runs from 1 to 0 over 500 ms.
        toastView.alpha = 0f
        collapseValueAnimator.start()
    }

    fun showToast(activity: Activity?, info: ToastInfo) {
        // Only success toasts may be shown more than once per category
        if (info.category != Toasts.Category.SUCCESS &&
            activeToasts.any { it.category == info.category }
        ) return

        activeToasts.add(info)

        // A finishing activity is treated like a null one.
        val layoutToasts = if (activity == null || activity.isFinishing)
            null else
            activity.findViewById<ToastsLayout>(R.id.layout_toasts)


        addToastView(layoutToasts, info)
    }

    fun showStorageCta(
        activity: FragmentActivity?,
        title: String?,
        subtitle: String?,
        doCloseOnAction: Boolean
    ) {
        // Duration 0L means no timed collapse; when doCloseOnAction is false, both the subtitle
        // and the action are null.
        val info = ToastInfo(
            Toasts.Category.CTA_STORAGE,
            0L,
            R.drawable.ic_toast_error,
            title ?: AppUtils.getString(null, 2132018383),
            if (doCloseOnAction) subtitle ?: AppUtils.getString(null, R.string.try_again_later) else null,
            if (doCloseOnAction) CloseNavFragmentAction(activity) else null
        )
        showToast(activity, info)
    }

    fun showStorageCtaWithDefaults(
        activity: FragmentActivity?,
        title: String? = null,
        subtitle: String? = null
    ) {
        // This always passes doCloseOnAction as true.
        showStorageCta(activity, title, subtitle, true)
    }

    fun showSuccess(
        activity: FragmentActivity?,
        title: String?,
        duration: Long = 2000L
    ) {
        // SUCCESS is exempt from the duplicate check, so repeated calls stack until three views
        // are shown.
        val info = ToastInfo(
            Toasts.Category.SUCCESS,
            duration,
            R.drawable.ic_toast_success,
            title ?: AppUtils.getString(null, R.string.default_toast_successful),
            null,
            null
        )
        showToast(activity, info)
    }

    fun showError(
        activity: Activity?,
        title: String?,
        subtitle: String?,
        cta: (() -> Unit)?,
        duration: Long
    ) {
        // A second error is dropped while any ERROR entry is in activeToasts.
        val info = ToastInfo(
            Toasts.Category.ERROR,
            duration,
            R.drawable.ic_toast_error,
            title ?: AppUtils.getString(null, R.string.something_went_wrong),
            subtitle,
            cta
        )
        showToast(activity, info)
    }

    fun showErrorWithDefaults(
        activity: Activity?,
        title: String?,
        subtitle: String? = null,
        cta: (() -> Unit)? = null
    ) {
        showError(activity, title, subtitle, cta, 2000L)
    }

    fun showNoConnection(activity: Activity?) {
        // This uses a fixed 2000 ms duration and takes both texts from string resources.
        val info = ToastInfo(
            Toasts.Category.NO_CONNECTION,
            2000L,
            2131231388,
            AppUtils.getString(null, R.string.no_connection_toast_title),
            AppUtils.getString(null, R.string.no_connection_toast_description),
            null
        )
        showToast(activity, info)
    }

    fun showSuccessShort(
        activity: FragmentActivity?,
        title: String?
    ) {
        // This matches showSuccess called with its default duration.
        showSuccess(activity, title, 2000L)
    }
}
