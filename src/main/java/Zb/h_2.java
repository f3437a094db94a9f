// Forwards to kotlin.io.FilesKt: Z = deleteRecursively, a0 = extension.
package Zb;

import java.io.File;
import kotlin.io.FilesKt;

public final class h_2 {
    private h_2() {
    }

    public static boolean Z(File file) {
        return FilesKt.deleteRecursively(file);
    }

    public static String a0(File file) {
        return FilesKt.getExtension(file);
    }
}
