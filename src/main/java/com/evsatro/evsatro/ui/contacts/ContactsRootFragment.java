/*
 * Supplies the contacts root screen's settings to BaseNavFragment: a fixed layout, no bottom
 * navigation, and two mutable flags read and written through the overridden getters and setters.
 */
package com.evsatro.evsatro.ui.contacts;

import com.evsatro.evsatro.ui.BaseNavFragment;

public final class ContactsRootFragment extends BaseNavFragment {
    /**
     * Backs isMenuEnabled and setMenuEnabled; it starts false, so the menu stays off until set.
     */
    public boolean tsearchVisible;
    // Layout resource id of this screen.
    public final int layoutId = 2131558539;
    /**
     * Backs the back-press getter and setter despite its name; it starts true.
     */
    public boolean ttoolbarEnabled = true;

    @Override
    public final boolean isBackPressEnabled() {
        return this.ttoolbarEnabled;
    }

    @Override
    public final boolean isMenuEnabled() {
        return this.tsearchVisible;
    }

    @Override
    public final void setBackPressEnabled(boolean newValue) {
        this.ttoolbarEnabled = newValue;
    }

    @Override
    public final void setMenuEnabled(boolean newValue) {
        this.tsearchVisible = newValue;
    }

    @Override
    public final int getContentLayoutRes() {
        return this.layoutId;
    }

    @Override
    public final Boolean getBottomNavEnabled() {
        return false;
    }
}
