/*
 * Accepts files shared to the app through ACTION_SEND or ACTION_SEND_MULTIPLE and lets the user
 * pick a cloud folder to upload them to. onCreate opens the chooser in folder-only mode, reads an
 * optional filename extra and collects the shared stream URIs through addUri. addUri turns away
 * null URIs and paths inside the app's own data directory, and keeps only URIs that FileUtils
 * reports as existing. Problems are reported to the user through showMessage. When a folder is
 * picked, returnFolder runs an ExportTask on a new thread through ExportRunnable, with an
 * ExportCallback bound to that folder id.
 */
package com.evsatro.evsatro;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.evsatro.evsatro.utils.AppLog;
import com.evsatro.evsatro.utils.FileUtils;
import com.evsatro.evsatro.work.ExportHelper;
import com.evsatro.evsatro.work.ExportTask;
import com.evsatro.vodafone.R;

import format.exceptions.UnsupportedFormatException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class MediaChooseExportActivity extends MediaChooseActivity {
    ArrayList<File> files = null;
    ArrayList<Uri> uris = null;
    String filename = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The chooser is set up before the confirm view is looked up and relabelled.
        super.initChooser(savedInstanceState, ChooseMode.FolderOnly);
        ((TextView)findViewById(R.id.confirm)).setText(R.string.label_upload_here);
        Intent intent = getIntent();
        if (intent == null) {
            showMessage(R.string.label_file_format_not_supported);
        } else {
            String action = intent.getAction();
            String type = intent.getType();
            Bundle extras = intent.getExtras();
            files = new ArrayList<File>();
            uris = new ArrayList<Uri>();
            if (Intent.ACTION_SEND.equals(action)) {
                if (intent.hasExtra("com.evsatro.evsatro.EXTRA_FILENAME")) {
                    filename = intent.getStringExtra("com.evsatro.evsatro.EXTRA_FILENAME");
                }
                // The filename can come from the intent or from its extras bundle. When both
                // checks succeed, the bundle read runs second and sets the final value.
                if (extras != null && extras.containsKey("com.evsatro.evsatro.EXTRA_FILENAME")) {
                    filename = extras.getString("com.evsatro.evsatro.EXTRA_FILENAME");
                }
                // The URI is looked up in order: the intent data, the EXTRA_STREAM parcelable,
                // then the raw extra. A raw String extra is treated as a file path and turned into
                // a file URI.
                Uri uri = intent.getData();
                if (uri == null) {
                    uri = (Uri)intent.getParcelableExtra(Intent.EXTRA_STREAM);
                }
                if (uri == null && extras != null) {
                    Object stream = extras.get(Intent.EXTRA_STREAM);
                    if (stream != null) {
                        if (stream instanceof Uri) {
                            uri = (Uri)stream;
                        } else if (stream instanceof String) {
                            uri = Uri.fromFile(new File((String)stream));
                        }
                    }
                }

                if (!addUri(uri)) {
                }
            } else if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
                // Sources are tried in order: a Uri list, then a string array of paths, then a
                // string list of paths. The array is checked before the list.
                ArrayList<Uri> streams = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                if (streams == null && extras != null) {
                    String[] pathArray = extras.getStringArray(Intent.EXTRA_STREAM);
                    ArrayList<String> pathList = extras.getStringArrayList(Intent.EXTRA_STREAM);
                    if (pathArray != null) {
                        streams = new ArrayList<Uri>();
                        for (String path : pathArray) {
                            streams.add(Uri.fromFile(new File(path)));
                        }
                    } else if (pathList != null) {
                        streams = new ArrayList<Uri>();
                        for (String path : pathList) {
                            streams.add(Uri.fromFile(new File(path)));
                        }
                    }
                }
                if (streams == null || streams.size() == 0) {
                    showMessage(R.string.label_file_format_not_supported);
                } else {
                    // stop at the first stream that cannot be added
                    for (Uri uri : streams) {
                        // URIs accepted before a failing one stay in uris. Example: of three
                        // streams, if the second does not exist, uris holds only the first and the
                        // not-found message is shown.
                        if (!addUri(uri)) {
                            break;
                        }
                    }
                }
            } else {
                showMessage(R.string.label_file_format_not_supported);
            }
        }
    }

    /**
     * Resolves the URI to a File through FileUtils.getFile and adds it to files only when it
     * exists and is a regular file. A folder, a missing file or an unsupported format each shows
     * its own message and returns false.
     */
    private boolean addFile(Uri uri) {
        boolean result = false;
        if (uri == null || isAppDataFile(uri)) {
            showMessage(R.string.label_file_export_not_allowed);
        } else {
            AppLog.i("Export", "Handle: " + uri);
            File file = null;
            try {
                file = FileUtils.getFile(this, uri);
            } catch (UnsupportedFormatException e) {
                AppLog.e("Export", "Unsupported file format!");
                showMessage(R.string.label_file_format_not_supported);
                return result;
            }
            if (file != null && file.exists()) {
                if (!file.isFile()) {
                    AppLog.e("Export", "File is not file!");
                    showMessage(R.string.label_err_file_is_folder);
                } else {
                    AppLog.i("Export", "FilePath> " + file.getAbsolutePath());
                    files.add(file);
                    result = true;
                }
            } else {
                AppLog.e("Export", "File not found!");
                showMessage(R.string.label_err_file_not_defined);
            }
        }
        return result;
    }

    /**
     * Only file-scheme or schemeless URIs with a path are checked; any other URI, such as a
     * content URI, returns false. Canonical paths resolve ".." and links before comparing.
     * Appending the separator means that, for a data dir of /data/data/app, /data/data/app/files/a
     * matches but /data/data/app2/a does not. A path that cannot be resolved counts as inside the
     * data directory.
     */
    private boolean isAppDataFile(Uri uri) {
        String scheme = uri.getScheme();
        if ((scheme != null && !"file".equalsIgnoreCase(scheme)) || uri.getPath() == null) {
            return false;
        }
        try {
            String path = new File(uri.getPath()).getCanonicalPath();
            String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
            return path.equals(dataDir) || path.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            return true;
        }
    }

    private boolean addUri(Uri uri) {
        boolean result = false;
        if (uri == null || isAppDataFile(uri)) {
            showMessage(R.string.label_file_export_not_allowed);
        } else {
            AppLog.i("Export", "Handle: " + uri);
            boolean fileExists = false;
            try {
                // Existence is decided by FileUtils for the URI as given, and the URI itself is
                // stored rather than a File.
                fileExists = FileUtils.fileExists(this, uri);
            } catch (UnsupportedFormatException e) {
                AppLog.e("Export", "Unsupported file format!");
                showMessage(R.string.label_file_format_not_supported);
                return result;
            }
            if (!fileExists) {
                AppLog.e("Export", "File not found!");
                showMessage(R.string.label_err_file_not_defined);
            } else {
                uris.add(uri);
                result = true;
            }
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isAccountReady()) {
        }
    }

    @Override
    protected boolean returnFolder(long folderId) {
        // new Handler() binds to the calling thread's Looper, giving ExportRunnable a way to post
        // back to that thread while the export runs on the new thread.
        final ExportCallback callback = new ExportCallback(this, folderId);
        Handler handles = new Handler();
        final ExportTask task = ExportHelper.createTask(this, null);
        Thread thread = new Thread(new ExportRunnable(this, handles,
                callback, task));
        thread.start();
        return false;
    }

}
