/*
 * Array constructor: apply(n) returns a new File array of length n, filled with nulls.
 */
package com.evsatro.evsatro.tool;

import java.io.File;
import java.util.function.IntFunction;

public final class FileArrayFactory implements IntFunction {
    @Override
    public final Object apply(int value) {
        return new File[value];
    }
}
