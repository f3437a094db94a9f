/*
 * Provides an abstract activity base that lazily builds one component manager per instance, hands
 * out its a() result, and wraps the superclass's c() factory in one that also carries the holder's
 * app and activity components. onCreate stores the manager's c() value and may fill its a field.
 * onDestroy clears that field, so the two calls pair up across the lifecycle.
 */
package app.ui.events;

import android.os.Bundle;

import androidx.lifecycle.n0_2;

import app.auth.listeners.ComponentHolder;
import app.di.ViewModelComponentBuilder;
import com.evsatro.evsatro.ui.ActivityBase;
import com.google.common.collect.ImmutableSet;

import java.util.Objects;

public abstract class InjectableBaseActivity extends ActivityBase implements kb.b_2 {

    /**
     * Volatile so that the unlocked null check in componentManager sees a fully built manager that
     * another thread published.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 cachedComponentManager;
    public final Object componentLock = new Object();
    public jb.e_2 retainedComponent;
    public boolean injected = false;

    public InjectableBaseActivity() {
        i(new i.m_2(this, 1));
    }

    public final dagger.hilt.android.internal.managers.a_2 componentManager() {
        if (this.cachedComponentManager == null) {
            synchronized (this.componentLock) {
                // The second check, made under the lock, stops two threads that both saw null from
                // each creating a manager.
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return this.cachedComponentManager;
    }

    @Override
    public final Object a() {
        return componentManager().a();
    }

    @Override
    public final n0_2 c() {
        n0_2 factory = super.c();
        ComponentHolder holder = (ComponentHolder) (ib.a_2) W1.h_2.v(
                ib.a_2.class, this
        );
        ImmutableSet<String> set = ImmutableSet.v();
        ViewModelComponentBuilder builder = new ViewModelComponentBuilder();
        builder.appComponent = holder.appComponent;
        builder.activityComponent = holder.activityComponent;
        // requireNonNull throws at once if the superclass returns no factory, rather than wrapping
        // a null.
        return new ib.e_2(set, Objects.requireNonNull(factory), builder);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained value is taken only when the application implements the same interface as
        // this activity. Otherwise retainedComponent stays null, which is the case onDestroy
        // checks for.
        if (getApplication() instanceof kb.b_2) {
            this.retainedComponent = componentManager().c();
            // a is filled only while it is still null, so a value that was set earlier is kept.
            if (this.retainedComponent.a == null) {
                retainedComponent.a = d();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (retainedComponent != null) {
            retainedComponent.a = null;
        }
    }
}
