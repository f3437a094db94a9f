/*
 * Runs the storage cleaner screen as a small state machine kept in `state`: a storage-permission
 * prompt, a ready screen that analyses storage, a cleaning animation, a cleaned screen and a
 * summary of freed bytes. setState changes the value and applyState shows the one matching view
 * group and hides the other four. onResume registers a connectivity helper, checks the
 * write-storage permission and starts a scan; onStop unregisters the helper and releases the
 * cleaner. Listener and callback objects in this package get the fragment and call back into its
 * package-visible methods (setState, startCleaner, setBytesText, the static accessor). `state` and
 * `deletedBytes` are kept across recreation through the instance-state bundle.
 */
package com.evsatro.evsatro.app.ui.cleaner;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ClientInfo;
import com.evsatro.evsatro.app.ui.actionbar.ActionBarConfig;
import com.evsatro.evsatro.util.ViewUtils;
import com.evsatro.evsatro.util.permission.PermissionListener;
import com.evsatro.evsatro.util.permission.PermissionUtils;
import com.evsatro.evsatro.work.AccountSession;
import com.evsatro.cloudikecleaner.core.MemoryCleaner;
import com.evsatro.vodafone.R;
import com.support.ids.RequestIdGenerator;

/**
 * The TAG constant shares this line; it prefixes every log message from this fragment.
 */
public class CleanerFragment extends com.evsatro.evsatro.BaseFragment
        implements PermissionListener { private static final String TAG = "CleanerFragment";

    /**
     * The five state codes are only compared and saved to the bundle. applyState has no default
     * branch, so any other value restored from the bundle shows no view group.
     */
    private static final int STATE_ACCESS = 1000;
    private static final int STATE_READY = 1001;
    private static final int STATE_CLEANING = 1002;
    private static final int STATE_CLEANED = 1003;
    private static final int STATE_SUMMARY = 1004;

    /**
     * Package-visible so callbacks can read it. Change it only through setState, or the views will
     * not follow.
     */
    int state;
    /**
     * Formatted by showSummaryState and saved under KEY_DELETED_BYTES; restoreState leaves it at 0
     * when there is no saved bundle.
     */
    long deletedBytes;

    /**
     * Registered in onResume and unregistered in onStop, so connectivity updates only arrive while
     * the fragment is between those calls.
     */
    private NetworkStateHelper storageHelper = new NetworkStateHelper(this);

    boolean analysisStarted = false;
    /**
     * Created lazily; always reach it through getCleaner so it is never null when used.
     */
    private MemoryCleaner cleaner;

    private View noInternetLayout;

    /**
     * View holders built once per onCreateView by initViews; errorViews holds the CleaningViews
     * shown in the cleaning state.
     */
    ReadyViews readyViews;
    private CleaningViews errorViews;
    CleanedViews cleanedViews;
    SummaryViews summaryViews;
    private PermissionViews permissionViews;

    /**
     * Read once in onCreate and passed to every analyze call made by showReadyState.
     */
    String cameraUploadFolderName;

    private View rootView;

    /**
     * The no-argument Handler binds to the looper of the thread that runs onCreate; callbacks use
     * it to post work back to that thread.
     */
    Handler handler;

    // Accessor for the callback classes of this package
    static void access$3500(CleanerFragment fragment, boolean isConnected) {
        // Lets the package's connectivity callback update the banner and the clean button through
        // the private setNetworkReady.
        fragment.setNetworkReady(isConnected);
    }

    @Override
    public View getView() {
        // Inside onCreateView the framework has not yet stored the returned view, so
        // super.getView() is null there. Falling back to rootView is what lets initViews call
        // getView() during creation.
        View view = super.getView();
        if (view != null) {
            return view;
        }
        return rootView;
    }

    /**
     * Must run after rootView is inflated; every view holder depends on it.
     */
    private void initViews() {
        noInternetLayout = getView().findViewById(R.id.no_internet_layout);

        readyViews = new ReadyViews(getView());
        errorViews = new CleaningViews(getView());
        cleanedViews = new CleanedViews(getView());
        summaryViews = new SummaryViews(getView());
        permissionViews = new PermissionViews(getView());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The state has to be restored before onCreateView, because refreshState draws whatever
        // `state` holds at that point.
        restoreState(savedInstanceState);
        initCleanerCore();

        cameraUploadFolderName = getString(R.string.label_camera_upload_folder_name);

        handler = new Handler();
    }

    private void initCleanerCore() {
        // The app id, the account login and a fresh request id are passed to MemoryCleaner.init
        // before the cleaner is used.
        String deviceId = ClientInfo.getAppId();
        String login = AccountSession.getInstance(getContext()).getLogin();
        MemoryCleaner.init(getContext(), deviceId, login, RequestIdGenerator.getRequestId());
    }

    private void restoreState(Bundle state) {
        if (state != null) {
            // A bundle without KEY_STATE falls back to STATE_READY, and one without
            // KEY_DELETED_BYTES falls back to 0.
            this.state = state.getInt("KEY_STATE", STATE_READY);
            this.deletedBytes = state.getLong("KEY_DELETED_BYTES", 0);
        } else {
            this.state = STATE_READY;
        }
    }

    @Override
    public ActionBarConfig getActionBarConfig() {
        ActionBarConfig config = new ActionBarConfig(null, false);
        config.titleResId = R.string.tab_cleaner_ab_title;
        // Tab 5 is the id this fragment reports to the action bar.
        config.tabId = 5;
        return config;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_cleaner, null);
        initViews();
        // The restored state is drawn directly instead of through setState, because setState does
        // nothing when the value is unchanged. For example, a fragment recreated in STATE_SUMMARY
        // would otherwise show no group.
        refreshState();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, TAG + ": onResume()");

        // The helper is registered first and the current connectivity is then read once, so the
        // banner is right even before any change is reported.
        storageHelper.register(getContext());
        setNetworkReady(storageHelper.isConnected(getContext()));

        // The permission is checked on every resume. Without it the screen shows STATE_ACCESS.
        // With it, a screen still in STATE_ACCESS moves to READY, which starts analysis. A scan is
        // then started in any state.
        if (!PermissionUtils.hasPermission(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            setState(STATE_ACCESS);
        } else {
            if (state == STATE_ACCESS) {
                setState(STATE_READY);
            }
            startAnalysis();
        }
    }

    final void startAnalysis() {
        final MemoryCleaner cleaner = getCleaner();
        // The callback gets this cleaner instance as well as the fragment.
        cleaner.scan(getContext(), new ScanCallback(this, cleaner));
    }

    @Override
    public void onStop() {
        super.onStop();

        storageHelper.unregister(getContext());

        // release does not clear the field, so the next getCleaner call returns the same instance.
        getCleaner().release(getContext());
    }

    private void refreshState() {
        applyState();
    }

    private void setNetworkReady(boolean isConnected) {
        // The banner follows connectivity in every state, but the clean button is only toggled in
        // READY. In other states the button keeps its last enabled value.
        if (isConnected) {
            ViewUtils.hide(noInternetLayout);
        } else {
            ViewUtils.show(noInternetLayout);
        }
        if (state == STATE_READY) {
            readyViews.cleanButton.setEnabled(isConnected);
        }
    }

    // *** Analysing phase

    com.evsatro.cloudikecleaner.core.AnalysisListener analysisListener = new FragmentAnalysisListener(this);

    /**
     * Swaps the ready content for the progress view and animates it; hideAnalyzingProgress
     * reverses both steps.
     */
    final void showAnalyzingProgress() {
        Log.i(TAG, "showAnalyzingProgress: ");
        ViewUtils.show(readyViews.progressView);
        ViewUtils.hide(readyViews.contentView);
        ViewUtils.startLoadingAnimation(readyViews.progressView);
    }

    final void hideAnalyzingProgress() {
        Log.i(TAG, "hideAnalyzingProgress: ");
        ViewUtils.hide(readyViews.progressView);
        ViewUtils.show(readyViews.contentView);
        // Stops the animation started in showAnalyzingProgress, which hiding the view alone would
        // not do.
        readyViews.progressView.clearAnimation();
    }

    final void startCleaner() {
        Log.i(TAG, "startCleaner");
        // The state is switched first, so the cleaning views are on screen before clean runs and
        // reports through CleanCallback.
        setState(STATE_CLEANING);
        Log.i(TAG, "startCleaner: currentActiveTask");
        getCleaner().clean(new CleanCallback(this));
    }

    final void setState(int state) {
        // Repeated calls with the current state are ignored. Without this check, showReadyState
        // would start another analyze each time READY was set again.
        if (this.state != state) {
            this.state = state;
            Log.i(TAG, "nextState: " + this.state);
            applyState();
        }
    }

    private void applyState() {
        switch (this.state) {
            case STATE_ACCESS:
                showPermissionState();
                break;
            case STATE_READY:
                showReadyState();
                break;
            case STATE_CLEANING:
                showCleaningState();
                break;
            case STATE_CLEANED:
                showCleanedState();
                break;
            case STATE_SUMMARY:
                showSummaryState();
                break;
        }
    }

    /**
     * Each time READY is entered, the click listener is attached again, the progress is shown and
     * a new analyze runs with analysisListener.
     */
    private void showReadyState() {
        readyViews.show();
        errorViews.hide();
        cleanedViews.hide();
        summaryViews.hide();
        permissionViews.hide();

        // Connectivity is read again here because the clean button is only set while the state is
        // READY.
        setNetworkReady(storageHelper.isConnected(getContext()));
        readyViews.helpText.setText(getString(R.string.cleaner_fragment_help2,
                getString(R.string.app_name)));

        readyViews.cleanButton.setOnClickListener(new CleanButtonListener(this));
        showAnalyzingProgress();
        getCleaner().analyze(cameraUploadFolderName, analysisListener);
    }

    private void showCleaningState() {
        readyViews.hide();
        errorViews.show();
        cleanedViews.hide();
        summaryViews.hide();
        permissionViews.hide();

        errorViews.actionButton.setOnClickListener(new CleaningButtonListener(this));
        ViewUtils.startLoadingAnimation(errorViews.animationView);
    }

    private void showCleanedState() {
        readyViews.hide();
        errorViews.hide();
        cleanedViews.show();
        summaryViews.hide();
        permissionViews.hide();

        cleanedViews.actionButton.setOnClickListener(new CleanedButtonListener(this));
        ViewUtils.startLoadingAnimation(cleanedViews.animationView);

        // The cleaned screen starts with blank texts and a zero byte count.
        cleanedViews.titleText.setText("");
        cleanedViews.detailsText.setText("");
        setBytesText(cleanedViews.bytesText, 0);
    }

    final void setBytesText(TextView textView, long bytes) {
        // The byte count is divided by 1,048,576 (2^20), so the resource string gets mebibytes as
        // a double. For example, 3,145,728 bytes gives 3.0; the string resource decides the
        // rounding.
        String text = getString(R.string.cleaner_fragment_bytes_to_clean_text,
                bytes / 1.048576E06);
        textView.setText(text);
    }

    private void showSummaryState() {
        readyViews.hide();
        errorViews.hide();
        cleanedViews.hide();
        summaryViews.show();
        permissionViews.hide();

        summaryViews.actionButton.setOnClickListener(new SummaryButtonListener(this));
        setBytesText(summaryViews.bytesText, deletedBytes);
    }

    private void showPermissionState() {
        readyViews.hide();
        errorViews.hide();
        cleanedViews.hide();
        summaryViews.hide();
        permissionViews.show();

        permissionViews.actionButton.setOnClickListener(new PermissionButtonListener(this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in restoreState.
        outState.putLong("KEY_DELETED_BYTES", deletedBytes);
        outState.putInt("KEY_STATE", state);
    }

    final MemoryCleaner getCleaner() {
        if (cleaner == null) {
            // The cleaner is created with this fragment's toString() as its argument.
            cleaner = new MemoryCleaner(toString());
        }
        return cleaner;
    }

    com.evsatro.cloudikecleaner.core.CleanerListener cleanerListener = new FragmentCleanerListener(this);



}
