// Forwards to com.google.common.collect.ComparisonChain (compareFlags = compareFalseFirst, compareInts/compareWith = compare).
package support;

import com.google.common.collect.ComparisonChain;
import java.util.Comparator;

public final class OrderChain {
    public static final OrderChain start = new OrderChain(ComparisonChain.start());

    private final ComparisonChain chain;

    OrderChain(ComparisonChain chain) {
        this.chain = chain;
    }

    public OrderChain compareFlags(boolean left, boolean right) {
        return new OrderChain(chain.compareFalseFirst(left, right));
    }

    public OrderChain compareInts(int left, int right) {
        return new OrderChain(chain.compare(left, right));
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public OrderChain compareWith(Object left, Object right, Comparator comparator) {
        return new OrderChain(chain.compare(left, right, comparator));
    }

    public int result() {
        return chain.result();
    }
}
