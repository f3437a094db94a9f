// Forwards to kotlinx.coroutines.flow.StateFlowKt: c(value) = MutableStateFlow(value).
package oc;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class A_2 {
    private A_2() {
    }

    public static <T> MutableStateFlow<T> c(T value) {
        return StateFlowKt.MutableStateFlow(value);
    }
}
