/*
 * Keeps three shared composable lambdas for the SquereSet composables, each created once at class
 * load from a fixed integer key, a singleton function instance and a false flag, so every reader
 * gets the same object.
 */
package com.evsatro.evsatro.ui.docs.scanner;

public abstract class SquareSetComposables {
    public static final androidx.compose.runtime.internal.a_2 squareSetLambda1 = new androidx.compose.runtime.internal.a_2(481919791, ComposableSingletons$SquereSetKt$lambda_1$1.instance, false);
    public static final androidx.compose.runtime.internal.a_2 squareSetLambda2 = new androidx.compose.runtime.internal.a_2(-1296980122, ComposableSingletons$SquereSetKt$lambda_2$1.instance, false);
    public static final androidx.compose.runtime.internal.a_2 squareSetLambda3 = new androidx.compose.runtime.internal.a_2(-1229678658, ComposableSingletons$SquereSetKt$lambda_3$1.instance, false);
}
