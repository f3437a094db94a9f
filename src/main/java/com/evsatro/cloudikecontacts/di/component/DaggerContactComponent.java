/*
 * Builds the object graph behind ContactComponent. The builder collects the Context, and the
 * component wires factories for the logger, two repositories and the blacklist into providers.
 * Each binding is wrapped in DoubleCheck, so one component keeps a single instance of each and
 * reuses it on every request. Dependencies flow from Context and logger into the repositories,
 * then all three into the blacklist.
 */
package com.evsatro.cloudikecontacts.di.component;

import android.content.Context;

import com.evsatro.cloudikecontacts.core.blacklist.BlackList;
import com.evsatro.cloudikecontacts.core.blacklist.BlackListImpl;
import com.evsatro.cloudikecontacts.core.blacklist.BlackListImpl_Factory;
import com.evsatro.cloudikecontacts.core.repositories.ContactAccountRepository;
import com.evsatro.cloudikecontacts.core.repositories.ContactAccountRepositoryImpl;
import com.evsatro.cloudikecontacts.core.repositories.ContactAccountRepositoryImpl_Factory;
import com.evsatro.cloudikecontacts.core.repositories.DataBaseRepository;
import com.evsatro.cloudikecontacts.core.repositories.DataBaseRepositoryImpl;
import com.evsatro.cloudikecontacts.core.repositories.DataBaseRepositoryImpl_Factory;
import com.evsatro.cloudikecontacts.util.log.LoggerWrapper;
import com.evsatro.cloudikecontacts.util.log.LoggerWrapperImpl_Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import lb.b_2;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Providers;

public final class DaggerContactComponent {
    private DaggerContactComponent() {
    }

    public static ContactComponent.Builder builder() {
        return new DaggerContactComponent.Builder();
    }

    public static final class Builder implements ContactComponent.Builder {
        private Context context;

        @Override
        public DaggerContactComponent.Builder context(final Context context) {
            // Calling getClass() on a null reference throws NullPointerException, so a null
            // Context is rejected here rather than later in build().
            context.getClass();
            this.context = context;
            return this;
        }

        @Override
        public ContactComponent build() {
            // Throws IllegalStateException if context(...) was never called on this builder.
            Preconditions.checkBuilderRequirement(this.context, Context.class);
            return new DaggerContactComponent.ContactComponentImpl(this.context);
        }

        private Builder() {
        }
    }

    public static final class ContactComponentImpl implements ContactComponent {
        private final ContactComponentImpl contactComponentImpl;
        private Provider<Context> contextProvider;
        private Provider<LoggerWrapper> bindLoggerProvider;
        private Provider<ContactAccountRepositoryImpl> contactAccountRepositoryImplProvider;
        private Provider<ContactAccountRepository> bindContactAccountRepositoryProvider;
        private Provider<DataBaseRepositoryImpl> dataBaseRepositoryImplProvider;
        private Provider<DataBaseRepository> bindDataBaseRepositoryProvider;
        private Provider<BlackListImpl> blackListImplProvider;
        private Provider<BlackList> bindBlackListFeatureProvider;

        private ContactComponentImpl(final Context context) {
            super();
            this.contactComponentImpl = this;
            this.initialize(context);
        }

        /**
         * Order matters: each factory reads providers assigned above it. The logger and context
         * providers must exist before the repository factories, and both repository providers must
         * exist before the blacklist factory, or the factories would capture null.
         */
        private void initialize(final Context context) {
            LoggerWrapperImpl_Factory loggerFactory = LoggerWrapperImpl_Factory.create();
            Object sentinel = b_2.c;
            // DoubleCheck memoizes the factory output, so every consumer of LoggerWrapper in this
            // component receives the same instance.
            this.bindLoggerProvider = DoubleCheck.provider(Providers.asDaggerProvider((Provider) loggerFactory));
            // Dagger does not create the Context; InstanceFactory just returns the instance passed
            // to the builder.
            this.contextProvider = InstanceFactory.create(context);
            ContactAccountRepositoryImpl_Factory contactAccountFactory = ContactAccountRepositoryImpl_Factory.create(this.contextProvider, this.bindLoggerProvider);
            this.contactAccountRepositoryImplProvider = contactAccountFactory;
            this.bindContactAccountRepositoryProvider = DoubleCheck.provider(Providers.asDaggerProvider((Provider) contactAccountFactory));
            DataBaseRepositoryImpl_Factory dataBaseFactory = DataBaseRepositoryImpl_Factory.create(this.contextProvider);
            this.dataBaseRepositoryImplProvider = dataBaseFactory;
            this.bindDataBaseRepositoryProvider = DoubleCheck.provider(Providers.asDaggerProvider((Provider) dataBaseFactory));
            // The blacklist receives the scoped, wrapped providers rather than the raw factories,
            // so it shares the logger and repositories with the rest of this graph.
            BlackListImpl_Factory blackListFactory = BlackListImpl_Factory.create(this.bindLoggerProvider, this.bindContactAccountRepositoryProvider, (dagger.internal.Provider) this.bindDataBaseRepositoryProvider);
            this.blackListImplProvider = blackListFactory;
            this.bindBlackListFeatureProvider = DoubleCheck.provider(Providers.asDaggerProvider((Provider) blackListFactory));
        }

        @Override
        public BlackList provideBlackList() {
            // The first call constructs BlackListImpl and its dependencies; later calls on the
            // same component return the cached object.
            return this.bindBlackListFeatureProvider.get();
        }
    }
}
