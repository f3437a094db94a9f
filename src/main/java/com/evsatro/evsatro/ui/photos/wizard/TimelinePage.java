/*
 * Wizard page that only inflates the fr_wiz_timeline layout; passing false leaves attaching the
 * view to the fragment machinery.
 */
package com.evsatro.evsatro.ui.photos.wizard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evsatro.evsatro.R;

public final class TimelinePage extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_wiz_timeline, container, false);
    }
}
