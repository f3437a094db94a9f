/*
 * Builds one WebViewProvider when the class is first initialised and publishes it through a static
 * final field. It asks for the provider factory's invocation handler. If a ClassNotFoundException
 * is raised, it uses FallbackWebViewProviderFactory; otherwise it wraps the handler as a provider
 * factory boundary interface inside a WebViewProviderAdapter. Any other reflection failure is
 * rethrown as a RuntimeException, which makes class initialisation fail.
 */
package webview.compat;

import adapters.WebViewProviderAdapter;

import common.DbCursorUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

public abstract class WebViewProviderHolder {
    public static final WebViewProvider sProviderInstance;

    static {
        WebViewProvider webViewProvider;
        // The labelled block lets the fallback path skip the adapter construction with break
        // create.
        create: {
            InvocationHandler handler;
            try {
                handler = DbCursorUtil.getProviderFactoryHandler();
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e2) {
                throw new RuntimeException(e2);
            } catch (ClassNotFoundException e3) {
                // A missing class is the only failure that leads to a usable provider instead of
                // an exception.
                webViewProvider = new FallbackWebViewProviderFactory();
                break create;
            } catch (NoSuchMethodException e4) {
                throw new RuntimeException(e4);
            }
            webViewProvider = new WebViewProviderAdapter(8, (WebViewProviderFactoryBoundaryInterface)
                    Lc.a_2.e(WebViewProviderFactoryBoundaryInterface.class, handler));
        }
        sProviderInstance = webViewProvider;
    }
}
