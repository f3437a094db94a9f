// Forwards to io.reactivex.functions.Predicate: test(t) calls g(t).
package sb;

import io.reactivex.functions.Predicate;

public interface f_2<T> extends Predicate<T> {
    boolean g(T t) throws Exception;

    @Override
    default boolean test(T t) throws Exception {
        return g(t);
    }
}
