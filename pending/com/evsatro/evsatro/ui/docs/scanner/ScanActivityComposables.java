/*
 * Keeps three shared composable lambdas, each created once when the class loads from a fixed
 * integer key, a singleton function instance and a false flag.
 */
package com.evsatro.evsatro.ui.docs.scanner;

public abstract class ScanActivityComposables {
    public static final androidx.compose.runtime.internal.a_2 scanActivityLambda1 = new androidx.compose.runtime.internal.a_2(1532886948, ComposableSingletons$ScanActivityKt$lambda_1$1.instance, false);
    public static final androidx.compose.runtime.internal.a_2 scanActivityLambda2 = new androidx.compose.runtime.internal.a_2(-940851872, ComposableSingletons$ScanActivityKt$lambda_2$1.instance, false);
    /**
     * ScanActivity.onCreate installs this one as the activity's content.
     */
    public static final androidx.compose.runtime.internal.a_2 scanActivityLambda3 = new androidx.compose.runtime.internal.a_2(331718744, ComposableSingletons$ScanActivityKt$lambda_3$1.instance, false);
}
