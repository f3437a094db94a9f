/*
 * Declares the scoped component that supplies the BlackList. It also defines the builder contract
 * and a companion factory that builds the component from an Android Context.
 */
package com.evsatro.cloudikecontacts.di.component;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.evsatro.cloudikecontacts.core.blacklist.BlackList;
import com.evsatro.cloudikecontacts.di.ContactScope;

@ContactScope
public interface ContactComponent {

    public Companion COMPANION = Companion.$$INSTANCE;

    public BlackList provideBlackList();

    public static final class Companion {
        static final Companion $$INSTANCE = new Companion();

        /**
         * Each call builds a new component, so scoped objects are shared only by users of the same
         * returned instance. A null context fails the Kotlin parameter check.
         */
        public final ContactComponent create(final Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return DaggerContactComponent.builder().context(context).build();
        }

        private Companion() {
        }
    }

    public interface Builder {
        ContactComponent.Builder context(final Context p0);

        ContactComponent build();
    }
}
