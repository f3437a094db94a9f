// Forwards to androidx.media3.common.util.Assertions.checkStateNotNull.
package checks;

import androidx.media3.common.util.Assertions;

public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T> T checkPresent(T reference) {
        return Assertions.checkStateNotNull(reference);
    }
}
