/*
 * Hosts a local file picker that returns its choice to the caller through setResult. The
 * EXTRA_MODE extra picks the layout. MODE_FOLDER shows a folder chooser whose confirm returns one
 * target path, prompting first if EXTRA_FILE_NAME already exists there. The three photo/video
 * modes and any other value show a multi-select list whose confirm returns the selected items'
 * paths. The fragment in R.id.content does the browsing, is pointed at the matching
 * LocalMediaProvider URI, and calls back updateItemsText as the selection changes. Results go
 * under the "selected_ids" key.
 */
package com.evsatro.evsatro;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.AppConfig;
import com.evsatro.evsatro.common.MediaItem;
import com.evsatro.evsatro.view.CustomTypefaceSpan;
import com.evsatro.evsatro.work.media.LocalMediaProvider;
import com.evsatro.vodafone.R;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Set;

public class LocalActivity extends BaseActivity2 {

    /**
     * Intent extra keys and EXTRA_MODE values read by onCreate; any EXTRA_MODE value not listed
     * here falls back to the plain file-select layout.
     */
    public static final String EXTRA_MODE = "EXTRA_MODE";
    public static final String MODE_FOLDER = "MODE_FOLDER";
    public static final String EXTRA_DEST_FOLDER_NAME = "EXTRA_DEST_FOLDER_NAME";
    public static final String EXTRA_FILE_NAME = "EXTRA_FILE_NAME";
    public static final String EXTRA_BUTTON_NAME = "EXTRA_BUTTON_NAME";
    public static final String EXTRA_BLOCKED_DOWNLOAD = "blocked_download";
    public static final String MODE_FOTO_AND_VIDEO = "MODE_FOTO_AND_VIDEO";
    public static final String MODE_FOTO = "MODE_FOTO";
    public static final String MODE_VIDEO = "MODE_VIDEO";

    private String modeName = null;
    /**
     * Taken from the layout's R.id.content in onCreate; each layout must place a
     * LocalSelectFragment subclass there, because the cast and later calls assume it.
     */
    LocalSelectFragment selectFragment;
    /**
     * Decides what confirm returns: the selected paths for FileList, or a single target path for
     * Folder.
     */
    private LocalMode mode;
    /**
     * Read only in folder mode; null there means the caller receives the folder itself.
     */
    private String fileName = "";
    private String destFolderName;
    private Button cancelButton;
    private Button confirmButton;
    private TextView itemsText;
    /**
     * Copied from the start extras and echoed back in the folder-mode result.
     */
    private boolean blockedDownload = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initProgress(0,0);

        if (getTitleBar() != null) {
            getTitleBar().hide();
        }

        // Default result, so leaving by Back or cancel reports RESULT_CANCELED to the caller.
        setResult(RESULT_CANCELED, null);

        // Stays FileList for every mode except MODE_FOLDER, including the photo/video modes.
        mode = LocalMode.FileList;
        boolean hasButton = false;
        String actionButtonName = null;

        if ((getIntent() != null) && (getIntent().getExtras() != null)) {
            Bundle bundle = getIntent().getExtras();
            destFolderName = bundle.getString(EXTRA_DEST_FOLDER_NAME);
            modeName = bundle.getString(EXTRA_MODE);
            blockedDownload = bundle.getBoolean(EXTRA_BLOCKED_DOWNLOAD, false);

            if (MODE_FOLDER.equals(modeName)) {
                setContentView(R.layout.activity_local_save);
                mode = LocalMode.Folder;
                itemsText = (TextView) findViewById(R.id.text_items);
                fileName = getIntent().getExtras().getString(EXTRA_FILE_NAME);

                String result;
                // With a file name, the label names that file; without one, the user is simply
                // asked to pick a folder.
                if (fileName != null) {
                    result = String.format(getString(R.string.label_local_save_items), fileName);
                } else {
                    result = getString(R.string.label_local_select_folder);
                }
                itemsText.setText(result);
            } else if (MODE_FOTO_AND_VIDEO.equals(modeName) ||
                    MODE_FOTO.equals(modeName) ||
                    MODE_VIDEO.equals(modeName)) {
                setContentView(R.layout.activity_local_foto_and_video);
                hasButton = true;
                itemsText = (TextView) findViewById(R.id.text_items);
                // Shows the zero-selection label right away.
                updateItemsText(0);
            } else {
                setContentView(R.layout.activity_local_select);
                hasButton = true;
                itemsText = (TextView) findViewById(R.id.text_items);
                updateItemsText(0);
            }

            // Optional caption for the confirm button.
            actionButtonName = bundle.getString(EXTRA_BUTTON_NAME);
        }

        cancelButton = (Button) findViewById(R.id.cancel);
        // The null checks let a layout omit either button.
        if (cancelButton != null) {
            cancelButton.setOnClickListener(this);
        }

        confirmButton = (Button) findViewById(R.id.confirm);
        if (confirmButton != null) {
            confirmButton.setOnClickListener(this);
            if (actionButtonName != null) {
                confirmButton.setText(actionButtonName);
            }
        }

        selectFragment = (LocalSelectFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        // Picks the media source and header for the chosen mode; other modes keep the fragment's
        // own default URI.
        if(MODE_FOTO_AND_VIDEO.equals(modeName)) {
            selectFragment.setUri(LocalMediaProvider.MEDIA_URI);
            selectFragment.setHeaderText(getString(R.string.heandler_update_media));
        }
        else if(MODE_FOTO.equals(modeName)) {
            selectFragment.setUri(LocalMediaProvider.PHOTO_URI);
            selectFragment.setHeaderText(getString(R.string.heandler_update_photo));
        }
        else if(MODE_VIDEO.equals(modeName)) {
            selectFragment.setUri(LocalMediaProvider.VIDEO_URI);
            selectFragment.setHeaderText(getString(R.string.heandler_update_video));
        }
        // Only the multi-select layouts get the header check box.
        if (hasButton) {
            selectFragment.setupHeaderCheckbox();
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to the fragment first; the activity finishes, keeping RESULT_CANCELED, only
        // when the fragment does not consume it.
        if(!selectFragment.consumeBackPress()){
            finish();
        }

    }

    @Override
    public void onClick(View v) {
            if (v.getId() == R.id.cancel) {
                finish();
            } else if(v.getId() == R.id.confirm){
                Intent intent = new Intent();
                switch (mode) {
                    case FileList:

                        // Collects each selected item's path in the map's key order, which HashMap
                        // does not define, so callers get no particular ordering.
                        HashMap<Long, MediaItem> selectedItems = selectFragment.getSelectedItems();
                        Set<Long> selectedKeys = selectedItems.keySet();
                        String[] result = new String[selectedKeys.size()];
                        int index = 0;
                        for (long key : selectedKeys) {
                            MediaItem item = selectedItems.get(key);
                            result[index] = item.path;

                            index++;
                        }

                        intent.putExtra("selected_ids", result);
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    case Folder:
                        // In folder mode the target folder id is expected in slot 0. A null or
                        // empty result, or 0 in that slot, means there is nothing to save into, so
                        // confirm does nothing and the screen stays open.
                        long[] missingChannels = selectFragment.updateChannelMissing();
                        if ((missingChannels == null) || (missingChannels.length == 0) || (missingChannels[0] == 0)) {
                            return;
                        }
                        // LocalMediaProvider turns the folder id into a filesystem path.
                        File parentPath = new File(LocalMediaProvider.getInstance().getFolderPath(missingChannels[0]));

                        // Without a file name the chosen folder itself is returned.
                        if (fileName == null) {
                            finishWithPath(parentPath);
                            return;
                        }

                        final File newFile = new File(parentPath, fileName);

                        // An existing file is only replaced after the user confirms;
                        // OverwriteConfirmListener receives the target file.
                        if (newFile.exists()) {
                            showConfirmDialog(0,
                                    getString(R.string.label_local_override),
                                    android.R.string.yes,
                                    android.R.string.cancel,
                                    new OverwriteConfirmListener(this, newFile));
                        } else {
                            finishWithPath(newFile);
                        }
                        break;
                    default:
                        break;
                }
            }
            else{
                // Clicks on other views go to the base class.
                super.onClick(v);
            }
    }

    /**
     * Returns RESULT_OK with the path under selected_ids and the blocked_download flag from the
     * start extras. The canonical path resolves symlinks and ".." segments; if that throws
     * IOException, the absolute path is used instead.
     */
    private void finishWithPath(File file) {
        Intent intent = new Intent();
        try {
            intent.putExtra("selected_ids", file.getCanonicalPath());
        } catch (IOException e) {
            intent.putExtra("selected_ids", file.getAbsolutePath());
        }
        intent.putExtra("blocked_download", blockedDownload);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Rewrites the status line for a selection count. Zero uses the select-items string with the
     * destination folder name; one uses the singular string and more use the plural string,
     * formatted with folder name then count.
     */
    public void updateItemsText(int countSelect) {
        if (itemsText != null) {
            if (countSelect == 0) {
                String result = getString(R.string.label_local_select_items);

                itemsText.setText(String.format(result, destFolderName));
            }
            else {
                String result = countSelect == 1 ? getString(R.string.label_local_upload_items_one)
                        : getString(R.string.label_local_upload_items_few);

                itemsText.setText(String.format(result, destFolderName, countSelect));

               // In preloader UI with a non-empty font name, the first occurrence of the count's
               // digits is restyled. For example, count 3 in "Upload 3 files to Photos" spans
               // 7..8. With an empty font name, the plain text set above stays.
               if(AppConfig.preloaderUi) {
                    String resultString = String.format(result, destFolderName, countSelect);

                    SpannableString ss = new SpannableString(resultString);

                    String fontName = getString(R.string.font_select_files_for_uploading_count);
                    if (fontName != null && fontName.length() > 0) {
                        String selectString = String.valueOf(countSelect);
                        ss.setSpan(new CustomTypefaceSpan(this, fontName),
                                resultString.indexOf(selectString), resultString.indexOf(selectString) + selectString.length(),
                                0);
                        itemsText.setText(ss);
                    }
                }
            }
        }
    }
}
