/*
 * Shows a page whose only content is the title passed in its arguments, and reports that title and
 * page id as the toolbar state. The argument keys match those FragmentTab writes.
 */
package com.evsatro.evsatro.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsatro.evsatro.BaseFragment;
import com.evsatro.evsatro.ui.utils.ToolbarConfig;
import com.evsatro.vodafone.R;

public class PlaceholderFragment extends BaseFragment {
    private int pageId;
    private int titleRes;

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);

        // With no arguments, pageId and titleRes stay 0.
        Bundle args = s();
        if (args != null) {
            pageId = args.getInt("extra_page_id");
            titleRes = args.getInt("extra_page_title");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_placeholder, null);
        TextView textView = layout.findViewById(com.karumi.dexter.R.id.title);
        // titleRes is a string resource id.
        textView.setText(titleRes);
        return layout;
    }

    @Override
    public ToolbarConfig createHeaderState() {
        // The header carries no further options; only title and page id are filled.
        ToolbarConfig info = new ToolbarConfig(null, false);
        info.titleRes = titleRes;
        info.pageId = pageId;
        return info;
    }
}
