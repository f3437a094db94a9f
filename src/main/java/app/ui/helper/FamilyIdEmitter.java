/*
 * Collects family values from a flow. On each value it saves the family id and owner id to
 * preferences, or clears both on null, and logs the change. It then pushes the family and a
 * freshly read session into PhotosHelper's state holders.
 */
package app.ui.helper;

import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper;
import com.evsatro.evsatro.work.Prefs2;
import com.evsatro.sdk.photos.family.Family;

public final class FamilyIdEmitter implements kotlinx.coroutines.flow.FlowCollector {
    public static final FamilyIdEmitter INSTANCE = new FamilyIdEmitter();

    // stores the family id and owner id, then publishes the family and the session
    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        Family family = (Family) obj;
        if (family == null) {
            // apply updates the in-memory preferences at once but writes to disk in the
            // background.
            Prefs2.prefs.edit().putString("profile_family_id", null).apply();
            Prefs2.setProfileFamilyOwnerId(null);
            AppUtils.logInfo("PhotosHelper", "Family id set to null");
        } else {
            String id = family.getId();
            Prefs2.prefs.edit().putString("profile_family_id", id).apply();
            Prefs2.setProfileFamilyOwnerId(Long.valueOf(family.getIdOwner()));
            AppUtils.logInfo("PhotosHelper", "Family id set to " + family.getId());
        }
        // Runs for null and non-null families alike, so observers also see the cleared state.
        PhotosHelper.INSTANCE.getSelectedFamilyState().setValue(family);
        PhotosHelper.INSTANCE.getSessionState().setValue(PhotosHelper.INSTANCE.getSession());
        return kotlin.Unit.INSTANCE;
    }
}
