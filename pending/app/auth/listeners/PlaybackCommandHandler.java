/*
 * Handles custom playback commands: on "track_changed" it finds the playlist item whose id equals
 * the command's "id" extra, passes it to currentTrackItem, stores its playlist index in
 * currentTrackIndex and calls FilesHelper.tryToAddNextMediaItem with the index it then reads back.
 * Every command, matched or not, returns b_2.d applied to a CommandResult with code 0.
 */
package app.auth.listeners;

import android.os.Bundle;

import com.evsatro.evsatro.App;
import com.evsatro.evsatro.AppHelpers;
import com.evsatro.evsatro.ui.files.utils.FilesHelper;
import com.evsatro.sdk.files.data.FileItem;

import java.util.Iterator;
import java.util.List;

import app.cache.FileCacheSet;
import app.dispatch4.Command;
import app.dispatch4.CommandArgs;
import app.dispatch4.CommandController;
import app.dispatch4.CommandResult;
import app.future.ResultFuture;
import app.runtime.Intrinsics;

public final class PlaybackCommandHandler implements Command {
    public final App app;

    public PlaybackCommandHandler(App app) {
        this.app = app;
    }

    @Override
    public final ResultFuture onCustomCommand(CommandController controller, CommandArgs command, Bundle args) {
        Object obj;
        if (Intrinsics.areEqual(command.action, "track_changed")) {
            String string = command.extras.getString("id");
            AppHelpers appHelpers = App.helpers;
            // A missing id extra skips the lookup; the result below is still returned.
            if (string != null) {
                kotlinx.coroutines.flow.q_2 playlistItems = App.playlistItems;
                // Linear search over the current playlist value; the first item with an equal id
                // wins, and obj stays null when none matches, which skips all updates.
                Iterator it = ((Iterable) playlistItems.getValue()).iterator();
                while (true) {
                    if (!it.hasNext()) {
                        obj = null;
                        break;
                    }
                    obj = it.next();
                    if (Intrinsics.areEqual(((FileItem) obj).getId(), string)) {
                        break;
                    }
                }
                FileItem item = (FileItem) obj;
                if (item != null) {
                    App.currentTrackItem.j(item);
                    kotlinx.coroutines.flow.q_2 currentTrackIndex = App.currentTrackIndex;
                    // The index comes from indexOf on the playlist value, which compares by
                    // equality, and the value then held by currentTrackIndex is what gets passed
                    // on.
                    currentTrackIndex.j(((List) playlistItems.getValue()).indexOf(item));
                    FileCacheSet fileCache = FilesHelper.fileCache;
                    FilesHelper.tryToAddNextMediaItem(((Number) currentTrackIndex.getValue()).intValue());
                }
            }
        }
        return com.google.common.util.concurrent.b_2.d(new CommandResult(0));
    }
}
