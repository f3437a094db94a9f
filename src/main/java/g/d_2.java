// Forwards to androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE (a).
package g;

import androidx.activity.result.contract.ActivityResultContracts;

public final class d_2 {
    public static final ActivityResultContracts.PickVisualMedia.ImageOnly a =
            ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE;

    private d_2() {
    }
}
