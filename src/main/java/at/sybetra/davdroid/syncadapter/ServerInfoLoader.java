/*
 * Runs resource discovery off the UI thread for the add-account activity. loadInBackground builds
 * a ServerInfo from the base URL, login, password and preemptive flag in the argument bundle, then
 * lets DavResourceFinder fill in its address books and calendars. Each exception is turned into a
 * localized error message on the result instead of being thrown. Before returning, it writes the
 * loaded stage into the activity's static sState, which onStart uses to detect a result that never
 * reached onLoadFinished.
 */
package at.sybetra.davdroid.syncadapter;

import org.apache.http.HttpException;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.os.Bundle;

import com.evsatro.evsatro.R;
import at.sybetra.davdroid.resource.DavResourceFinder;
import at.sybetra.davdroid.resource.ServerInfo;
import at.sybetra.davdroid.webdav.DavException;

import com.evsatro.evsatro.util.AppLog;

import java.io.IOException;
import java.net.URISyntaxException;

class ServerInfoLoader extends AsyncTaskLoader<ServerInfo> {
    private static final String TAG = "davdroid.ServerInfoLoader";

    final Context context;
    final Bundle args;

    public ServerInfoLoader(Context context, Bundle args) {
        super(context);
        this.context = context;
        this.args = args;
    }

    @Override
    public ServerInfo loadInBackground() {
        ServerInfo serverInfo = new ServerInfo(
                args.getString(AddAccountActivityWithoutUserInteraction.EXTRA_BASE_URL),
                args.getString(AddAccountActivityWithoutUserInteraction.EXTRA_USER_NAME),
                args.getString(AddAccountActivityWithoutUserInteraction.EXTRA_PASSWORD),
                args.getBoolean(AddAccountActivityWithoutUserInteraction.EXTRA_AUTH_PREEMPTIVE)
        );
        AppLog.info("AddAccount", "loadServerInfo");
        try {
            // Any exception from discovery ends up as the error message, which onLoadFinished
            // checks before using the resource lists; the specific types are caught before
            // Exception so each keeps its own message.
            DavResourceFinder.findResources(context, serverInfo);
            AppLog.info("AddAccount", "loadServerInfo> completed");

        } catch (URISyntaxException e) {
            AppLog.error(TAG, "URISyntaxException", e);
            serverInfo.setErrorMessage(getContext().getString(R.string.exception_uri_syntax, e.getMessage()));
        } catch (IOException e) {
            AppLog.error(TAG, "IOException", e);
            serverInfo.setErrorMessage(getContext().getString(R.string.exception_io, e.getLocalizedMessage()));
        } catch (HttpException e) {
            AppLog.error(TAG, "HTTP error while querying server info", e);
            serverInfo.setErrorMessage(getContext().getString(R.string.exception_http, e.getLocalizedMessage()));
        } catch (DavException e) {
            AppLog.error(TAG, "DAV error while querying server info", e);
            serverInfo.setErrorMessage(getContext().getString(R.string.exception_incapable_resource, e.getLocalizedMessage()));
        } catch (Exception e) {
            AppLog.error(TAG, "Exception", e);
            serverInfo.setErrorMessage(getContext().getString(R.string.general_error, e.getLocalizedMessage()));
        }
        // STATE_ACCOUNT_INFO_LOADED
        AddAccountActivityWithoutUserInteraction.sState = 4;
        return serverInfo;
    }
}
