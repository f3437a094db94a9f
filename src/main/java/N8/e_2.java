// Forwards to io.reactivex.internal.functions.Functions.toFunction: e_2(kind, combiner) applies the BiFunction combiner
// to a two-element array (the zip combiner RxJava builds from a BiFunction).
package N8;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;

public final class e_2 implements Function<Object[], Object> {
    private final Function<Object[], Object> function;

    @SuppressWarnings("unchecked")
    public e_2(int kind, Object combiner) {
        this.function = Functions.toFunction((BiFunction<Object, Object, Object>) combiner);
    }

    @Override
    public Object apply(Object[] values) throws Exception {
        return function.apply(values);
    }
}
