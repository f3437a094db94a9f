package app.dispatch4;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.docs.types.rename.DocsRenameTypeFragment;
import com.evsatro.evsatro.ui.photos.albums.PlacesFragment;

import kotlin.jvm.internal.Intrinsics;

// Runs one of several posted callbacks, selected by kind.
public final class DispatchRunnable implements Runnable {
    /**
     * Selects which case run() executes (10, 13 or 15); any other value does nothing.
     */
    public final int kind;
    /**
     * Cast to the type the selected case expects. A kind and target that don't match throw
     * ClassCastException, which rethrow passes on unchanged.
     */
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Every Throwable from a case, checked or not, leaves through rethrow without being wrapped.
     */
    @Override
    public final void run() {
        try {
            switch (this.kind) {
                // Kinds 0 to 9 were library internals (locks, Room and WorkManager workers) and
                // screens' posted steps whose members the built screens don't have.

                case 10: {
                    DocsRenameTypeFragment fragment = (DocsRenameTypeFragment) this.target;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    fragment.getVb().folderNameTextEdit.selectAll();
                    return;
                }

                // Kinds 11 and 12 were the audio player view's and the password confirmation
                // screen's posted steps, through members those don't have.

                case 13: {
                    MotionLayout layout = (MotionLayout) this.target;
                    Intrinsics.checkNotNullParameter(layout, "$this_apply");
                    layout.transitionToEnd();
                    return;
                }

                // Kind 14 was kind 15's step for the memories list, which has no such list.

                case 15: {
                    PlacesFragment fragment = (PlacesFragment) this.target;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    int computeVerticalScrollRange2 =
                            fragment.getIncAlbumsPlacesBinding().recyclerView.computeVerticalScrollRange();
                    // The range must be positive and exceed the screen height minus the app bar
                    // and bottom nav heights.
                    int cachedInset2 = (AppUtils.INSTANCE.getScreenHeight() - fragment.getAppBarHeight()) - fragment.getBottomNavHeight();
                    boolean scrollable = false;
                    if (computeVerticalScrollRange2 > 0 && computeVerticalScrollRange2 > cachedInset2) {
                        scrollable = true;
                    }
                    fragment.getIncAlbumsPlacesBinding().recyclerView.setNestedScrollingEnabled(scrollable);
                    if (!scrollable) {
                        fragment.showBottomNavByDefault(true, true);
                        return;
                    }
                    return;
                }

                // Kinds 16 and up were further screens' posted steps, views, analytics and player
                // internals that the app doesn't have.
            }
        } catch (Throwable thrown) {
            // Written as a throw so the compiler sees this path end. rethrow never returns.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast does nothing and the original Throwable is thrown as
        // is. The RuntimeException return type exists only so callers can write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
