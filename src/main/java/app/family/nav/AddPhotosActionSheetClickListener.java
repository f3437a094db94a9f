/*
 * Routes clicks from the add-photos sheet, with one instance per button and an id for each. Each
 * click dismisses the sheet and then invokes the callback the sheet holds for that choice. Id 0
 * selects the camera callback, id 1 the gallery callback, and any other id the family callback. A
 * null callback means the click only closes the sheet.
 */
package app.family.nav;

import android.view.View;

import com.evsatro.evsatro.ui.photos.family.AddPhotosActionSheet;

// One listener class for all of the sheet's buttons; id selects the callback to run.
public final class AddPhotosActionSheetClickListener implements View.OnClickListener {
    public final int id;
    public final AddPhotosActionSheet sheet;

    public AddPhotosActionSheetClickListener(AddPhotosActionSheet addPhotosActionSheet, int id) {
        this.id = id;
        this.sheet = addPhotosActionSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        kotlin.jvm.functions.Function0 function0;
        switch (this.id) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.sheet, "this$0");
                // Dismissal comes before the callback lookup, so the sheet closes even when no
                // camera callback is set.
                this.sheet.dismiss();
                function0 = this.sheet.getOnCameraSelected();
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.sheet, "this$0");
                this.sheet.dismiss();
                function0 = this.sheet.getOnGallerySelected();
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            // Any id other than 0 or 1, such as 2 or -1, lands here and picks the family callback.
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.sheet, "this$0");
                this.sheet.dismiss();
                function0 = this.sheet.getOnFamilySelected();
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
        }
    }
}
