/*
 * Builds ServiceContactsImpl instances for Dagger from ten providers: nine contact operators and a
 * coroutine dispatcher. The providers are stored at construction and not resolved until get()
 * runs, so creating the factory builds no dependencies. Each get() asks every provider once and
 * passes the results to newInstance. Nothing is cached here, so repeated calls build a new service
 * each time unless the providers themselves return shared objects. The static create and
 * newInstance let callers build either the factory or the service directly.
 */
package com.evsatro.sdk.core.impl.network.services.contacts;

import com.evsatro.sdk.core.impl.network.services.contacts.operations.AwaitUpdateOperator;
import com.evsatro.sdk.core.impl.network.services.contacts.operations.CreateBookOperator;
import com.evsatro.sdk.core.impl.network.services.contacts.operations.DeleteBookOperator;
import com.evsatro.sdk.core.impl.network.services.contacts.operations.DownloadUpdateOperator;
import com.evsatro.sdk.core.impl.network.services.contacts.operations.EditBookOperator;
import com.evsatro.sdk.core.impl.network.services.contacts.operations.GetBookOperator;
import com.evsatro.sdk.core.impl.network.services.contacts.operations.GetBookUpdateOperator;
import com.evsatro.sdk.core.impl.network.services.contacts.operations.GetBooksOperator;
import com.evsatro.sdk.core.impl.network.services.contacts.operations.UpdateBookOperator;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class ServiceContactsImpl_Factory implements Factory<ServiceContactsImpl> {
  /**
   * The provider fields are set once in the constructor and are read only inside get().
   */
  private final Provider<AwaitUpdateOperator> awaitUpdateOperatorProvider;

  private final Provider<GetBookOperator> getBookOperatorProvider;

  private final Provider<CreateBookOperator> createBookOperatorProvider;

  private final Provider<EditBookOperator> editBookOperatorProvider;

  private final Provider<GetBooksOperator> getBooksOperatorProvider;

  private final Provider<UpdateBookOperator> updateBookOperatorProvider;

  private final Provider<GetBookUpdateOperator> getBookUpdateOperatorProvider;

  private final Provider<DownloadUpdateOperator> downloadUpdateOperatorProvider;

  private final Provider<DeleteBookOperator> deleteBookOperatorProvider;

  /**
   * Supplies the CoroutineDispatcher handed to the service as its last constructor argument.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Only stores the providers and calls none of them, so any failure inside a provider surfaces
   * when get() runs, not when the factory is built.
   */
  public ServiceContactsImpl_Factory(
      Provider<AwaitUpdateOperator> awaitUpdateOperatorProvider,
      Provider<GetBookOperator> getBookOperatorProvider,
      Provider<CreateBookOperator> createBookOperatorProvider,
      Provider<EditBookOperator> editBookOperatorProvider,
      Provider<GetBooksOperator> getBooksOperatorProvider,
      Provider<UpdateBookOperator> updateBookOperatorProvider,
      Provider<GetBookUpdateOperator> getBookUpdateOperatorProvider,
      Provider<DownloadUpdateOperator> downloadUpdateOperatorProvider,
      Provider<DeleteBookOperator> deleteBookOperatorProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.awaitUpdateOperatorProvider = awaitUpdateOperatorProvider;
    this.getBookOperatorProvider = getBookOperatorProvider;
    this.createBookOperatorProvider = createBookOperatorProvider;
    this.editBookOperatorProvider = editBookOperatorProvider;
    this.getBooksOperatorProvider = getBooksOperatorProvider;
    this.updateBookOperatorProvider = updateBookOperatorProvider;
    this.getBookUpdateOperatorProvider = getBookUpdateOperatorProvider;
    this.downloadUpdateOperatorProvider = downloadUpdateOperatorProvider;
    this.deleteBookOperatorProvider = deleteBookOperatorProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ServiceContactsImpl get() {
    // The ten arguments all have different types, so passing them in the wrong order fails to
    // compile rather than miswiring the service. Every provider's get() runs on each call, so the
    // operators come fresh for each service instance, subject to their own bindings.
    return newInstance(awaitUpdateOperatorProvider.get(), getBookOperatorProvider.get(), createBookOperatorProvider.get(), editBookOperatorProvider.get(), getBooksOperatorProvider.get(), updateBookOperatorProvider.get(), getBookUpdateOperatorProvider.get(), downloadUpdateOperatorProvider.get(), deleteBookOperatorProvider.get(), dispatcherProvider.get());
  }

  /**
   * Static entry point with the same effect as the constructor, taking the providers in the same
   * order.
   */
  public static ServiceContactsImpl_Factory create(
      Provider<AwaitUpdateOperator> awaitUpdateOperatorProvider,
      Provider<GetBookOperator> getBookOperatorProvider,
      Provider<CreateBookOperator> createBookOperatorProvider,
      Provider<EditBookOperator> editBookOperatorProvider,
      Provider<GetBooksOperator> getBooksOperatorProvider,
      Provider<UpdateBookOperator> updateBookOperatorProvider,
      Provider<GetBookUpdateOperator> getBookUpdateOperatorProvider,
      Provider<DownloadUpdateOperator> downloadUpdateOperatorProvider,
      Provider<DeleteBookOperator> deleteBookOperatorProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ServiceContactsImpl_Factory(awaitUpdateOperatorProvider, getBookOperatorProvider, createBookOperatorProvider, editBookOperatorProvider, getBooksOperatorProvider, updateBookOperatorProvider, getBookUpdateOperatorProvider, downloadUpdateOperatorProvider, deleteBookOperatorProvider, dispatcherProvider);
  }

  /**
   * Builds the service directly from ready dependencies and skips the providers; get() goes
   * through here, so both paths construct the service the same way.
   */
  public static ServiceContactsImpl newInstance(AwaitUpdateOperator awaitUpdateOperator,
      GetBookOperator getBookOperator, CreateBookOperator createBookOperator,
      EditBookOperator editBookOperator, GetBooksOperator getBooksOperator,
      UpdateBookOperator updateBookOperator, GetBookUpdateOperator getBookUpdateOperator,
      DownloadUpdateOperator downloadUpdateOperator, DeleteBookOperator deleteBookOperator,
      CoroutineDispatcher dispatcher) {
    return new ServiceContactsImpl(awaitUpdateOperator, getBookOperator, createBookOperator, editBookOperator, getBooksOperator, updateBookOperator, getBookUpdateOperator, downloadUpdateOperator, deleteBookOperator, dispatcher);
  }
}
