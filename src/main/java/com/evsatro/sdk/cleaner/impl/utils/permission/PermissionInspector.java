/*
 * Defines a suspend-style check that a list of permission names is held, with a message supplier
 * used when some are missing.
 */
package com.evsatro.sdk.cleaner.impl.utils.permission;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import java.util.List;

public interface PermissionInspector {
    Object check(List<String> list, Function0<? extends Object> function0, Continuation<? super Unit> continuation);
}
