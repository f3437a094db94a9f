/*
 * Base for image targets that makes the start lifecycle callback a final no-op.
 */
package app.ui.target;

public abstract class ImageTargetBase implements ImageTarget {
    @Override
    public final void onStart() {
    }
}
