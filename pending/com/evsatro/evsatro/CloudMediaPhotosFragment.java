/*
 * Narrows the cloud media screen to the camera-uploads root: it keeps its own one-element URI
 * array, seeded before the parent inflates, turns on selectable lists and the Select menu item,
 * and swaps the title and the empty-view type.
 */
package com.evsatro.evsatro;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evsatro.evsatro.work.CameraUploadSettings;
import com.evsatro.evsatro.work.ShareRootIds;
import com.evsatro.vodafone.R;

public class CloudMediaPhotosFragment extends CloudMediaFragment {

	private Uri[] photoUris = new Uri[] { null };

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (photoUris[0] == null)
			photoUris[0] = MediaUris.CONTENT_URI;
		return super.createView(inflater, container, savedInstanceState);
	}

	@Override
	protected boolean isSelectableList() {
		return true;
	}

	@Override
	protected Uri[] getSelectedUris() {
		return photoUris;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		menu.findItem(R.id.menu_select).setVisible(true);
	}

	@Override
	protected RootFolder createRootFolder() {
		// The root folder pairs the camera-uploads share id with the same path that the parent's
		// hasContent and refreshHeader test, so the header logic applies here.
		return new RootFolder(ShareRootIds.CAMERA_UPLOADS, CameraUploadSettings.CAMERA_UPLOADS_PATH);
	}

	@Override
	protected int getTitleRes() {
		return R.string.tab_camera_ab_title;
	}

	@Override
	protected int getEmptyType() {
		return 1;
	}
}
