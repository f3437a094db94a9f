/*
 * Starting from E() of this fragment and following E() on each result, returns the first fragment
 * in that chain that implements FragmentsContainer, and throws IllegalStateException if the chain
 * reaches null first.
 */
package com.evsatro.evsatro.ui.base;

import androidx.fragment.app.Fragment;

import com.evsatro.evsatro.BaseFragment;

/**
 * This type of fragment can be placed inside any IFragmentsContainer
 */
public class FragmentChildBase extends BaseFragment {

    protected FragmentsContainer findContainerFragment() {
        Fragment fragment = E();
        while (fragment != null) {
            if (fragment instanceof FragmentsContainer) {
                break;
            }
            fragment = fragment.E();
        }

        if (fragment != null && fragment instanceof FragmentsContainer) {
            return (FragmentsContainer) fragment;
        }

        throw new IllegalStateException("can't find IFragmentsContainer fragment");
    }

}
