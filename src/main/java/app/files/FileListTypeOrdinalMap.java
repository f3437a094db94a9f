/*
 * Built once at class load: the two listed types map to 1 and 2, every other ordinal to 0.
 */
package app.files;

import com.evsatro.sdk.files.data.FileListType;

// Maps FileListType ordinals to the case numbers used by switch statements.
public abstract class FileListTypeOrdinalMap {
    public static final int[] $SwitchMap$com$evsatro$sdk$files$data$FileListType;

    static {
        int[] iArr = new int[FileListType.values().length];
        // A constant absent from the runtime FileListType leaves its slot at 0 instead of failing
        // class initialization.
        try {
            iArr[FileListType.MY_PUBLIC_LINKS.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[FileListType.SHARED_WITH_ME.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$com$evsatro$sdk$files$data$FileListType = iArr;
    }
}
