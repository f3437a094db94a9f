/*
 * Keeps five shared composable lambdas for the image browser, each created once when the class
 * loads from a fixed integer key, a singleton function instance and a false flag, so every reader
 * gets the same object.
 */
package com.evsatro.evsatro.ui.docs.scanner;

public abstract class ImageBrowserComposables {
    /**
     * The fields are final, so a wrapped instance cannot be swapped after class initialization.
     */
    public static final androidx.compose.runtime.internal.a_2 imageBrowserLambda1 = new androidx.compose.runtime.internal.a_2(-1892960195, ComposableSingletons$ImageBrowserKt$lambda_1$1.instance, false);
    public static final androidx.compose.runtime.internal.a_2 imageBrowserLambda2 = new androidx.compose.runtime.internal.a_2(-847648293, ComposableSingletons$ImageBrowserKt$lambda_2$1.instance, false);
    public static final androidx.compose.runtime.internal.a_2 imageBrowserLambda3 = new androidx.compose.runtime.internal.a_2(-2878434, ComposableSingletons$ImageBrowserKt$lambda_3$1.instance, false);
    public static final androidx.compose.runtime.internal.a_2 imageBrowserLambda4 = new androidx.compose.runtime.internal.a_2(-1236435897, ComposableSingletons$ImageBrowserKt$lambda_4$1.instance, false);
    public static final androidx.compose.runtime.internal.a_2 imageBrowserLambda5 = new androidx.compose.runtime.internal.a_2(-504260442, ComposableSingletons$ImageBrowserKt$lambda_5$1.instance, false);
}
