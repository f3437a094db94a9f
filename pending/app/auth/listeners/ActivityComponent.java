/*
 * Activity-level injection component that keeps the application component it was built from and a
 * factory provider made by passing a DefaultFactoryProvider, whose get creates a new
 * RetainedState, through ProviderUnwrapper.of.
 */
package app.auth.listeners;

import app.di.entry.InjectorSource;
import app.di.internal.GeneratedComponent;
import app.di.managers.ComponentFactory;
import app.di.managers.ComponentSupplier;
import app.di.providers.Provider;
import app.di.providers.ProviderUnwrapper;

public final class ActivityComponent implements InjectorSource, ComponentFactory, ComponentSupplier, GeneratedComponent {
    public final AppComponent appRef;
    public final ActivityComponent self;
    public final Provider factoryProvider;

    public ActivityComponent(AppComponent appComponent) {
        this.self = this;
        this.appRef = appComponent;
        this.factoryProvider = ProviderUnwrapper.of(new DefaultFactoryProvider());
    }
}
