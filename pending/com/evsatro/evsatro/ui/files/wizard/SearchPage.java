package com.evsatro.evsatro.ui.files.wizard;

import nullcheck.NullCheck;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.d_2;

public final class SearchPage extends d_2 {

    @Override
    public final View I(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        NullCheck.checkParameter("inflater", layoutInflater);
        // Passes false, so the view is not attached to viewGroup here and the caller adds it.
        return layoutInflater.inflate(2131558607, viewGroup, false);
    }
}
