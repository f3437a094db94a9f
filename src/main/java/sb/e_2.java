// Forwards to io.reactivex.functions.Function: apply(t) calls apply_2(t).
package sb;

import io.reactivex.functions.Function;

public interface e_2<T, R> extends Function<T, R> {
    R apply_2(T t) throws Exception;

    @Override
    default R apply(T t) throws Exception {
        return apply_2(t);
    }
}
