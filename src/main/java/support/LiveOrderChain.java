// Forwards to com.google.common.collect.ComparisonChain (a chain already decided by a compare result).
package support;

import com.google.common.collect.ComparisonChain;

public final class LiveOrderChain {
    private LiveOrderChain() {
    }

    public static OrderChain fromResult(int result) {
        return new OrderChain(ComparisonChain.start().compare(result, 0));
    }
}
