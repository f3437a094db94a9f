/*
 * Maps each CleanerType ordinal to a case number starting at 1: PHOTO 1, DOWNLOAD 2, APK 3,
 * THUMBNAIL 4. Any constant not listed keeps 0, which matches no case.
 */
package app.cleaner;

import com.evsatro.sdk.cleaner.data.CleanerType;

public abstract class CleanerTypeIndexMap {
    public static final int[] $SwitchMap$com$evsatro$sdk$cleaner$data$CleanerType;

    static {
        // The array is sized by the enum's constant count, so every ordinal has a slot.
        int[] mapping = new int[CleanerType.values().length];
        // A constant missing from the enum at runtime raises NoSuchFieldError. Catching it leaves
        // that slot at 0 instead of failing class initialisation.
        try {
            mapping[CleanerType.PHOTO.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[CleanerType.DOWNLOAD.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[CleanerType.APK.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[CleanerType.THUMBNAIL.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$evsatro$sdk$cleaner$data$CleanerType = mapping;
    }
}
