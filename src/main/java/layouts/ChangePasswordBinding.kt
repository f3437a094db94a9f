package layouts

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.evsatro.evsatro.ui.view.CheckableImageView
import com.evsatro.evsatro.ui.view.FontEditText

/** The views of the change-password screen, looked up by ChangePasswordBindingFactory. */
class ChangePasswordBinding(
    @JvmField val button: AppCompatButton,
    @JvmField val newPasswordInput: FontEditText,
    @JvmField val repeatPasswordInput: FontEditText,
    @JvmField val newPasswordError: AppCompatTextView,
    @JvmField val repeatPasswordError: AppCompatTextView,
    @JvmField val newPasswordToggle: CheckableImageView,
    @JvmField val repeatPasswordToggle: CheckableImageView,
    @JvmField val ruleMarker1: AppCompatImageView,
    @JvmField val ruleMarker2: AppCompatImageView,
    @JvmField val ruleMarker3: AppCompatImageView,
    @JvmField val ruleMarker4: AppCompatImageView,
)
