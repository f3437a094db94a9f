/*
 * Fragment that shows a fingerprint button instead of a PIN keyboard. onCreateView inflates the
 * layout and passes the button to a_2.a; the lambda given to d calls notifyVerified, and the
 * Disposable that d returns is held in disposables. notifyVerified opens the fingerprint dialog
 * only when the host is a VerifyActivity. onDestroyView drops that Disposable before the view is
 * torn down.
 */
package com.evsatro.evsatro.ui.settings.security

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evsatro.evsatro.ResourceIds
import com.evsatro.vodafone.R
import com.d.a.b.a_2
import io.reactivex.disposables.CompositeDisposable

class SecurityFingerFrg : SecurityBaseFrg() {

    companion object Factory {
        fun newInstance() = SecurityFingerFrg().apply {
            arguments = Bundle()
        }
    }

    private var disposables: CompositeDisposable? = null
    private var viewCache: HashMap<Int, View>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val frgView = inflater.inflate(R.layout.fragment_security_finger, container, false)
        // The new CompositeDisposable is stored in disposables before the add, so onDestroyView
        // can clear what was added here.
        CompositeDisposable()
            .also { disposables = it }
            .add(a_2.a(frgView.findViewById<View>(ResourceIds.id.fingerButton)).d { notifyVerified() })
        return frgView
    }

    override fun onDestroyView() {
        // Clearing here stops the button lambda from calling notifyVerified after the view is
        // gone.
        disposables?.clear()
        super.onDestroyView()
        clearViews()
    }

    override fun clearViews() {
        viewCache?.clear()
    }

    private fun notifyVerified() {
        if (activity != null) {
            if (activity is VerifyActivity) {
                (activity as VerifyActivity).showFingerprintDialog()
            }
        }
    }

}
