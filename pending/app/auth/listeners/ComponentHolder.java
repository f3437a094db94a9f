/*
 * Child component holding the application and activity components it was built with; it creates
 * neither and only keeps the references passed in.
 */
package app.auth.listeners;

import app.di.components.ChildComponent;
import app.di.internal.GeneratedComponent;
import app.entry.ComponentEntryPoint;

public final class ComponentHolder implements ComponentEntryPoint, ChildComponent, GeneratedComponent {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;

    public ComponentHolder(AppComponent appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }
}
