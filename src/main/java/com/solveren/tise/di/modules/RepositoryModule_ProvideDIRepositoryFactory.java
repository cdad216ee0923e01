/*
 * Produces a DIAddressRepository from a DIAddressApiService and an I/O CoroutineDispatcher. Both
 * are fetched from providers only inside get() and passed to RepositoryModule.provideDIRepository.
 */
package com.solveren.tise.di.modules;

import com.solveren.tise.data.remote.services.DIAddressApiService;
import com.solveren.tise.domain.repo.DIAddressRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RepositoryModule_ProvideDIRepositoryFactory implements Factory<DIAddressRepository> {
  private final RepositoryModule module;

  /**
   * Holds the API service provider; it is read only when get() runs.
   */
  private final Provider<DIAddressApiService> diApiServiceProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public RepositoryModule_ProvideDIRepositoryFactory(RepositoryModule module,
      Provider<DIAddressApiService> diApiServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.module = module;
    this.diApiServiceProvider = diApiServiceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public DIAddressRepository get() {
    // Resolves the service first, then the dispatcher, and builds a new result through the module
    // on each call, with nothing cached in this object.
    return provideDIRepository(module, diApiServiceProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Static equivalent of the constructor for wiring code that holds only the providers.
   */
  public static RepositoryModule_ProvideDIRepositoryFactory create(RepositoryModule module,
      Provider<DIAddressApiService> diApiServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new RepositoryModule_ProvideDIRepositoryFactory(module, diApiServiceProvider, ioDispatcherProvider);
  }

  public static DIAddressRepository provideDIRepository(RepositoryModule instance,
      DIAddressApiService diApiService, CoroutineDispatcher ioDispatcher) {
    // Wraps the module call so that a null return fails at once with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDIRepository(diApiService, ioDispatcher));
  }
}
