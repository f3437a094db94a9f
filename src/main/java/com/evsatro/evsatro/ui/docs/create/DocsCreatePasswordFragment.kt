/*
 * Lets the user pick a password for the document wallet, creates the wallet with it, then moves on
 * to biometric setup or the document types screen. onViewReady copies each edit into the view
 * model and enables the ready button at four or more characters. The Enter key and the ready
 * button both call createPassword, which checks that button's enabled state. A visibility flow
 * from the view model switches masking on and off.
 */
package com.evsatro.evsatro.ui.docs.create

import com.evsatro.evsatro.tool.canUseBiometric
import android.os.Bundle
import android.text.InputType
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import app.binding.FragmentDocsCreatePasswordBinding
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.ToastHelper
import com.evsatro.evsatro.ui.docs.DocsOpBaseFragment
import com.evsatro.evsatro.ui.docs.DocsRootFragment
import com.evsatro.evsatro.ui.utils.addTextChangedCallback
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.work.Prefs2
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.support2.MaskingTransformationMethod

class DocsCreatePasswordFragment : DocsOpBaseFragment() {

  override val showsBackButton: Boolean = true

  override val contentLayoutRes: Int = R.layout.fragment_docs_create_password

  val viewModel: DocsCreatePasswordVM by viewModels()

  val vb by viewBinding(FragmentDocsCreatePasswordBinding::bind)

  /**
   * Puts the hosting window back to ADJUST_NOTHING, undoing the resize mode set in onViewReady,
   * because the window outlives this view.
   */
  override fun onDestroyView() {
    activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    super.onDestroyView()
  }

  override fun onViewReady(view: View, savedInstanceState: Bundle?) {
    super.onViewReady(view, savedInstanceState)
    activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    // setRawInputType changes only the content type, so hiding the text is left to the
    // transformation method set below.
    vb.input.setRawInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
    // The view model outlives the view, so text typed before the view was recreated is shown
    // again.
    vb.input.setText(viewModel.password)
    vb.input.addTextChangedCallback { str ->
      viewModel.password = str
      // For example, "abc" keeps ready disabled and clear hidden, and "abcd" enables both.
      vb.ready.isEnabled = viewModel.password.length >= 4
      vb.clear.setVisible(viewModel.password.length >= 4)
    }
    vb.input.setOnKeyListener { _, keyCode, event ->
      if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
        createPassword()
        true
      } else {
        false
      }
    }
    viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.visibility.collectLatest { hidden ->
          val selectionStart = vb.input.selectionStart
          vb.visibility.isChecked = !hidden
          vb.input.transformationMethod = if (hidden) {
            MaskingTransformationMethod()
          } else {
            null
          }
          vb.input.setSelection(selectionStart)
        }
      }
    }
    vb.visibility.setOnClickListener { viewModel.visibilityToggle() }
    vb.clear.setOnClickListener { vb.input.text?.clear() }
    vb.back.setOnClickListener { requireActivity().onBackPressed() }
    vb.ready.setOnClickListener { createPassword() }
    AppUtils.showKeyboard(vb.input)
    vb.notifications.setOnClickListener { showNotification("Balloon") }
    // Swallows clicks on the background.
    vb.root.setOnClickListener { }
  }

  fun createPassword() {
    // Checking the button's state makes the Enter key follow the same four-character rule as a
    // tap.
    if (vb.ready.isEnabled) lifecycleScope.launch {
      try {
        showProgressDialog(getString(2132018282))

        // If this throws, the created flag and saved password below are skipped and the throwable
        // goes to handleError.
        App.documentWalletManager.walletManager.createWallet(viewModel.password)
        Prefs2.setDocumentWalletCreated(true)
        Prefs2.getEncryptedPrefs()?.edit()?.putString("document_wallet_password", viewModel.password)?.apply()
        hideProgressDialog()

        // Biometric setup when available, otherwise straight to the document types.
        if (canUseBiometric(requireContext())) {
          navFragment.showScreen(DocsRootFragment.DocsRootScreens.USE_BIOMETRIC)
        } else {
          ToastHelper.showSuccessShort(requireActivity(), getString(2132018240))

          navFragment.showScreen(DocsRootFragment.DocsRootScreens.TYPES)
        }
      } catch (e: Throwable) {
        handleError(null, e)
      }
    }
  }

  var notificationJob: Job? = null

  fun showNotification(text: String) {
    vb.notificationBalloonText.setText(text)
    // Cancelling the previous job gives a new balloon its full 1500 ms, and an older job cannot
    // hide it early.
    notificationJob?.cancel()
    notificationJob = lifecycleScope.launch {
      vb.notificationBalloon.setVisible(true)
      delay(1500)
      vb.notificationBalloon.setVisible(false)
    }
  }
}
