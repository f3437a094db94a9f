/*
 * Binds a layout with a title text view and a web view subclass inside a linear container, which
 * getRoot returns as the root.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.evsatro.evsatro.ui.view.UiModeCareWebView;

import androidx.viewbinding.ViewBinding;

public final class WebViewBinding implements ViewBinding {
    public final AppCompatTextView titleView;
    public final LinearLayoutCompat container;
    public final UiModeCareWebView webView;

    public WebViewBinding(AppCompatTextView titleView, LinearLayoutCompat container, UiModeCareWebView webView) {
        this.titleView = titleView;
        this.container = container;
        this.webView = webView;
    }

    /**
     * The container, not the title or the web view, is the root handed to callers.
     */
    @Override
    public LinearLayoutCompat getRoot() {
        return container;
    }
}
