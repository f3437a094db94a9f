/*
 * Base Application that builds a ComponentHolder from a ComponentFactory when constructed. On the
 * first onCreate it takes the holder's generated component as an AppInjector and injects this
 * instance as App. Injection runs before super.onCreate, so injected fields are set before the
 * platform's onCreate work.
 */
package app.auth.listeners;

import android.app.Application;

import com.evsatro.evsatro.App;
import factories.ComponentFactory;
import holders.ComponentHolder;
import managers.ComponentManager;

public abstract class BaseApplication extends Application implements ComponentManager {
    public final ComponentHolder componentHolder;
    /**
     * Guards injection so it happens only once, even if onCreate is called again on the same
     * instance.
     */
    public boolean initialized;

    public BaseApplication() {
        this.componentHolder = new ComponentHolder(new ComponentFactory(15, this));
        this.initialized = false;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentHolder.generatedComponent();
    }

    @Override // android.app.Application
    public void onCreate() {
        if (!this.initialized) {
            this.initialized = true;
            // On first start the component injects the app's fields
            AppInjector injector = (AppInjector) this.componentHolder.generatedComponent();
            // Requires that the concrete subclass is App; any other subclass fails here with a
            // ClassCastException.
            App app = (App) this;
            injector.injectApp(app);
        }
        super.onCreate();
    }
}
