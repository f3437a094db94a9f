/*
 * Holds capture-type tables keyed by stream use case values, plus helpers around the
 * camera2.streamSpec.streamUseCase option. The static initializer fills the tables once, and
 * isCaptureTypesSupported only reads them. withStreamUseCase writes the option only when the value
 * would change. isPreviewOnlyConfig reads a config's disabled flag and target type.
 */
package app.tasks;

import android.os.Build;

import androidx.camera.core.impl.UseCaseConfigFactory$CaptureType;

import cameraconfig.ConfigOptions;
import cameraconfig.ExpectedRange;
import cameraconfig.MutableOptionsBundle;
import cameraconfig.Option;
import cameraconfig.TargetOptions;
import configs.ConfigResult;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class StreamUseCases {
    /**
     * Long-typed option key for the stream use case; withStreamUseCase reads it, unboxes it and
     * writes it.
     */
    public static final Option streamUseCaseKey = new Option(
            "camera2.streamSpec.streamUseCase", Long.TYPE, null);
    /**
     * Maps a stream use case value to the capture types allowed for a single use case; only
     * membership is checked.
     */
    public static final HashMap<Long, Set<UseCaseConfigFactory$CaptureType>> singleCaptureTypes =
            new HashMap<>();
    /**
     * Maps a stream use case value to the exact set a stream-sharing group must match; only keys 4
     * and 3 exist, so any other value fails that check.
     */
    public static final HashMap<Long, Set<UseCaseConfigFactory$CaptureType>>
            streamSharingCaptureTypes = new HashMap<>();

    static {
        // The tables are only filled from API 33 on.
        if (Build.VERSION.SDK_INT >= 33) {
            Set<UseCaseConfigFactory$CaptureType> previewOnlyTypes =
                    new HashSet<>();
            previewOnlyTypes.add(UseCaseConfigFactory$CaptureType.PREVIEW);

            // Key 4 allows only PREVIEW as a single use case, while under stream sharing it needs
            // PREVIEW, IMAGE_CAPTURE and VIDEO_CAPTURE together.
            singleCaptureTypes.put(4L, previewOnlyTypes);

            Set<UseCaseConfigFactory$CaptureType> previewVideoTypes =
                    new HashSet<>();
            previewVideoTypes.add(UseCaseConfigFactory$CaptureType.PREVIEW);
            previewVideoTypes.add(UseCaseConfigFactory$CaptureType.IMAGE_ANALYSIS);

            // Each key gets its own HashSet, so no set is shared between entries; key 1 accepts
            // PREVIEW or IMAGE_ANALYSIS.
            singleCaptureTypes.put(1L, previewVideoTypes);

            Set<UseCaseConfigFactory$CaptureType> imageCaptureTypes =
                    new HashSet<>();
            imageCaptureTypes.add(UseCaseConfigFactory$CaptureType.IMAGE_CAPTURE);

            singleCaptureTypes.put(2L, imageCaptureTypes);

            Set<UseCaseConfigFactory$CaptureType> stillTypes =
                    new HashSet<>();
            stillTypes.add(UseCaseConfigFactory$CaptureType.VIDEO_CAPTURE);

            singleCaptureTypes.put(3L, stillTypes);

            Set<UseCaseConfigFactory$CaptureType> streamSharingTypes =
                    new HashSet<>();
            streamSharingTypes.add(UseCaseConfigFactory$CaptureType.PREVIEW);
            streamSharingTypes.add(UseCaseConfigFactory$CaptureType.IMAGE_CAPTURE);
            streamSharingTypes.add(UseCaseConfigFactory$CaptureType.VIDEO_CAPTURE);

            streamSharingCaptureTypes.put(4L, streamSharingTypes);

            Set<UseCaseConfigFactory$CaptureType> onlyPreviewTypes =
                    new HashSet<>();
            onlyPreviewTypes.add(UseCaseConfigFactory$CaptureType.PREVIEW);
            onlyPreviewTypes.add(UseCaseConfigFactory$CaptureType.VIDEO_CAPTURE);

            // Under stream sharing, key 3 requires exactly PREVIEW plus VIDEO_CAPTURE.
            streamSharingCaptureTypes.put(3L, onlyPreviewTypes);
        }
    }

    /**
     * Returns null when config already holds streamUseCase, so callers must read null as no
     * change. Example: stored 3L and requested 3L gives null; requested 4L gives a new
     * ConfigResult with 4 inserted.
     */
    public static ConfigResult withStreamUseCase(ExpectedRange config, long streamUseCase) {
        // containsOption runs first so retrieveOption is only asked for a present key.
        if (config.containsOption(streamUseCaseKey)
                && ((Long) config.retrieveOption(streamUseCaseKey)).longValue() == streamUseCase) {
            return null;
        }

        MutableOptionsBundle mutableConfig = MutableOptionsBundle.from(config);
        mutableConfig.insert(streamUseCaseKey, streamUseCase);
        return new ConfigResult(mutableConfig);
    }

    /**
     * For STREAM_SHARING the whole captureTypes list is checked against the shared table; for any
     * other type only captureType is looked up, and captureTypes is ignored.
     */
    public static boolean isCaptureTypesSupported(
            UseCaseConfigFactory$CaptureType captureType,
            long streamUseCase,
            List<UseCaseConfigFactory$CaptureType> captureTypes) {
        // Below API 33 every input yields false.
        if (Build.VERSION.SDK_INT < 33) {
            return false;
        }
        if (captureType == UseCaseConfigFactory$CaptureType.STREAM_SHARING) {
            if (!streamSharingCaptureTypes.containsKey(streamUseCase)) {
                return false;
            }

            Set<UseCaseConfigFactory$CaptureType> candidates =
                    streamSharingCaptureTypes.get(streamUseCase);

            // The size test and the loop together make the list match the set. For key 3:
            // [PREVIEW, VIDEO_CAPTURE] passes, [PREVIEW] fails on size, and [PREVIEW,
            // IMAGE_CAPTURE] fails in the loop.
            if (captureTypes.size() != candidates.size()) {
                return false;
            }

            for (UseCaseConfigFactory$CaptureType type : captureTypes) {
                if (!candidates.contains(type)) {
                    return false;
                }
            }

            return true;
        } else {
            // containsKey guards the get, so an unknown key gives false rather than a
            // NullPointerException; key 1 with IMAGE_ANALYSIS is true, key 2 with PREVIEW is
            // false.
            return (singleCaptureTypes.containsKey(streamUseCase)
                    && singleCaptureTypes.get(streamUseCase).contains(captureType));
        }
    }

    /**
     * True only if the config is not disabled, has target type 2, and defaultCaptureType is the
     * enum's first declared constant (ordinal 0).
     */
    public static boolean isPreviewOnlyConfig(
            ExpectedRange config, UseCaseConfigFactory$CaptureType defaultCaptureType) {
        // A config without DISABLED counts as enabled because of the Boolean.FALSE default.
        if ((Boolean) config.retrieveOption(ConfigOptions.DISABLED, Boolean.FALSE)) {
            return false;
        }

        // A missing target type returns false before retrieveOption could fail; the value is then
        // unboxed from Integer.
        if (!config.containsOption(TargetOptions.TARGET_TYPE)) {
            return false;
        }

        int targetType = (Integer) config.retrieveOption(TargetOptions.TARGET_TYPE);

        return defaultCaptureType.ordinal() == 0 && targetType == 2;
    }
}
