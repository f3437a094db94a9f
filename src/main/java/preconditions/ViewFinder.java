// Forwards to androidx.media3.common.util.Assertions.checkNotNull.
package preconditions;

import androidx.media3.common.util.Assertions;

public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T> T verify(T reference) {
        return Assertions.checkNotNull(reference);
    }
}
