/*
 * UI state for a failed share, holding the error, the share id and an active flag, all set once.
 */
package app.ui.events;

public final class ShareErrorState extends UiState
{
    public final boolean isActive;
    public final String shareId;
    public final Throwable throwable;

    public ShareErrorState(Throwable throwable, String shareId, boolean isActive) {
        this.throwable = throwable;
        this.shareId = shareId;
        this.isActive = isActive;
    }
}
