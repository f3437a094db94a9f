/*
 * Copies each checked-state change of a compound button into the consent value of the
 * EnterPhoneFrg view model, so the model follows the checkbox.
 */
package app.auth.listeners;

import android.widget.CompoundButton;

import com.evsatro.evsatro.EnterPhoneFrg;

public final class ConsentCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final EnterPhoneFrg fragment;

    public ConsentCheckListener(EnterPhoneFrg enterPhoneFrg) {
        this.fragment = enterPhoneFrg;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.fragment.getVm().getConsent().setValue(isChecked);
    }
}
