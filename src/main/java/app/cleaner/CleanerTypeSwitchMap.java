/*
 * Maps CleanerType ordinals to case numbers DOWNLOAD 1, PHOTO 2, THUMBNAIL 3, APK 4. This order
 * differs from the other CleanerType maps, so a code from this table means something else there.
 * For example, 1 is DOWNLOAD here but PHOTO in CleanerTypeIndexMap. Unlisted constants stay 0.
 */
package app.cleaner;

import com.evsatro.evsatro.ui.view.CheckBoxState;
import com.evsatro.sdk.cleaner.data.CleanerType;

public abstract class CleanerTypeSwitchMap {
    public static final int[] $SwitchMap$com$evsatro$sdk$cleaner$data$CleanerType;

    static {
        // Sized from the enum itself, so any ordinal can be looked up without going out of bounds.
        int[] mapping = new int[CleanerType.values().length];
        // Each assignment is guarded separately; a constant absent at runtime leaves its slot at 0
        // and the rest are still set.
        try {
            mapping[CleanerType.DOWNLOAD.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[CleanerType.PHOTO.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[CleanerType.THUMBNAIL.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[CleanerType.APK.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$evsatro$sdk$cleaner$data$CleanerType = mapping;
        int[] checkBoxMapping = new int[CheckBoxState.values().length];
        try {
            checkBoxMapping[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            CheckBoxState state = CheckBoxState.CHECKED;
            checkBoxMapping[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            CheckBoxState state = CheckBoxState.CHECKED;
            checkBoxMapping[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
