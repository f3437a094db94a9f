/*
 * Provider whose get builds a new RetainedState on every call.
 */
package app.auth.listeners;

import app.di.components.RetainedState;
import app.di.providers.Provider;

public final class DefaultFactoryProvider implements Provider {
    @Override
    public final Object get() {
        return new RetainedState();
    }
}
