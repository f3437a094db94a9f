/*
 * Runs a storage cleaner through CleanerServiceClient as a five-state machine held in the int
 * state, where setState stores a new value and applyState shows that state's ViewStubState panel
 * while hiding the other four. b(Bundle) restores state and deletedBytes, initialises the service
 * and reads photosPath; the view-creating b() builds the panels and applies the restored state.
 * R() registers the connectivity receiver, checks the storage permission and connects the client,
 * and n() unregisters and disconnects. Service callbacks arrive on analysisListener and
 * cleaningListener and move the machine between init, analysis, cleaning and completed, while e()
 * saves state and deletedBytes.
 */
package com.evsatro.evsatro.ui.cleaner;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.evsatro.logging.AppLogger;
import com.evsatro.evsatro.Analytics;
import com.evsatro.evsatro.BaseFragment;
import com.evsatro.evsatro.tool.AppInitializer;
import com.evsatro.evsatro.tool.ViewUtils;
import com.evsatro.evsatro.tool.permissions.PermissionRequestHelper;
import com.evsatro.evsatro.tool.permissions.PermissionUtils;
import com.evsatro.evsatro.ui.utils.ToolbarConfig;
import com.evsatro.evsatro.work.Prefs;
import com.evsatro.cloudikecleaner.core.CleanerServiceClient;
import com.evsatro.vodafone.R;
import com.app.settings.CleanerSettings;
import com.AppConfig2;

import java.io.File;

/**
 * Memory cleaner fragment with states:
 *      1000 - Waiting for permissions state
 *  --- 1001 - Initial state
 *  | - 1002 - Scanning state
 *  | - 1003 - Cleaning state
 *  --- 1004 - Cleaning Completed state
 */
public class CleanerFragment extends BaseFragment implements PermissionUtils.PermissionRequester {

    private static final String TAG = "CleanerFragment";
    private static final String KEY_STATE = "KEY_STATE";
    private static final String KEY_DELETED_BYTES = "KEY_DELETED_BYTES";

    /**
     * These are the only values of state: applyState has one case for each, and restoreState falls
     * back to STATE_INIT.
     */
    private static final int STATE_REQUEST_PERMISSIONS = 1000;
    private static final int STATE_INIT = 1001;
    private static final int STATE_ANALYSIS = 1002;
    private static final int STATE_CLEANING = 1003;
    private static final int STATE_COMPLETED = 1004;

    private CleanerServiceClient cleanerClient;
    private Handler handler;

    private InitState initState;
    private AnalysisState analysisState;
    private CleaningState cleaningState;
    private CompletedState completedState;
    private RequestPermissionsState permissionsState;

    /**
     * Last amount reported to cleaningListener.onComplete; saved and restored with state so the
     * completed panel can show it again after recreation.
     */
    private long deletedBytes;
    private int state;
    private View rootView;

    private String photosPath;

    /**
     * connected holds the last value seen by ConnectivityReceiver.onReceive, starts false and
     * serves only to detect changes.
     */
    private ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();
    private boolean connected = false;
    private View noInternetView;


    /**
     * Lazily creates a single client, passing this fragment's toString(); later calls return the
     * same instance.
     */
    private CleanerServiceClient getCleanerClient() {
        if (cleanerClient == null) {
            cleanerClient = new CleanerServiceClient(toString());
        }
        return cleanerClient;
    }


    @Override
    public ToolbarConfig getToolbarConfig() {
        // Built fresh on each call with a resource title and buttonType 4.
        ToolbarConfig config = new ToolbarConfig(null, false);
        config.titleRes = R.string.memoryCleaner__title;
        config.buttonType = 4;
        return config;
    }

    //**************************************************************************
    //region //****************  Life cycle  ***********************************
    //**************************************************************************

    @Override
    public View b(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; initViews and setupStates call P() before rootView is returned,
        // and P() below gives them rootView whenever super.P() is null.
        rootView = inflater.inflate(R.layout.fragment_cleaner, null);
        initViews();
        setupStates();

        return rootView;
    }

    @Override
    public View P() {
        return super.P() == null ? rootView : super.P();
    }

    private void initViews() {
        // Each state object only records its ViewStub here; nothing is inflated until its show()
        // runs.
        noInternetView = P().findViewById(R.id.no_internet_layout);

        initState = new InitState(P());
        analysisState = new AnalysisState(P());
        cleaningState = new CleaningState(P());
        completedState = new CompletedState(P());
        permissionsState = new RequestPermissionsState(P());
    }

    @Override
    public void R() {
        super.R();
        Log.i(TAG, "CleanerFragment: onResume()");
        // The receiver is registered here and unregistered in n(), and the current network status
        // is applied at once instead of waiting for a broadcast.
        connectivityReceiver.register(v());
        updateNetworkState(connectivityReceiver.isConnected(v()));

        // Without WRITE_EXTERNAL_STORAGE the permission panel is shown and the client is not
        // connected; connecting then waits for onPermissionGranted.
        if (!PermissionUtils.hasPermission(v(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            setState(STATE_REQUEST_PERMISSIONS);
        } else {
            // A restored state is kept; only REQUEST_PERMISSIONS moves to INIT.
            if (state == STATE_REQUEST_PERMISSIONS) {
                setState(STATE_INIT);
            }
            connectCleanerService();
        }
    }

    @Override
    public void m() {
        super.m();
        Prefs.getInstance(v()).setLastScreen(4);
    }

    private void connectCleanerService() {
        CleanerServiceClient client = getCleanerClient();
        // On each ready event the client is asked for its active task and the screen follows the
        // answer; onLostConnection reconnects with this same listener, so every lost connection
        // triggers another connect.
        client.connect(v(), new CleanerServiceClient.ServiceListener() {
            @Override
            public void onServiceReady() {
                Log.i(TAG, "ServiceListener: onServiceReady()");
                client.currentActiveTask(taskId -> handleCurrentTask(client, taskId));
            }

            private void handleCurrentTask(CleanerServiceClient client, int taskId) {
                Log.i(TAG, "ServiceListener: onCurrentTask() " + taskId);
                // For 10002 analyze is issued with analysisListener and the init progress is
                // shown; for 10001 clean is issued with cleaningListener, whose callbacks then set
                // the state.
                if (taskId == 10002) {
                    Log.i(TAG, "ServiceListener: onCurrentTask() client.analyze");
                    client.analyze(photosPath, analysisListener);
                    showAnalyzingProgress();
                } else if (taskId == 10001) {
                    Log.i(TAG, "ServiceListener: onCurrentTask() client.clean");
                    client.clean(photosPath, cleaningListener);
                } else if (taskId == -1) {
                    if (state != STATE_COMPLETED) {
                        setState(STATE_INIT);
                    }
                    if (state == STATE_INIT) {
                        showAnalyzingProgress();
                        client.analyze(photosPath, analysisListener);
                    }
                }
            }

            @Override
            public void onLostConnection() {
                Log.i(TAG, "ServiceListener: onLostConnection() connect again");
                client.connect(v(), this);
            }
        });
    }

    @Override
    public void n() {
        super.n();
        connectivityReceiver.unregister(v());
        getCleanerClient().disconnect(v());
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);

        // Runs before the panels are built, so applyState in setupStates reads the saved state, or
        // STATE_INIT without a bundle.
        restoreState(savedInstanceState);
        // Service init runs on every b(Bundle) with the project id and the server URL from Prefs;
        // both listeners run it again when a result of -1 arrives.
        startCleanerService();

        //noinspection ConstantConditions
        photosPath = c(R.string.files__myPhotos__physicalPath);
        // The posts in startCleaning and onPermissionResult go through this handler.
        handler = new Handler();
    }

    private void startCleanerService() {
        String projectId = AppConfig2.getProjectId();
        String baseUrl = Prefs.getInstance(v()).getServerUrl();
        CleanerServiceClient.init(v(), projectId, baseUrl, CleanerSettings.getInstance());
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A bundle lacking the keys still gives STATE_INIT and 0; without a bundle
            // deletedBytes keeps its initial 0.
            state = savedInstanceState.getInt(KEY_STATE, STATE_INIT);
            deletedBytes = savedInstanceState.getLong(KEY_DELETED_BYTES, 0);
        } else {
            state = STATE_INIT;
        }
    }

    @Override
    public void e(Bundle outState) {
        super.e(outState);
        // restoreState reads these values back under the same keys.
        outState.putLong(KEY_DELETED_BYTES, deletedBytes);
        outState.putInt(KEY_STATE, state);
    }

    //endregion

    //**************************************************************************
    //region //****************  States  ***************************************
    //**************************************************************************

    private void setupStates() {
        // initBaseViews receives the root before applyState shows the restored state's panel.
        initBaseViews(P());
        applyState();
    }

    private void showInitState() {
        initState.show();
        analysisState.hide();
        cleaningState.hide();
        completedState.hide();
        permissionsState.hide();

        updateNetworkState(connectivityReceiver.isConnected(v()));
        //noinspection ConstantConditions
        initState.helpText.setText(a(R.string.memoryCleaner__help2,
                c(R.string.app__name)));
        initState.cleanButton.setOnClickListener(this::onCleanClick);
        showAnalyzingProgress();
        // Every entry into INIT starts a fresh analysis, so a move to INIT from Done, a stopped or
        // failed cleaning, or a granted permission begins a new scan.
        getCleanerClient().analyze(photosPath, analysisListener);
    }

    private void hideAnalyzingProgress() {
        AppLogger.getInstance().log(TAG, "hideAnalyzingProgress: ");
        // Called by analysisListener when an analysis completes, is stopped or fails.
        ViewUtils.show(initState.progressView);
        ViewUtils.hide(initState.bytesToCleanText);
        initState.progressView.clearAnimation();
    }

    private void showAnalyzingProgress() {
        AppLogger.getInstance().log(TAG, "showAnalyzingProgress: ");
        // Paired with the analyze calls in showInitState and connectCleanerService;
        // analysisListener.onRestart issues analyze without it.
        ViewUtils.hide(initState.progressView);
        ViewUtils.show(initState.bytesToCleanText);
        ViewUtils.startProgressAnimation(initState.progressView);
    }

    private void onCleanClick(View view) {
        // The event is logged with no parameters before cleaning begins.
        Analytics.tracker.logEvent("cleaner_clean_start", (android.os.Bundle) null);
        startCleaning();
    }

    private void showAnalysisState() {
        initState.hide();
        analysisState.show();
        cleaningState.hide();
        completedState.hide();
        permissionsState.hide();

        analysisState.stopButton.setOnClickListener(this::onStopAnalysisClick);
        ViewUtils.startProgressAnimation(analysisState.progressView);
    }

    private void onStopAnalysisClick(View view) {
        getCleanerClient().stopTask();
    }

    private void showCleaningState() {
        initState.hide();
        analysisState.hide();
        cleaningState.show();
        completedState.hide();
        permissionsState.hide();

        cleaningState.stopButton.setOnClickListener(this::onStopCleaningClick);
        ViewUtils.startProgressAnimation(cleaningState.progressView);
        cleaningState.cleaningNameText.setText("");
        cleaningState.cleaningCounterText.setText("");

        // Each entry into this panel clears the name and counter and resets the cleaned amount to
        // 0.
        setBytesText(cleaningState.cleanedBytesText, 0);
    }

    private void onStopCleaningClick(View view) {
        getCleanerClient().stopTask();
    }

    private void showCompletedState() {
        initState.hide();
        analysisState.hide();
        cleaningState.hide();
        completedState.show();
        permissionsState.hide();

        completedState.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done returns to INIT, which starts another analysis through showInitState.
                setState(STATE_INIT);
            }
        });

        // After recreation this is the restored deletedBytes.
        setBytesText(completedState.availableBytesText, deletedBytes);
    }

    private void showPermissionState() {
        initState.hide();
        analysisState.hide();
        cleaningState.hide();
        completedState.hide();
        permissionsState.show();

        permissionsState.enableButton.setOnClickListener(this::onRequestPermissionClick);
    }

    private void onRequestPermissionClick(View view) {
        PermissionRequestHelper.request(v(), this, this::onPermissionResult, false, null);
    }

    private void onPermissionResult(boolean granted, String[] permissions) {
        if (granted) {
            // Only a grant is acted on, and the state change is posted to handler instead of
            // running inside the result callback; a denial leaves the permission panel up.
            handler.post(this::onPermissionGranted);
        }
    }

    private void onPermissionGranted() {
        setState(STATE_INIT);
        connectCleanerService();
    }

    @SuppressLint("CheckResult")
    private void startCleaning() {
        AppLogger.getInstance().log(TAG, "startCleaner");
        // The analysis panel stays up while any running task is stopped; cleaningListener moves to
        // CLEANING on the first progress report.
        setState(STATE_ANALYSIS);

        Log.i(TAG, "startCleaner: currentActiveTask");
        getCleanerClient().currentActiveTask(new CleanerServiceClient.CurrentTaskListener() {
            @Override
            public void onCurrentTask(int taskId) {
                // Trace: if the service answers 10002, stopTask is called and the same listener
                // asks again through handler; when the answer is -1, clean starts. This repeats
                // until the answer is -1.
                if (taskId != -1) {
                    AppLogger.getInstance().log(TAG, "startCleaner: stopTask");
                    getCleanerClient().stopTask();
                    CleanerServiceClient.CurrentTaskListener listener = this;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.i(TAG, "startCleaner: currentActiveTask again");
                            getCleanerClient().currentActiveTask(listener);
                        }
                    });
                } else {
                    Log.i(TAG, "startCleaner: getClient().clean");
                    getCleanerClient().clean(photosPath, cleaningListener);
                }
            }
        });
    }

    private void setState(int nextState) {
        // Asking for the current state does nothing: each onProgress asks for CLEANING, but only
        // the first call runs showCleaningState and clears its texts, while later calls just
        // update them.
        if (state != nextState) {
            state = nextState;
            AppLogger.getInstance().log(TAG, "nextState: " + nextState);
            applyState();
        }
    }

    private void applyState() {
        // A value outside the five cases shows no panel.
        switch (state) {
            case STATE_INIT:
                showInitState();
                break;
            case STATE_ANALYSIS:
                showAnalysisState();
                break;
            case STATE_CLEANING:
                showCleaningState();
                break;
            case STATE_COMPLETED:
                showCompletedState();
                break;
            case STATE_REQUEST_PERMISSIONS:
                showPermissionState();
                break;
        }
    }

    //endregion

    private CleanerServiceClient.CleaningListener cleaningListener = new CleanerServiceClient.CleaningListener() {

        @Override
        public void onStart() {
            setState(STATE_ANALYSIS);
        }

        @Override
        public void onProgress(String path, int counter, int total, long bytesSizeDeleted) {
            // Only the last path segment is shown; the plural form is picked by counter and filled
            // with counter and total, e.g. 3 and 10, and the result is parsed as HTML.
            setState(STATE_CLEANING);
            File file = new File(path);
            cleaningState.cleaningNameText.setText(file.getName());
            String counterString = A().getQuantityString(R.plurals.memoryCleaner__cleaningCounter__format, counter, counter, total);
            cleaningState.cleaningCounterText.setText(Html.fromHtml(counterString));
            setBytesText(cleaningState.cleanedBytesText, bytesSizeDeleted);
        }

        @Override
        public void onComplete(long deletedBytes) {
            // setState runs before the field changes, so showCompletedState first shows the
            // previous deletedBytes and the setBytesText below replaces it; a report of -1 reruns
            // the service init and is shown as 0.
            setState(STATE_COMPLETED);
            if (deletedBytes == -1) {
                startCleanerService();
                deletedBytes = 0;
            }
            CleanerFragment.this.deletedBytes = deletedBytes;
            setBytesText(completedState.availableBytesText, CleanerFragment.this.deletedBytes);
        }

        @Override
        public void onCommandCompleted() {
        }

        @Override
        public void onCommandStopped() {
            AppLogger.getInstance().log(TAG, "CleanerServiceClient.CleaningListener: onCommandStopped");
            // Returning to INIT starts a new analysis through showInitState.
            setState(STATE_INIT);
        }

        @Override
        public void onRestart() {
            // Reissues clean with the same path and this same listener.
            getCleanerClient().clean(photosPath, this);
        }

        @Override
        public void onError(int i, String s, String s1) {
            // An error ends the cleaning as a stop does, back to INIT. The error arguments are
            // ignored.
            setState(STATE_INIT);
        }
    };


    private CleanerServiceClient.AnalyzingListener analysisListener = new CleanerServiceClient.AnalyzingListener() {
        @Override
        public void onStart() {
            Log.i(TAG, "CleanerServiceClient.AnalyzingListener: start");
        }

        @Override
        public void onComplete(long nextBytesToClean) {
            Log.i(TAG, "CleanerServiceClient: complete: " + nextBytesToClean);
            // -1 is handled as in cleaningListener.onComplete: the service init runs again and 0
            // is displayed.
            if (nextBytesToClean == -1) {
                startCleanerService();
                nextBytesToClean = 0;
            }
            setBytesText(initState.bytesToCleanText, nextBytesToClean);
        }

        @Override
        public void onCommandCompleted() {
            Log.i(TAG, "CleanerServiceClient.AnalyzingListener: onCommandCompleted");
            hideAnalyzingProgress();
        }

        @Override
        public void onCommandStopped() {
            Log.i(TAG, "CleanerServiceClient.AnalyzingListener: onCommandStopped");
            hideAnalyzingProgress();
        }

        @Override
        public void onRestart() {
            getCleanerClient().analyze(photosPath, analysisListener);
        }

        @Override
        public void onError(int i, String s, String s1) {
            // An error ends the analysis as a stop does.
            hideAnalyzingProgress();
        }
    };

    /**
     * The first show() inflates the ViewStub and calls bindViews on the result; later show() and
     * hide() only toggle that inflated view, and hide() before the first show() does nothing.
     * Subclass view fields stay null until that first show().
     */
    private static abstract class ViewStubState {

        private ViewStub stub;
        private View inflatedView;

        void setStub(View stub) {

            // The view passed in must be a ViewStub, or the cast throws ClassCastException.
            this.stub = (ViewStub) stub;
        }

        public void show() {
            if (inflatedView == null) {
                inflatedView = stub.inflate();
                bindViews(inflatedView);
            } else {
                ViewUtils.show(inflatedView);
            }
        }

        abstract void bindViews(View stub);

        public void hide() {
            if (inflatedView != null){
                ViewUtils.hide(inflatedView);
            }
        }
    }

    private static class CompletedState extends ViewStubState {

        TextView availableBytesText;
        View doneButton;

        CompletedState(View stubState) {
            super();
            // Each subclass constructor looks up its own stub id in the root view it is given.
            setStub(stubState.findViewById(R.id.stub_fragment_cleaner_state_completed));
        }

        @Override
        void bindViews(View stub) {
            availableBytesText = stub.findViewById(R.id.cleaner_fragment_available_bytes);
            doneButton = stub.findViewById(R.id.bt_done);
        }
    }

    private static class CleaningState extends ViewStubState {

        View progressView;
        TextView cleaningNameText;
        TextView cleanedBytesText;
        View stopButton;
        TextView cleaningCounterText;

        CleaningState(View stubState) {
            super();
            View stub = stubState.findViewById(R.id.stub_fragment_cleaner_state_progress);
            setStub(stub);
        }

        @Override
        void bindViews(View stub) {
            progressView = stub.findViewById(R.id.iv_progress_progress);
            cleaningNameText = stub.findViewById(R.id.cleaner_fragment_cleaning_name);
            cleanedBytesText = stub.findViewById(R.id.cleaner_fragment_cleaned_bytes);
            stopButton = stub.findViewById(R.id.bt_stop_deleting);
            cleaningCounterText = stub.findViewById(R.id.cleaner_fragment_cleaning_counter);
        }
    }

    private static class AnalysisState extends ViewStubState {

        public View progressView;
        public View stopButton;

        public AnalysisState(View state) {
            super();
            View stub = state.findViewById(R.id.stub_fragment_cleaner_state_analysis);
            setStub(stub);
        }

        @Override
        void bindViews(View stub) {
            progressView = stub.findViewById(R.id.iv_progress_analysis);
            stopButton = stub.findViewById(R.id.bt_stop_analysis);
        }
    }

    private static class InitState extends ViewStubState {

        public View progressView;
        public TextView bytesToCleanText;
        public TextView helpText;
        public View cleanButton;

        public InitState(View view) {
            super();
            View stub = view.findViewById(R.id.stub_fragment_cleaner_state_init);
            setStub(stub);
        }

        @Override
        void bindViews(View stub) {
            progressView = stub.findViewById(R.id.iv_progress_init);
            bytesToCleanText = stub.findViewById(R.id.cleaner_fragment_bytes_to_clean_size);
            helpText = stub.findViewById(R.id.cleaner_fragment_help2);
            cleanButton = stub.findViewById(R.id.cleaner_fragment_button_clean);
        }
    }

    private static class RequestPermissionsState extends ViewStubState {

        View enableButton;

        RequestPermissionsState(View stubState) {
            super();
            View stub = stubState.findViewById(R.id.stub_fragment_cleaner_state_request_permissions);
            setStub(stub);
        }

        @Override
        void bindViews(View stub) {
            enableButton = stub.findViewById(R.id.bt_enable);
        }
    }

    //**************************************************************************
    //region //****************  Bytes util  ***********************************
    //**************************************************************************

    private void setBytesText(TextView view, long byteCount) {
        // Formats through AppInitializer.formatBytes with false, the float format string from
        // resources and "kM".
        String text = AppInitializer.formatBytes(byteCount, false, c(R.string.byteCountFormatter__format__float), "kM");
        view.setText(text);
    }

    //endregion


    private class ConnectivityReceiver extends BroadcastReceiver {

        /**
         * Prevents registering or unregistering twice; a null context makes both calls do nothing.
         */
        private boolean registered = false;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                boolean isConnected = isConnected(context);
                // Only a change from the last seen value updates the views, so repeated broadcasts
                // with the same result are ignored.
                if (connected != isConnected) {
                    connected = isConnected;
                    // handle changes
                    updateNetworkState(isConnected);
                }
            }
        }

        public void register(Context context) {
            if (!registered && context != null) {
                context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                registered = true;
            }
        }

        public void unregister(Context context) {
            if (registered && context != null) {
                context.unregisterReceiver(this);
                registered = false;
            }
        }

        public boolean isConnected(Context context) {
            // Either Wi-Fi or mobile connectivity counts as connected.
            return AppInitializer.isWifiConnected(context) || AppInitializer.isMobileConnected(context);
        }
    }

    private void updateNetworkState(boolean isConnected) {
        if (isConnected) {
            ViewUtils.hide(noInternetView);
        } else {
            ViewUtils.show(noInternetView);
            onConnectionLost();
        }

        // cleanButton is enabled or disabled only in INIT; showInitState reapplies the network
        // status on each entry, so the button matches it.
        if (state == STATE_INIT) {
            initState.cleanButton.setEnabled(isConnected);
        }
    }

}
