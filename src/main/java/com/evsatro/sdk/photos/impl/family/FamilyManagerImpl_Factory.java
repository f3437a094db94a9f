/*
 * Dagger Factory that assembles FamilyManagerImpl from eight family operators, the PhotoDatabase
 * and a CoroutineDispatcher, each held as an injected Provider. The constructor and create take
 * the providers in one fixed order. get resolves them, and newInstance passes the resolved values
 * on, in that same order, to the FamilyManagerImpl constructor.
 */
package com.evsatro.sdk.photos.impl.family;

import com.evsatro.sdk.photos.impl.database.PhotoDatabase;
import com.evsatro.sdk.photos.impl.family.operators.CreateFamilyOperator;
import com.evsatro.sdk.photos.impl.family.operators.DeleteFamilyMemberOperator;
import com.evsatro.sdk.photos.impl.family.operators.DeleteFamilyOperator;
import com.evsatro.sdk.photos.impl.family.operators.EditFamilyMemberOperator;
import com.evsatro.sdk.photos.impl.family.operators.EditFamilyOperator;
import com.evsatro.sdk.photos.impl.family.operators.FetchFamilyMetaOperator;
import com.evsatro.sdk.photos.impl.family.operators.InviteIntoFamilyOperator;
import com.evsatro.sdk.photos.impl.family.operators.JoinToFamilyOperator;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class FamilyManagerImpl_Factory implements Factory {
    /**
     * Fields are declared in a different order from the constructor parameters, and only the
     * assignments in the constructor tie each provider to its role.
     */
    private final Provider<CoroutineDispatcher> dispatcherProvider;
    private final Provider<PhotoDatabase> databaseProvider;
    private final Provider<FetchFamilyMetaOperator> fetchFamilyMetaOperatorProvider;
    private final Provider<CreateFamilyOperator> createFamilyOperatorProvider;
    private final Provider<EditFamilyOperator> editFamilyOperatorProvider;
    private final Provider<DeleteFamilyOperator> deleteFamilyOperatorProvider;
    private final Provider<EditFamilyMemberOperator> editFamilyMemberOperatorProvider;
    private final Provider<DeleteFamilyMemberOperator> deleteFamilyMemberOperatorProvider;
    private final Provider<JoinToFamilyOperator> joinToFamilyOperatorProvider;
    private final Provider<InviteIntoFamilyOperator> inviteIntoFamilyOperatorProvider;

    /**
     * Position matters here: providers 1 to 8 are the operators, provider9 is the database and
     * provider10 is the dispatcher. All ten Provider types differ, so a swapped argument fails to
     * compile instead of wiring the wrong dependency.
     */
    public FamilyManagerImpl_Factory(Provider<FetchFamilyMetaOperator> provider, Provider<CreateFamilyOperator> provider2, Provider<EditFamilyOperator> provider3, Provider<DeleteFamilyOperator> provider4, Provider<EditFamilyMemberOperator> provider5, Provider<DeleteFamilyMemberOperator> provider6, Provider<JoinToFamilyOperator> provider7, Provider<InviteIntoFamilyOperator> provider8, Provider<PhotoDatabase> provider9, Provider<CoroutineDispatcher> provider10) {
        this.fetchFamilyMetaOperatorProvider = provider;
        this.createFamilyOperatorProvider = provider2;
        this.editFamilyOperatorProvider = provider3;
        this.deleteFamilyOperatorProvider = provider4;
        this.editFamilyMemberOperatorProvider = provider5;
        this.deleteFamilyMemberOperatorProvider = provider6;
        this.joinToFamilyOperatorProvider = provider7;
        this.inviteIntoFamilyOperatorProvider = provider8;
        this.databaseProvider = provider9;
        this.dispatcherProvider = provider10;
    }

    /**
     * Static counterpart of the constructor, with the identical parameter order.
     */
    public static FamilyManagerImpl_Factory create(Provider<FetchFamilyMetaOperator> provider, Provider<CreateFamilyOperator> provider2, Provider<EditFamilyOperator> provider3, Provider<DeleteFamilyOperator> provider4, Provider<EditFamilyMemberOperator> provider5, Provider<DeleteFamilyMemberOperator> provider6, Provider<JoinToFamilyOperator> provider7, Provider<InviteIntoFamilyOperator> provider8, Provider<PhotoDatabase> provider9, Provider<CoroutineDispatcher> provider10) {
        return new FamilyManagerImpl_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10);
    }

    /**
     * Builds the manager from instances already in hand and skips the providers. The argument
     * order mirrors FamilyManagerImpl's constructor.
     */
    public static FamilyManagerImpl newInstance(FetchFamilyMetaOperator fetchFamilyMetaOperator, CreateFamilyOperator createFamilyOperator, EditFamilyOperator editFamilyOperator, DeleteFamilyOperator deleteFamilyOperator, EditFamilyMemberOperator editFamilyMemberOperator, DeleteFamilyMemberOperator deleteFamilyMemberOperator, JoinToFamilyOperator joinToFamilyOperator, InviteIntoFamilyOperator inviteIntoFamilyOperator, PhotoDatabase photoDatabase, CoroutineDispatcher coroutineDispatcher) {
        return new FamilyManagerImpl(fetchFamilyMetaOperator, createFamilyOperator, editFamilyOperator, deleteFamilyOperator, editFamilyMemberOperator, deleteFamilyMemberOperator, joinToFamilyOperator, inviteIntoFamilyOperator, photoDatabase, coroutineDispatcher);
    }

    @Override
    public FamilyManagerImpl get() {
        // Calls each provider's get once per invocation, left to right in constructor order, and
        // each call yields a new FamilyManagerImpl. If any provider throws, the exception
        // propagates and no manager is built.
        return newInstance(this.fetchFamilyMetaOperatorProvider.get(), this.createFamilyOperatorProvider.get(), this.editFamilyOperatorProvider.get(), this.deleteFamilyOperatorProvider.get(), this.editFamilyMemberOperatorProvider.get(), this.deleteFamilyMemberOperatorProvider.get(), this.joinToFamilyOperatorProvider.get(), this.inviteIntoFamilyOperatorProvider.get(), this.databaseProvider.get(), this.dispatcherProvider.get());
    }
}
