/*
 * Declares the WebView provider contract: its feature names, statics boundary and webkit-to-compat
 * converter, which WebViewProviderHolder supplies through an adapter or a fallback factory.
 */
package webview.compat;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public interface WebViewProvider {
    String[] getFeatures();

    StaticsBoundaryInterface getStatics();

    WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();
}
