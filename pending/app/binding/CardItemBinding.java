/*
 * Gives typed access to the views of one grid item so callers can reach them without repeated id
 * lookups. Eleven fields are declared as View or ViewGroup, with only titleText kept as
 * AppCompatTextView, so that two constructors with different view types can fill the same fields.
 * The static inflate method builds the ws_grid_item layout for a RecyclerView and looks up ten
 * child ids in a fixed order. If every lookup succeeds, it passes the views to the second
 * constructor; otherwise it throws at the first id that came back null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evsatro.evsatro.R;
import com.evsatro.evsatro.ui.view.CircularProgressBar;
import com.evsatro.evsatro.ui.view.SquareFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;

public final class CardItemBinding implements V3.a_2 {
    @NonNull
    public final ViewGroup rootLayout;

    @NonNull
    public final View thumbnail;

    @NonNull
    public final View tertiaryButton;

    @NonNull
    public final View subtitleText;

    @NonNull
    public final View captionText;

    @NonNull
    public final View contentLayout;

    @NonNull
    public final View primaryButton;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final View progress;

    @NonNull
    public final View spinner;

    @NonNull
    public final View secondaryButton;

    /**
     * Takes a ConstraintLayout root, three AppCompatButton views, a text view in the progress slot
     * and a ProgressBar. inflate does not call this constructor, so whoever uses it finds and
     * supplies every view itself.
     */
    public CardItemBinding(@NonNull ConstraintLayout rootLayout,@NonNull AppCompatButton primaryButton,@NonNull AppCompatButton secondaryButton,@NonNull AppCompatButton tertiaryButton,@NonNull ConstraintLayout contentLayout,@NonNull AppCompatTextView titleText,@NonNull AppCompatImageView thumbnail,@NonNull AppCompatTextView subtitleText,@NonNull AppCompatTextView captionText,@NonNull AppCompatTextView progress,@NonNull ProgressBar spinner) {
        this.rootLayout = rootLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.thumbnail = thumbnail;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.progress = progress;
        this.spinner = spinner;
    }

    /**
     * inflate uses this constructor, and its parameter order matches the order of the id lookups
     * there rather than the order of the field declarations. Arguments that are swapped but have
     * compatible types still compile, so keep each argument aligned with its id.
     */
    public CardItemBinding(@NonNull SquareFrameLayout rootLayout,@NonNull AppCompatImageView thumbnail,@NonNull ShapeableImageView tertiaryButton,@NonNull RelativeLayout subtitleText,@NonNull FrameLayout captionText,@NonNull ShapeableImageView contentLayout,@NonNull AppCompatImageView primaryButton,@NonNull AppCompatTextView titleText,@NonNull CircularProgressBar progress,@NonNull View spinner,@NonNull AppCompatImageView secondaryButton) {
        this.rootLayout = rootLayout;
        this.thumbnail = thumbnail;
        this.tertiaryButton = tertiaryButton;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.contentLayout = contentLayout;
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.progress = progress;
        this.spinner = spinner;
        this.secondaryButton = secondaryButton;
    }

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull RecyclerView parent) {
        // Passing false leaves adding the item to the RecyclerView itself. The parent is still
        // passed so that the XML root's layout params are generated for it.
        boolean attachToParent = false;
        View root = inflater.inflate(R.layout.ws_grid_item, parent, attachToParent);
        // id is declared outside the labeled block so that after a break it still holds the id
        // that failed, which the exception message reports.
        int id;
        // Each step assigns id first and breaks on a null result. For example, if selectMarker is
        // absent, the three lookups before it succeed, id is left as R.id.selectMarker, and the
        // throw names it.
        missingId: {
            id = R.id.thumbnail;
            AppCompatImageView thumbnail = (AppCompatImageView) W7.t_2.K(root, id);
            if (thumbnail == null) {
                break missingId;
            }

            // The view with id thumbnailBorder goes into the field named tertiaryButton. Field
            // names here do not follow the ids, so go by the id when the layout changes.
            id = R.id.thumbnailBorder;
            ShapeableImageView tertiaryButton = (ShapeableImageView) W7.t_2.K(root, id);
            if (tertiaryButton == null) {
                break missingId;
            }

            id = R.id.rl_text_gi;
            RelativeLayout subtitleText = (RelativeLayout) W7.t_2.K(root, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.selectMarker;
            FrameLayout captionText = (FrameLayout) W7.t_2.K(root, id);
            if (captionText == null) {
                break missingId;
            }

            id = R.id.itemSelector;
            ShapeableImageView contentLayout = (ShapeableImageView) W7.t_2.K(root, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.loadIndicator;
            AppCompatImageView primaryButton = (AppCompatImageView) W7.t_2.K(root, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView titleText = (AppCompatTextView) W7.t_2.K(root, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.progressUploading;
            CircularProgressBar progress = (CircularProgressBar) W7.t_2.K(root, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.spinner;
            // spinner is not cast, so a view of any type under this id is accepted.
            View spinner = W7.t_2.K(root, id);
            if (spinner == null) {
                break missingId;
            }

            id = R.id.resizeStatus;
            AppCompatImageView secondaryButton = (AppCompatImageView) W7.t_2.K(root, id);
            if (secondaryButton == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null. The root must be a
            // SquareFrameLayout or this cast throws ClassCastException.
            return new CardItemBinding((SquareFrameLayout) root, thumbnail, tertiaryButton, subtitleText,
                    captionText, contentLayout, primaryButton, titleText, progress, spinner,
                    secondaryButton);
        }

        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
