// Forwards to androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.Companion: n(context), o() = isPhotoPickerAvailable.
package sa;

import android.content.Context;
import androidx.activity.result.contract.ActivityResultContracts;

public final class e_2 {
    private e_2() {
    }

    public static boolean n(Context context) {
        return ActivityResultContracts.PickVisualMedia.Companion.isPhotoPickerAvailable(context);
    }

    @SuppressWarnings("deprecation")
    public static boolean o() {
        return ActivityResultContracts.PickVisualMedia.Companion.isPhotoPickerAvailable();
    }
}
