/*
 * Dagger factory for ServiceFamilyImpl that keeps one provider per family operator plus a
 * coroutine dispatcher, and get() resolves all ten and hands them to newInstance. The constructor,
 * create and newInstance take their arguments in one fixed order: families, members, create, edit,
 * delete, edit member, delete member, join, invite, dispatcher. That order differs from the order
 * in which the fields are declared. Nothing is resolved until get() runs, and each get() yields a
 * new ServiceFamilyImpl.
 */
package com.evsatro.sdk.core.impl.network.services.family;

import com.evsatro.sdk.core.impl.network.services.family.operations.CreateFamilyOperator;
import com.evsatro.sdk.core.impl.network.services.family.operations.DeleteFamilyMemberOperator;
import com.evsatro.sdk.core.impl.network.services.family.operations.DeleteFamilyOperator;
import com.evsatro.sdk.core.impl.network.services.family.operations.EditFamilyMemberOperator;
import com.evsatro.sdk.core.impl.network.services.family.operations.EditFamilyOperator;
import com.evsatro.sdk.core.impl.network.services.family.operations.GetFamiliesOperator;
import com.evsatro.sdk.core.impl.network.services.family.operations.GetFamilyMembersOperator;
import com.evsatro.sdk.core.impl.network.services.family.operations.InviteIntoFamilyOperator;
import com.evsatro.sdk.core.impl.network.services.family.operations.JoinToFamilyOperator;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class ServiceFamilyImpl_Factory implements Factory {
    /**
     * The fields are declared in a different order from the constructor parameters, but each
     * assignment below goes by name, so the declaration order carries no meaning.
     */
    private final Provider<CreateFamilyOperator> createFamilyOperatorProvider;
    /**
     * The dispatcher is the only dependency that is not an operator, and it is always passed last
     * to ServiceFamilyImpl.
     */
    private final Provider<CoroutineDispatcher> dispatcherProvider;
    private final Provider<DeleteFamilyMemberOperator> deleteFamilyMemberOperatorProvider;
    private final Provider<DeleteFamilyOperator> deleteFamilyOperatorProvider;
    private final Provider<EditFamilyMemberOperator> editFamilyMemberOperatorProvider;
    private final Provider<EditFamilyOperator> editFamilyOperatorProvider;
    private final Provider<GetFamiliesOperator> getFamiliesOperatorProvider;
    private final Provider<GetFamilyMembersOperator> getFamilyMembersOperatorProvider;
    private final Provider<InviteIntoFamilyOperator> inviteIntoFamilyOperatorProvider;
    private final Provider<JoinToFamilyOperator> joinToFamilyOperatorProvider;

    /**
     * All ten parameters are Provider types with distinct type arguments, so an argument list in
     * the wrong order at a call site fails to compile. The order here is the one that create and
     * newInstance follow.
     */
    public ServiceFamilyImpl_Factory(Provider<GetFamiliesOperator> getFamiliesOperatorProvider, Provider<GetFamilyMembersOperator> getFamilyMembersOperatorProvider, Provider<CreateFamilyOperator> createFamilyOperatorProvider, Provider<EditFamilyOperator> editFamilyOperatorProvider, Provider<DeleteFamilyOperator> deleteFamilyOperatorProvider, Provider<EditFamilyMemberOperator> editFamilyMemberOperatorProvider, Provider<DeleteFamilyMemberOperator> deleteFamilyMemberOperatorProvider, Provider<JoinToFamilyOperator> joinToFamilyOperatorProvider, Provider<InviteIntoFamilyOperator> inviteIntoFamilyOperatorProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        this.getFamiliesOperatorProvider = getFamiliesOperatorProvider;
        this.getFamilyMembersOperatorProvider = getFamilyMembersOperatorProvider;
        this.createFamilyOperatorProvider = createFamilyOperatorProvider;
        this.editFamilyOperatorProvider = editFamilyOperatorProvider;
        this.deleteFamilyOperatorProvider = deleteFamilyOperatorProvider;
        this.editFamilyMemberOperatorProvider = editFamilyMemberOperatorProvider;
        this.deleteFamilyMemberOperatorProvider = deleteFamilyMemberOperatorProvider;
        this.joinToFamilyOperatorProvider = joinToFamilyOperatorProvider;
        this.inviteIntoFamilyOperatorProvider = inviteIntoFamilyOperatorProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * This static entry point just forwards to the constructor with the arguments in the same
     * order.
     */
    public static ServiceFamilyImpl_Factory create(Provider<GetFamiliesOperator> getFamiliesOperatorProvider, Provider<GetFamilyMembersOperator> getFamilyMembersOperatorProvider, Provider<CreateFamilyOperator> createFamilyOperatorProvider, Provider<EditFamilyOperator> editFamilyOperatorProvider, Provider<DeleteFamilyOperator> deleteFamilyOperatorProvider, Provider<EditFamilyMemberOperator> editFamilyMemberOperatorProvider, Provider<DeleteFamilyMemberOperator> deleteFamilyMemberOperatorProvider, Provider<JoinToFamilyOperator> joinToFamilyOperatorProvider, Provider<InviteIntoFamilyOperator> inviteIntoFamilyOperatorProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        return new ServiceFamilyImpl_Factory(getFamiliesOperatorProvider, getFamilyMembersOperatorProvider, createFamilyOperatorProvider, editFamilyOperatorProvider, deleteFamilyOperatorProvider, editFamilyMemberOperatorProvider, deleteFamilyMemberOperatorProvider, joinToFamilyOperatorProvider, inviteIntoFamilyOperatorProvider, dispatcherProvider);
    }

    /**
     * Positional arguments go straight into the ServiceFamilyImpl constructor, so its parameter
     * order must match; for example, the dispatcher comes last, after inviteIntoFamilyOperator.
     */
    public static ServiceFamilyImpl newInstance(GetFamiliesOperator getFamiliesOperator, GetFamilyMembersOperator getFamilyMembersOperator, CreateFamilyOperator createFamilyOperator, EditFamilyOperator editFamilyOperator, DeleteFamilyOperator deleteFamilyOperator, EditFamilyMemberOperator editFamilyMemberOperator, DeleteFamilyMemberOperator deleteFamilyMemberOperator, JoinToFamilyOperator joinToFamilyOperator, InviteIntoFamilyOperator inviteIntoFamilyOperator, CoroutineDispatcher coroutineDispatcher) {
        return new ServiceFamilyImpl(getFamiliesOperator, getFamilyMembersOperator, createFamilyOperator, editFamilyOperator, deleteFamilyOperator, editFamilyMemberOperator, deleteFamilyMemberOperator, joinToFamilyOperator, inviteIntoFamilyOperator, coroutineDispatcher);
    }

    @Override
    public ServiceFamilyImpl get() {
        return newInstance(this.getFamiliesOperatorProvider.get(), this.getFamilyMembersOperatorProvider.get(), this.createFamilyOperatorProvider.get(), this.editFamilyOperatorProvider.get(), this.deleteFamilyOperatorProvider.get(), this.editFamilyMemberOperatorProvider.get(), this.deleteFamilyMemberOperatorProvider.get(), this.joinToFamilyOperatorProvider.get(), this.inviteIntoFamilyOperatorProvider.get(), this.dispatcherProvider.get());
    }
}
