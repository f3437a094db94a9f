/*
 * Builds and shows the app's AlertDialogs: yes/no text prompts, dialogs wrapping a caller's view,
 * single-OK messages, a text-input dialog and a progress dialog. Each builder method unwraps or
 * checks the activity first and returns null if it cannot show anything. It then fills the
 * builder, shows the dialog, and only afterwards restyles the title and buttons, because those
 * views resolve only once the dialog is shown. The progress dialog is the only one kept in shared
 * state: it is stored in AppHelpers.app.logoutHandler, which currentDialog reads and
 * dismissCurrentDialog clears.
 */
package com.evsatro.evsatro.ui

import androidx.appcompat.app.AlertDialog
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.DialogTitle
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.evsatro.evsatro.AppHelpers
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.utils.addTextChangedCallback
import com.evsatro.evsatro.ui.utils.dpToPx
import com.evsatro.evsatro.ui.utils.isAlive
import com.evsatro.evsatro.ui.utils.isDialogShowing
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.ui.view.CheckableImageView
import com.evsatro.evsatro.ui.view.CircularProgressBar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.ui.events.ActionClickListener
import app.ui.events.ConfirmClickListener
import app.ui.events.DialogCallback
import app.ui.events.DialogClickListener
import app.ui.events.DialogDoneActionListener
import app.ui.events.DialogInvokeClickListener
import app.ui.events.DisallowedCharsFilter
import app.ui.events.DismissCallbackListener
import app.ui.events.KeyboardHideDismissListener
import app.ui.events.MultiActionClickListener
import app.ui.events.NoOpClickListener
import app.ui.events.PositiveClickListener
import app.ui.events.TextCallback
import androidx.core.content.res.ResourcesCompat
import app.ui.widget.DialogHolder
import app.dispatch4.InputSubmitter
import kotlin.jvm.internal.Ref
import kotlin.math.min
import options.ContextUnwrapper
import app.support2.MaskingTransformationMethod
import androidx.viewbinding.ViewBindings

object DialogHelper {
    /**
     * Colors the button blue when isPrimary is true and white3 otherwise. The color is resolved
     * against AppHelpers.app.mainActivityRef, not the passed context; the context supplies only
     * the typeface and the text size.
     */
    fun applyButtonStyle(context: Context, button: Button, isPrimary: Boolean) {
        button.setTextColor(
            AppUtils.getColor(
                AppHelpers.app.mainActivityRef,
                if (isPrimary) R.color.blue else R.color.white3
            )
        )
        button.typeface = AppUtils.getTypeface(context, context.getString(R.string.font_Gilroy_Bold))
        button.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(R.dimen.terabyteFontSize)
        )
    }

    /**
     * Restyles only a title that has text, so a dialog built without setTitle keeps its default
     * title view untouched.
     */
    fun applyTitleStyle(context: Context, dialog: AlertDialog) {
        dialog.findViewById<DialogTitle>(R.id.alertTitle)?.apply {
            if (!text.isNullOrEmpty()) {
                setTextColor(AppUtils.getColor(AppHelpers.app.mainActivityRef, R.color.black2))
                typeface = AppUtils.getTypeface(context, context.getString(R.string.font_Gilroy_Medium))
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context.resources.getDimension(R.dimen.dialoglogoutTitleFontSize)
                )
            }
        }
    }

    /**
     * Reads the shared slot that showProgressDialog writes, so it holds at most the last progress
     * dialog shown.
     */
    val currentDialog: AlertDialog? get() = AppHelpers.app.logoutHandler

    /**
     * The stored reference is cleared only when the dialog is still showing; a dialog that was
     * already closed stays in the slot until the next call finds it showing or it is overwritten.
     */
    fun dismissCurrentDialog() {
        if (currentDialog.isDialogShowing()) {
            currentDialog?.dismiss()
            AppHelpers.app.logoutHandler = null
        }
    }

    fun showTextDialog(
        context: Context?, title: String?, message: String? = null,
        positive: Int = R.string.dialog_yes, negative: Int = R.string.dialog_cancel,
        listener: DialogCallback?, cancelable: Boolean = true,
    ): AlertDialog? {
        // Returns null without showing anything when the unwrapped context is not an Activity.
        val activity = ContextUnwrapper.unwrapContext(context) as? Activity ?: return null

        val builder = AlertDialog.Builder(activity, R.style.DialogTheme)
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_delete_title, null)
        val deleteDialogTitle = dialogView.findViewById<TextView>(R.id.deleteDialogTitle)
        // The same flag object goes to both the positive-click listener and the dismiss listener,
        // so the two can share state about how the dialog closed.
        val isDismissed = Ref.BooleanRef()

        builder.apply {
            setCancelable(cancelable)
            // The custom title view is attached only when there is a title, but its margin is
            // still adjusted below even when it is not shown.
            if (!title.isNullOrEmpty()) {
                deleteDialogTitle.text = title
                builder.setView(dialogView)
            }
            // The margin uses coordinatorMinHeight when a message sits under the title and
            // coordinatorMaxHeight when the title stands alone.
            val topMargin = if (!message.isNullOrEmpty()) {
                builder.setMessage(message)
                activity.resources.getDimension(R.dimen.coordinatorMinHeight).toInt()
            } else activity.resources.getDimension(R.dimen.coordinatorMaxHeight).toInt()

            (deleteDialogTitle.layoutParams as LinearLayout.LayoutParams).apply {
                this.topMargin = topMargin
                deleteDialogTitle.layoutParams = this
            }

            // A resource id of 0 leaves that button out.
            if (positive != 0) builder.setPositiveButton(
                positive, PositiveClickListener(isDismissed, listener, 0)
            )
            if (negative != 0) builder.setNegativeButton(
                negative, ActionClickListener(listener, 0)
            )
            setOnDismissListener(DismissCallbackListener(isDismissed, listener, 0))
        }

        // Styling runs after show() because getButton and the title lookup need the dialog to be
        // created.
        val dialog = builder.show().apply {
            applyTitleStyle(activity, dialog = this@apply)
            applyButtonStyle(activity, this@apply.getButton(DialogInterface.BUTTON_POSITIVE), true)
            applyButtonStyle(activity, this@apply.getButton(DialogInterface.BUTTON_NEGATIVE), false)
        }
        return dialog
    }

    /**
     * Wraps the caller's view group in a FrameLayout and uses the title as the dialog message. Its
     * listeners get 1 where showTextDialog passes 0.
     */
    fun showCustomDialog(context: Context?, group: ViewGroup?, title: String?, ok: Int,
                         positive: Int = R.string.cancel, callback: DialogCallback? = null,
                         cancelable: Boolean = true): AlertDialog? {
        val activity = ContextUnwrapper.unwrapContext(context) as? Activity ?: return null
        val dialog = AlertDialog.Builder(activity, R.style.DialogTheme)
        val parent = FrameLayout(activity)
        val isDismissed = Ref.BooleanRef()

        if (!title.isNullOrEmpty()) dialog.setMessage(title)

        group?.apply {
            parent.addView(group)
            dialog.setView(parent)
            (layoutParams as FrameLayout.LayoutParams).apply {
                // The 15dp bottom margin is added only when neither button is present (ok and
                // positive both 0), which leaves room under the content. The cast assumes the
                // group's layout params are FrameLayout params, which addView gives it here.
                if (ok == 0 && positive == 0) bottomMargin = dpToPx(15)
                layoutParams = this
            }
        }

        dialog.apply {
            setCancelable(cancelable)
            // Unlike showTextDialog, a button is added only for an id above 0.
            if (ok > 0) dialog.setPositiveButton(
                ok, PositiveClickListener(isDismissed, callback, 1)
            )
            if (positive > 0) dialog.setNegativeButton(
                positive, ActionClickListener(callback, 1)
            )
            setOnDismissListener(DismissCallbackListener(isDismissed, callback, 1))
        }

        return dialog.show().apply {
            applyTitleStyle(activity, dialog = this@apply)
            applyButtonStyle(activity, this@apply.getButton(DialogInterface.BUTTON_POSITIVE), true)
            applyButtonStyle(activity, this@apply.getButton(DialogInterface.BUTTON_NEGATIVE), true)
        }
    }

    /**
     * Shows a dialog with a single OK button that cannot be cancelled, so the user has to press
     * OK, and onOk runs through that button.
     */
    fun showMessageDialog(
        context: Context?,
        title: String?,
        message: String? = null,
        onOk: (() -> Unit)? = null,
    ): AlertDialog? {
        val activity = ContextUnwrapper.unwrapContext(context) ?: return null
        if (activity !is Activity) {
            // Without an activity only a toast can be shown
            val text = title ?: message
            // Uses title ahead of message. When both are null nothing is shown and the method
            // still returns null.
            if (text != null) Toast.makeText(AppUtils.getAppContext(), text, Toast.LENGTH_SHORT).show()
            return null
        }
        val builder = AlertDialog.Builder(activity, R.style.DialogTheme)
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_delete_title, null)
        val deleteDialogTitle = dialogView.findViewById<TextView>(R.id.deleteDialogTitle)

        builder.apply {
            // Both branches pick the same margin: coordinatorMinHeight when there is a message and
            // coordinatorMaxHeight otherwise. Only the title branch sets and attaches the custom
            // title view.
            val topMargin = if (!title.isNullOrEmpty()) {
                deleteDialogTitle.text = title
                builder.setView(dialogView)
                if (!message.isNullOrEmpty()) {
                    builder.setMessage(message)
                    activity.resources.getDimension(R.dimen.coordinatorMinHeight).toInt()
                } else activity.resources.getDimension(R.dimen.coordinatorMaxHeight).toInt()
            } else {
                if (!message.isNullOrEmpty()) {
                    builder.setMessage(message)
                    activity.resources.getDimension(R.dimen.coordinatorMinHeight).toInt()
                } else activity.resources.getDimension(R.dimen.coordinatorMaxHeight).toInt()
            }
            (deleteDialogTitle.layoutParams as LinearLayout.LayoutParams).apply {
                this.topMargin = topMargin
                deleteDialogTitle.layoutParams = this
            }
            builder.setPositiveButton(R.string.dialog_ok, DialogInvokeClickListener(onOk, 1))
            setCancelable(false)
        }

        val dialog = builder.show().apply {
            applyTitleStyle(activity, dialog = this@apply)
            applyButtonStyle(activity, this@apply.getButton(DialogInterface.BUTTON_POSITIVE), true)
        }

        return dialog
    }

    /**
     * Returns a DialogHolder bundling the dialog with its input, icon, progress and button views,
     * so the caller can update them after the user submits. It returns null when the activity is
     * no longer alive.
     */
    fun showInputDialog(activity: FragmentActivity, inputText: String?, hint: String?,
                        title: Int, ok: Int = R.string.dialog_save, negative: Int = R.string.cancel,
                        restrict: Boolean, cancelable: Boolean,
                        disallowedChars: String = "\\:?*<>\"|/",
                        callback: TextCallback?,
    ): DialogHolder? {
        if (!activity.isAlive()) return null
        val builder = AlertDialog.Builder(activity, R.style.DialogTheme)
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_input, null)
        val dialogInput = dialogView.findViewById<TextInputEditText>(R.id.dialogTextInput)
        val infoIcon = dialogView.findViewById<AppCompatTextView>(R.id.dialogInputIcon)
        val editTextLayout = dialogView.findViewById<TextInputLayout>(R.id.dialogEditTextLayout)
        val infoIconProgress = dialogView.findViewById<ProgressBar>(R.id.dialogInputProgress)
        val faceIdIcon = dialogView.findViewById<CheckableImageView>(R.id.dialogFaceIdIcon)
        faceIdIcon.setVisible(restrict)
        dialogInput.hint = hint
        val param = editTextLayout.layoutParams as ConstraintLayout.LayoutParams
        // The 25dp end margin makes room for faceIdIcon, which is visible only when restrict is
        // true.
        if (restrict) param.marginEnd = dpToPx(25) else param.marginEnd = 0
        editTextLayout.layoutParams = param

        if (restrict) {
            // In restrict mode only the characters listed in this string can be typed.
            dialogInput.keyListener =
                DigitsKeyListener.getInstance("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789~!?@#$%^&*_-+()[]{}></\\| ")
            dialogInput.setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
            // Clearing the method first and then installing MaskingTransformationMethod makes sure
            // the new masking is applied in place of any earlier one.
            dialogInput.transformationMethod = null
            dialogInput.transformationMethod = MaskingTransformationMethod()
            faceIdIcon.apply {
                setOnClickListener(MultiActionClickListener(dialogInput, 0, this))
            }
        } else {
            dialogInput.transformationMethod = null
            dialogInput.inputType = InputType.TYPE_CLASS_TEXT
            dialogInput.typeface = ResourcesCompat.getFont(activity, R.font.gilroy_medium)
        }

        // The presenter is shared by the positive button and the keyboard done action, so both
        // submit the text through the same path.
        val presenter = InputSubmitter(
            dialogInput, restrict, callback, infoIcon,
        )

        builder.apply {
            setTitle(title)
                // NoOpClickListener only creates the button. Its real click handler is attached
                // after show().
                builder.setPositiveButton(
                ok, NoOpClickListener()
                )
            builder.setNegativeButton(negative, DialogClickListener(0, dialogInput))
            setCancelable(cancelable)
            if (!inputText.isNullOrEmpty()) {
                dialogInput.setText(inputText)
                // Select the part before the dot, or the whole text when there is none
                val index = inputText.indexOf('.')
                if (index >= 0) dialogInput.setSelection(0, index) else dialogInput.selectAll()
            }
            builder.setView(dialogView)
        }

        // The dialog is created rather than shown at once so that the soft-input mode can be set
        // on its window before it appears.
        val dialog = builder.create()
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialogInput.requestFocus()
        dialog.show()
        dialog.setOnDismissListener(KeyboardHideDismissListener(dialogInput))
        val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        val negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        // Setting the button's own click listener replaces AlertDialog's built-in handler, so a
        // click no longer closes the dialog by itself and closing is left to ConfirmClickListener.
        positiveButton.setOnClickListener(
            ConfirmClickListener(presenter, restrict, dialogInput, dialog)
        )
        applyTitleStyle(activity, dialog = dialog)
        applyButtonStyle(activity, positiveButton, true)
        applyButtonStyle(activity, negativeButton, false)

        // Any edit hides infoIcon, clearing a status that was shown for the previous text.
        dialogInput.addTextChangedCallback { infoIcon.setVisible(false) }

        // Caps input at 255 characters. Assigning filters replaces the field's whole filter array.
        val lengthFilter: InputFilter = InputFilter.LengthFilter(255)
        if (disallowedChars.isNotEmpty()) dialogInput.filters = arrayOf(
            lengthFilter, DisallowedCharsFilter(disallowedChars, restrict)
        )
        dialogInput.setOnEditorActionListener(
            DialogDoneActionListener(restrict, dialog, presenter)
        )
        return DialogHolder(
            dialog,
            activity,
            infoIcon,
            dialogInput,
            infoIconProgress,
            faceIdIcon,
            positiveButton,
            negativeButton,
        )
    }

    /**
     * Screen width in pixels from the system display metrics, read once on first use and then
     * reused as the upper bound for the progress dialog's width.
     */
    private val progressDialogMaxWidth by lazy {
        Resources.getSystem().displayMetrics.widthPixels
    }

    /**
     * With onCancel, the dialog uses DialogTheme, a Cancel button, a 36dp blue/gray progress ring
     * and white3 text. Without it, the dialog uses ProgressDialogTheme, cannot be closed by the
     * user, and its window is sized to its content.
     */
    fun showProgressDialog(fragment: FragmentActivity, title: String?, indeterminate: Boolean,
        message: String?, onCancel: (() -> Unit)?,
    ): AlertDialog? {
        val activity = ContextUnwrapper.unwrapContext(fragment) as? Activity ?: return null
        val dialog = AlertDialog.Builder(
            activity, if (onCancel != null) R.style.DialogTheme else R.style.ProgressDialogTheme
        )
        // The inflated root is itself the content view, so the cast to LinearLayoutCompat below
        // requires the layout's root to be that type.
        val inflater = LayoutInflater.from(activity).inflate(R.layout.dialog_progress, null, false)
        // Every one of these views is required in the progress layout
        val progressBar = ViewBindings.findChildViewById(inflater, R.id.dialog_progress) as CircularProgressBar?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(inflater.resources.getResourceName(R.id.dialog_progress))
            )
        val content = inflater as LinearLayoutCompat
        val textView = ViewBindings.findChildViewById(inflater, R.id.dialog_message) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(inflater.resources.getResourceName(R.id.dialog_message))
            )
        ViewBindings.findChildViewById(inflater, R.id.cancelIcon) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(inflater.resources.getResourceName(R.id.cancelIcon))
            )

        // Only the dialog message comes from message; the title goes into the layout's own text
        // view.
        if (message != null) dialog.setMessage(message)

        if (onCancel != null) {
            dialog.setNegativeButton(R.string.cancel, DialogInvokeClickListener(onCancel, 0))
            progressBar.apply {
                setForegroundStrokeColor(AppUtils.getColor(activity, R.color.blue))
                setBackgroundStrokeColor(AppUtils.getColor(activity, R.color.gray68))
                (layoutParams as LinearLayoutCompat.LayoutParams).let {
                    it.width = dpToPx(36)
                    it.height = dpToPx(36)
                    layoutParams = it
                }
            }
            content.setPadding(dpToPx(12), dpToPx(12), dpToPx(12), dpToPx(10))
            textView.setTextColor(AppUtils.getColor(activity, R.color.white3))
        }
        progressBar.setIndeterminate(indeterminate)
        textView.text = title
        // The text view is hidden when title is null or empty, so a title-less dialog shows only
        // the progress ring.
        textView.setVisible(!textView.text.isNullOrEmpty())
        dialog.setView(content)
        dialog.setCancelable(false)

        // Any stored progress dialog is closed before the new one is shown and stored, so only one
        // is tracked at a time.
        dismissCurrentDialog()
        dialog.show().apply {
            if (onCancel == null) {
                // measure(0, 0) asks for the content's natural, unconstrained size. For example,
                // at density 2 a 200px-wide content gives min(screenWidth, 120 + 200) = 320px.
                content.measure(0, 0)
                val maxWidth = progressDialogMaxWidth
                val contentTextViewWidth = content.measuredWidth
                val width = min(maxWidth, dpToPx(60) + contentTextViewWidth)
                window!!.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
                window!!.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
        }.also { AppHelpers.app.logoutHandler = it }

        // currentDialog has just been set to the dialog shown above, so this restyles that dialog.
        val current = currentDialog
        if (current != null && onCancel != null) {
            applyTitleStyle(activity, dialog = current)
            applyButtonStyle(activity, current.getButton(DialogInterface.BUTTON_NEGATIVE), true)
        }

        return currentDialog
    }

    /**
     * Passes message as the title, so it appears in the layout's text view, with an indeterminate
     * ring and no cancel button.
     */
    fun showProgressMessage(fragment: MainActivity, message: String?) = showProgressDialog(
        fragment, message, true, null, null
    )
}
