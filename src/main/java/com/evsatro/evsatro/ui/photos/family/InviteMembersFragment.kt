/*
 * Shows an invitation link from navigation arguments as text and as a QR code, and offers ways to
 * pass it on. These are clipboard copy, a system share chooser, a send-invite listener, and a
 * direct SMS or email compose screen. Whether that last option uses SMS or email is decided once
 * by phoneMode from the stored login, and the same flag sets its label, so label and action agree.
 * Both the share and compose messages are built the same way: the invite subject string, a
 * newline, then the link.
 */
package com.evsatro.evsatro.ui.photos.family

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.TextView
import androidx.core.view.doOnPreDraw
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.ToastHelper
import com.evsatro.evsatro.databinding.FragmentInviteMembersBinding
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.tool.ClientUtils
import com.evsatro.evsatro.ui.photos.PhotosOpBaseFragment
import com.evsatro.evsatro.work.Prefs2
import com.google.android.material.appbar.MaterialToolbar
import app.family.nav.InviteMembersFragmentArgs
import app.family.nav.InviteMembersFragmentClickListener

class InviteMembersFragment : PhotosOpBaseFragment() {

    override val contentLayoutRes: Int = R.layout.fragment_invite_members
    override val toolbarLayoutRes: Int = R.layout.toolbar_opened
    /**
     * Read once when the fragment is constructed; getStatusBarOffset returns this stored value on
     * every call.
     */
    private val statusBarOffsetPx: Int = AppUtils.getStatusBarHeight()

    override fun getStatusBarOffset(): Int = statusBarOffsetPx

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        toolbar.findViewById<View>(R.id.btn_close).setOnClickListener { navigateBackSafely() }
        toolbar.findViewById<TextView>(R.id.title).text = getString(R.string.family_invite_members)
    }

    private val vb by viewBinding(FragmentInviteMembersBinding::bind)
    val navArgsDelegate by navArgs<InviteMembersFragmentArgs>()

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)

        vb.tvLink.text = navArgsDelegate.link
        // The QR bitmap is generated once, just before the view first draws, after layout; if
        // generateQrCode returns null the image stays empty.
        vb.qrCode.doOnPreDraw {
            ClientUtils.generateQrCode(requireContext(), navArgsDelegate.link)?.also {
                vb.qrCode.setImageBitmap(it)
            }
        }

        // The copy text and the copy icon both put the same link on the clipboard.
        vb.tvCopy.setOnClickListener {
            AppUtils.copyToClipboard(navArgsDelegate.link)
        }
        vb.ivCopy.setOnClickListener {
            AppUtils.copyToClipboard(navArgsDelegate.link)
        }

        vb.tvShare.setOnClickListener {
            val msg = getString(R.string.family_share_invite_subject) + "\n" + navArgsDelegate.link
            // Subject and text both carry the full message, so a target app that reads only one of
            // them still gets the link; the chooser has no title.
            requireActivity().startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, msg)
                putExtra(Intent.EXTRA_TEXT, msg)
            }, null))
        }

        vb.tvSendInvite.setOnClickListener(InviteMembersFragmentClickListener(this, 4))

        // Picks the label from phoneMode, the same flag that selects smsto or mailto in the tap
        // handler below.
        vb.tvSMS.text = getString(if (phoneMode) R.string.family_share_sms else R.string.family_share_email)
        vb.layoutSMS.setOnClickListener {
            val msg = getString(R.string.family_share_invite_subject) + "\n" + navArgsDelegate.link
            try {
                // smsto: or mailto: with no address opens a compose screen with the body filled
                // and the recipient left blank. With no handler, startActivity throws and a
                // message is shown.
                startActivity(Intent(Intent.ACTION_SENDTO).apply {
                    // SMS puts the whole message in the sms_body extra, while email sends the
                    // subject string separately and the subject plus link as the body.
                    if (phoneMode) {
                        data = Uri.parse("smsto:")
                        putExtra("sms_body", msg)
                    } else {
                        data = Uri.parse("mailto:")
                        putExtra(Intent.EXTRA_SUBJECT, getString(R.string.family_share_invite_subject))
                        putExtra(Intent.EXTRA_TEXT, msg)
                    }
                })
            } catch (t: Throwable) {
                ToastHelper.showErrorWithDefaults(activity, getString(R.string.family_sms_not_available))
            }
        }
    }

    // True when the login is empty or looks like a phone number
    private val phoneMode: Boolean by lazy {
        // A null or empty login counts as phone mode; otherwise the whole login must match
        // Patterns.PHONE. Being lazy, the result is computed at first use in onViewReady and not
        // re-read for this fragment instance.
        Prefs2.getAuthLogin().isNullOrEmpty() ||
            Prefs2.getAuthLogin()?.let { Patterns.PHONE.matcher(it).matches() } ?: false
    }

}
