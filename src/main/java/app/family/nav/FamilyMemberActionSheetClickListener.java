/*
 * Routes clicks from the family member action sheet. Each click dismisses the sheet and then
 * passes the member from the sheet's navigation arguments to the chosen callback. Id 0 picks the
 * role callback and any other id the remove callback. When that callback is null, the click only
 * dismisses the sheet.
 */
package app.family.nav;

import android.view.View;

import com.evsatro.evsatro.ui.photos.family.FamilyMemberActionSheet;

// One listener class for all of the sheet's buttons; id selects the callback to run.
public final class FamilyMemberActionSheetClickListener implements View.OnClickListener {
    public final int id;
    public final FamilyMemberActionSheet sheet;

    public FamilyMemberActionSheetClickListener(FamilyMemberActionSheet familyMemberActionSheet, int id) {
        this.id = id;
        this.sheet = familyMemberActionSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        kotlin.jvm.functions.Function1 function1;
        switch (this.id) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.sheet, "this$0");
                this.sheet.dismiss();
                function1 = this.sheet.onRoleSelected;
                if (function1 != null) {
                    // The member is read from the sheet's nav arguments at click time, so it is
                    // the FamilyMember the sheet was opened with.
                    function1.invoke(this.sheet.getNavArgsDelegate().item);
                    return;
                }
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.sheet, "this$0");
                this.sheet.dismiss();
                function1 = this.sheet.onRemoveSelected;
                if (function1 != null) {
                    function1.invoke(this.sheet.getNavArgsDelegate().item);
                    return;
                }
                return;
        }
    }
}
