/*
 * Component that the other components here keep a reference to; its only state is a self
 * reference.
 */
package app.auth.listeners;

import app.di.internal.GeneratedComponent;
import app.di.managers.ComponentRoot;

public final class AppComponent implements ApplicationEntryPoint, ComponentRoot, GeneratedComponent {
    public final AppComponent self = this;
}
