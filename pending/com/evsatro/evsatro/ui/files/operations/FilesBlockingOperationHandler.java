/*
 * Runs a given operation as a coroutine on one shared scope held by this class. A single static
 * instance is kept, and the scope comes from the static LazyValue. startOperation launches a
 * coroutine that wraps the operation in that scope.
 */
package com.evsatro.evsatro.ui.files.operations;

import launching.CoroutineLauncher;

import lazyinit.LazyValue;

import scoping.CoroutineScopeHolder;

public final class FilesBlockingOperationHandler extends FilesBlockingOpHandler {
    public static final FilesBlockingOperationHandler instance = new FilesBlockingOperationHandler();
    public static final LazyValue scope = kotlin.a_2.c(FilesBlockingOperationHandler$scope$2.INSTANCE);

    public static void startOperation(com.bumptech.glide.c_2 operation) {
        // The call hands the scope's value and a coroutine object built around the operation to
        // CoroutineLauncher.launch.
        CoroutineLauncher.launch((CoroutineScopeHolder) scope.getValue(), null, null,
                new FilesBlockingOperationHandler$startOperation$1(operation, null), 3);
    }
}
