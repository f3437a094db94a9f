/*
 * Media-library variant of the local select list. It inflates the shared cloud layout, falls back
 * to LocalMediaProvider.MEDIA_URI when no URI was set, and switches the list to grid and
 * select-action mode. setUri and getSelectedUris share this class's own one-slot array, separate
 * from the parent's.
 */
package com.evsatro.evsatro;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsatro.evsatro.work.media.LocalMediaProvider;
import com.evsatro.vodafone.R;

public class LocalMediaFragment extends LocalSelectFragment {

    private View rootView6 = null;
    private Uri[] uris = {null};

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView6 = inflater.inflate(R.layout.fragment_cloud, null);
        if(uris[0] == null){
            uris[0] = LocalMediaProvider.MEDIA_URI;
        }
        TextView emptyTitle = (TextView) rootView6.findViewById(R.id.empty_list_title);
        emptyTitle.setText(R.string.label_empty_title_folder);

        setGridMode(true);
        setSelectActionMode(true);

        return rootView6;
    }

    @Override
    public void setUri(Uri uri) {
        uris[0] = uri;
    }

    @Override
    protected Uri[] getSelectedUris() {
        return uris;
    }
}
