/*
 * Hosts a CloudChooseFragment for picking a file or a folder, and the choose mode decides which
 * buttons show and how item taps are handled. initChooser does all the setup, including
 * super.onCreate. onCreate only restores the mode from saved state before calling it, and
 * onSaveInstanceState writes that mode back. In FileOnly mode the activity is the fragment's item
 * filter, so accept passes non-selectable items to onFileSelected. In FolderOnly mode the confirm
 * button passes the fragment's folder id to returnFolder, and a stop receiver stays registered
 * from initChooser until onDestroy.
 */
package com.evsatro.evsatro;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.evsatro.evsatro.utils.MediaItem;
import com.evsatro.evsatro.work.AccountSession;
import com.evsatro.vodafone.R;

public class MediaChooseActivity extends BaseActivity implements View.OnClickListener, ItemFilter {
    /**
     * Null until initChooser runs. accept and onSaveInstanceState both read it, so neither may run
     * before initChooser.
     */
    ChooseMode mode;
    CloudChooseFragment chooseFragment;
    /**
     * Stays null until initChooser creates it. onDestroy unregisters whatever this holds.
     */
    private StopTheWorldReceiver stopReceiver = null;

    /**
     * This calls super.onCreate itself, so subclasses call it in place of onCreate. mode is set
     * first because the setup below depends on it. The stop receiver is registered on the
     * application-context broadcast manager and unregistered in onDestroy.
     */
    protected void initChooser(Bundle savedInstanceState, ChooseMode mode) {
        this.mode = mode;
        super.onCreate(savedInstanceState);
        stopReceiver = new StopTheWorldReceiver(MediaChooseActivity.this);
        LocalBroadcastManager.getInstance(
                Application.getInstance().getApplicationContext()).registerReceiver(stopReceiver,
                IntentFilter.create("com.evsatro.evsatro.STOP_THE_WORLD", "text/plain"));
        setContentView(R.layout.activity_media_choose);
        if (getSupportActionBar() != null) {
            getSupportActionBar().c();
        }
        // setPackage limits the start action to this app's own package, so the intent resolves
        // only to a service defined here.
        startService(new Intent("com.evsatro.evsatro.action.START").setPackage(getPackageName()));
        initProgressViews(R.id.layout_progress, R.id.text_task);
        // The fragment comes from the inflated layout, so setContentView must run first. The mode
        // switch below dereferences it right away.
        chooseFragment = (CloudChooseFragment)getSupportFragmentManager().findFragmentById(R.id.content);
        // FileOnly hides the buttons and routes item taps through accept. FolderOnly shows cancel
        // and confirm.
        switch (mode) {
            case FileOnly:
                findViewById(R.id.layout_buttons).setVisibility(View.GONE);
                chooseFragment.setLoading(false);
                chooseFragment.setItemFilter(this);
                ((TextView)findViewById(R.id.label_title)).setText(R.string.label_channel_choose_file);
                break;
            case FolderOnly:
                findViewById(R.id.layout_buttons).setVisibility(View.VISIBLE);
                findViewById(R.id.cancel).setOnClickListener(this);
                findViewById(R.id.confirm).setOnClickListener(this);
                chooseFragment.setLoading(true);
                break;
            default:
                break;
        }
        chooseFragment.setCanStartMultiSelectOnIcon(false);
        findViewById(R.id.homeup).setOnClickListener(this);
        findViewById(R.id.new_folder).setOnClickListener(this);
        // The result defaults to canceled; only returnFolder sets RESULT_OK.
        setResult(RESULT_CANCELED, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // -1 is read when no mode was saved; a null result falls back to FolderOnly.
        ChooseMode mode = null;
        if (savedInstanceState != null) {
            mode = ChooseMode.fromValue(savedInstanceState.getInt("MediaChooseActivity.STATE_MODE", -1));
        }
        if (mode == null) {
            mode = ChooseMode.FolderOnly;
        }
        initChooser(savedInstanceState, mode);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // mode is always set by initChooser, so the ordinal is available here. onCreate reads it
        // back through ChooseMode.fromValue.
        outState.putInt("MediaChooseActivity.STATE_MODE", mode.ordinal());
    }

    @Override
    public void onBackPressed() {
        // The fragment gets back first. The activity closes only when the fragment does not
        // consume it, as with the homeup button.
        if (!chooseFragment.handleBackPressed()) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(
                Application.getInstance().getApplicationContext()).unregisterReceiver(stopReceiver);
    }

    public void setNavigationEnabled(boolean enabled) {
        findViewById(R.id.homeup).setEnabled(enabled);
        findViewById(R.id.homeup_back).setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public boolean accept(MediaItem item) {
        boolean handled = false;
        // In FileOnly, every non-selectable item counts as handled, whether or not onFileSelected
        // accepts it. Selectable items, and any item in other modes, return false.
        if (!item.selectable) {
            switch (mode) {
                case FileOnly:
                    if (onFileSelected(item)) {
                        // The chooser closes only when onFileSelected accepts the item, so a
                        // rejected file leaves the user in the list.
                        finish();
                    }
                    handled = true;
                    break;

                default:
                    break;
            }
        }
        return handled;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.homeup) {
            onBackPressed();
        } else if (v.getId() == R.id.new_folder) {
            // The new folder button only calls refreshHeader on the fragment; the activity itself
            // creates nothing.
            chooseFragment.refreshHeader();
        } else if (v.getId() == R.id.cancel) {
            finish();
        } else if (v.getId() == R.id.confirm) {
            // The activity finishes only when returnFolder returns true.
            if (returnFolder(chooseFragment.updateChannelMissing())) {
                finish();
            }
        } else {
            super.onClick(v);
        }
    }

    /**
     * Returns the chosen folder id as EXTRA_FOLDER_ID with RESULT_OK.
     */
    protected boolean returnFolder(long folderId) {
        Intent outIntent = new Intent();
        // Callers read the result under the key EXTRA_FOLDER_ID. The value is whatever
        // updateChannelMissing returned on confirm.
        outIntent.putExtra("EXTRA_FOLDER_ID", folderId);
        setResult(RESULT_OK, outIntent);
        return true;
    }

    /**
     * Returns false here, so FileOnly taps never finish the activity unless a subclass overrides
     * this.
     */
    protected boolean onFileSelected(MediaItem fileItem) {
        return false;
    }

    /**
     * Ready is false only when no account exists; the user is then shown the registration message.
     */
    protected boolean isAccountReady() {
        boolean ready = true;
        // Readiness depends only on whether an account exists. The profile and oauthLogin checks
        // do not change the result.
        AccountSession session = AccountSession.get(this);
        boolean hasAccount = session.getAccount() != null;
        boolean hasProfile = session.getProfile() != null;
        if (hasAccount) {
            if (!AccountSession.oauthLogin || !hasProfile) {

            }
        } else {
            if (AccountSession.oauthLogin) {

            }
            ready = false;
        }
        if (!ready) {
            showMessage(R.string.label_err_need_registering);
        }
        return ready;
    }

    protected void showErrorDialog(int resId) {
        // Both strings go through Html.fromHtml, so the app name and message resources may hold
        // HTML markup. CloseListener handles the close button.
        showDialogWithCancel(R.drawable.ic_launcher,
                Html.fromHtml(getString(R.string.app_name)),
                Html.fromHtml(getString(resId)),
                R.string.label_close,
                0,
                new CloseListener(this),
                null);
    }

    protected void showMessage(int resId) {
        // Posted through the handler rather than shown directly.
        getHandler().post(new MessageRunnable(this, resId));
    }

    @Override
    protected BaseListFragment getCurrentListFragment() {
        // The base activity uses this as its current list fragment, and here it is always the
        // chooser fragment from the layout.
        return chooseFragment;
    }
}
