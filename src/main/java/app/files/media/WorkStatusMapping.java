/*
 * Maps each FileItem.WorkStatus ordinal to a case number: DONE to 1, ERROR to 2, and any other
 * status to 0.
 */
package app.files.media;

import com.evsatro.sdk.files.data.FileItem;

public abstract class WorkStatusMapping {
    public static final int[] $SwitchMap$com$evsatro$sdk$files$data$FileItem$WorkStatus;

    static {
        int[] iArr = new int[FileItem.WorkStatus.values().length];
        // If a named constant is missing from the loaded enum, the NoSuchFieldError is swallowed
        // and that slot stays 0.
        try {
            iArr[FileItem.WorkStatus.DONE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[FileItem.WorkStatus.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$com$evsatro$sdk$files$data$FileItem$WorkStatus = iArr;
    }
}
