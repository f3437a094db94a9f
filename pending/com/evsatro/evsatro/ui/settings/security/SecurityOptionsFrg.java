/*
 * Settings panel with PIN and fingerprint switches whose state is stored in Prefs. Row clicks are
 * subscribed through RxView into a CompositeDisposable that is created with each view and disposed
 * in onDestroyView. The PIN row opens SecurityPinFrg in setup or erase mode depending on its
 * switch. The fingerprint row toggles the stored flag, checking enrolment before turning it on.
 * Each resume first turns the flag off when no fingerprint is enrolled, then redraws both switches
 * from Prefs.
 */
package com.evsatro.evsatro.ui.settings.security;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evsatro.evsatro.ResourceIds;
import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.view.FontTextView;
import com.evsatro.evsatro.work.Prefs;
import com.evsatro.vodafone.R;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

import kotlin.text.StringsKt;

public final class SecurityOptionsFrg extends SecurityBaseFrg {
  public static final SecurityOptionsFrg.Companion companion = new SecurityOptionsFrg.Companion();
  private HashMap viewCache;
  private CompositeDisposable disposables;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_security_options, container, false);
    // A fresh set is made for each created view, because onDestroyView disposed the set that
    // belonged to the previous view.
    this.disposables = new CompositeDisposable();
    CompositeDisposable current = this.disposables;
    if (current != null) {
      current.add(RxView.clicks((LinearLayoutCompat)root.findViewById(ResourceIds.ButtonIds.usePinLayout)).subscribe(new Consumer<Object>() {
        @Override
        public final void accept(Object it) {
          SecurityOptionsFrg.this.openPinSetup();
        }
      }));
    }

    // The fingerprint row reacts to clicks only when hardware is detected on API 23 or later.
    // Otherwise its title is greyed and its switch disabled. The subtitle is hidden only in this
    // branch.
    if (this.isFingerprintAvailable()) {
      current = this.disposables;
      if (current != null) {
        current.add(RxView.clicks((LinearLayoutCompat)root.findViewById(ResourceIds.ButtonIds.useFingerLayout)).subscribe(new Consumer<Object>() {
          @Override
          public final void accept(Object it) {
            SecurityOptionsFrg.this.toggleFingerprint();
          }
        }));
      }

      FontTextView fingerSubtitle = (FontTextView)root.findViewById(ResourceIds.ButtonIds.useFingerSubtitle);
      // 8 is View.GONE
      fingerSubtitle.setVisibility(8);
    } else {
      ((FontTextView)root.findViewById(ResourceIds.ButtonIds.useFingerTitle)).setTextColor(ResourcesCompat.getColor(this.getResources(), R.color.security_optionDisabled, null));
      // The switch is disabled, but updateSwitches still sets its checked state from Prefs.
      SwitchCompat fingerSwitch = (SwitchCompat)root.findViewById(ResourceIds.ButtonIds.useFingerSwitch);
      fingerSwitch.setEnabled(false);
    }

    return root;
  }

  @Override
  public void onDestroyView() {
    // Disposing before the super call stops the click subscriptions before the base class clears
    // views.
    CompositeDisposable current = this.disposables;
    if (current != null) {
      current.dispose();
    }

    super.onDestroyView();
    this.clearViews();
  }

  @Override
  public void onResume() {
    super.onResume();
    // hasFingerprintEnrolled also returns false below API 23 or without hardware, so in those
    // cases the stored flag is forced off as well. This also catches fingerprints removed in
    // system settings since the last visit.
    if (!this.hasFingerprintEnrolled()) {
      Prefs prefs = Prefs.getInstance((Context)this.getActivity());
      prefs.setFingerprintEnabled(false);
    }

    this.updateSwitches();
  }

  private final void updateSwitches() {
    View view = this.getView();
    // There is no view after onDestroyView; in that case nothing is redrawn.
    if (view != null) {
      Prefs prefs = Prefs.getInstance((Context)this.getActivity());
      SwitchCompat pinSwitch = (SwitchCompat)view.findViewById(ResourceIds.ButtonIds.usePinSwitch);
      String pinCode = prefs.getSecurityPinCode();
      // A PIN counts as set when the stored code is not blank; for example, a code of only spaces
      // leaves the switch unchecked.
      pinSwitch.setChecked(!StringsKt.isBlank(pinCode));
      SwitchCompat fingerSwitch = (SwitchCompat)view.findViewById(ResourceIds.ButtonIds.useFingerSwitch);
      fingerSwitch.setChecked(prefs.isFingerprintEnabled());
    }

  }

  private final void openPinSetup() {
    View view = this.getView();
    if (view != null) {
      SwitchCompat pinSwitch = (SwitchCompat)view.findViewById(ResourceIds.ButtonIds.usePinSwitch);
      SecurityPinFrg pinFrg;
      // The empty first PIN is newInstance's default
      if (pinSwitch.isChecked()) {
        pinFrg = SecurityPinFrg.Factory.newInstance(SecurityPinFrg.Stage.ERASE_PIN, "");
      } else {
        pinFrg = SecurityPinFrg.Factory.newInstance(SecurityPinFrg.Stage.SETUP_PIN, "");
      }

      FragmentManager manager = this.getFragmentManager();
      if (manager != null) {
        FragmentTransaction transaction = manager.beginTransaction();
        if (transaction != null) {
          // Replaces this fragment inside SecurityActivity's container. The back stack entry lets
          // back restore these options, and onResume then redraws the switches from Prefs.
          transaction = transaction.replace(R.id.securityContent, (Fragment)pinFrg);
          if (transaction != null) {
            transaction = transaction.addToBackStack((String)null);
            if (transaction != null) {
              transaction.commit();
            }
          }
        }
      }
    }

  }

  private final void toggleFingerprint() {
    Prefs prefs = Prefs.getInstance(this.getContext());
    // Turning the flag off needs no checks. Turning it on requires at least one enrolled
    // fingerprint; otherwise a toast is shown and the flag stays false.
    if (prefs.isFingerprintEnabled()) {
      prefs.setFingerprintEnabled(false);
    } else {
      Context context = this.getContext();
      // This runs only from the row click, which is subscribed only when isFingerprintAvailable
      // held, so the API level here is 23 or later. If the service is null, Prefs is left
      // unchanged and the switches are just redrawn.
      FingerprintManager manager = (FingerprintManager)context.getSystemService("fingerprint");
      if (manager != null) {
        if (!manager.hasEnrolledFingerprints()) {
          AppUtils.showToast(R.string.security__error__noFingerprintsEnrolled, 1);
          prefs.setFingerprintEnabled(false);
        } else {
          prefs.setFingerprintEnabled(true);
        }
      }
    }

    this.updateSwitches();
  }

  private final boolean isFingerprintAvailable() {
    // FingerprintManager exists only from API 23, so below that the feature counts as unavailable,
    // as it also does when no hardware is detected.
    if (Build.VERSION.SDK_INT >= 23) {
      Context context = this.getContext();
      FingerprintManager manager = (FingerprintManager)context.getSystemService("fingerprint");
      if (manager != null) {
        return manager.isHardwareDetected();
      }
    }

    return false;
  }

  private final boolean hasFingerprintEnrolled() {
    if (this.isFingerprintAvailable()) {
      Context context = this.getContext();
      FingerprintManager manager = (FingerprintManager)context.getSystemService("fingerprint");
      if (manager != null) {
        return manager.hasEnrolledFingerprints();
      }
    }

    return false;
  }

  @Override
  public void clearViews() {
    HashMap cache = this.viewCache;
    if (cache != null) {
      cache.clear();
    }

  }

  public static final class Companion {
    private Companion() {
    }

    public final SecurityOptionsFrg newInstance() {
      // The fragment gets an empty argument bundle.
      Bundle args = new Bundle();
      SecurityOptionsFrg fragment = new SecurityOptionsFrg();
      fragment.setArguments(args);
      return fragment;
    }
  }
}
