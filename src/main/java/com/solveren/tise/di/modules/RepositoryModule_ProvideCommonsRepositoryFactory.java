/*
 * Supplies a CommonsRepository by resolving a CommonsService and an I/O CoroutineDispatcher from
 * stored providers and passing them to RepositoryModule.provideCommonsRepository. Resolution
 * happens only inside get(), never at construction.
 */
package com.solveren.tise.di.modules;

import com.solveren.tise.data.remote.services.CommonsService;
import com.solveren.tise.domain.repo.CommonsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RepositoryModule_ProvideCommonsRepositoryFactory implements Factory<CommonsRepository> {
  /**
   * Receiver of provideCommonsRepository; the factory reads none of its state itself.
   */
  private final RepositoryModule module;

  private final Provider<CommonsService> commonsServiceProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public RepositoryModule_ProvideCommonsRepositoryFactory(RepositoryModule module,
      Provider<CommonsService> commonsServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.module = module;
    this.commonsServiceProvider = commonsServiceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public CommonsRepository get() {
    // Both providers are asked for a value on each call, so whether the service or dispatcher is
    // shared between repositories depends on their scoping.
    return provideCommonsRepository(module, commonsServiceProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Same effect as the constructor; used where a factory object is needed rather than a single
   * instance.
   */
  public static RepositoryModule_ProvideCommonsRepositoryFactory create(RepositoryModule module,
      Provider<CommonsService> commonsServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new RepositoryModule_ProvideCommonsRepositoryFactory(module, commonsServiceProvider, ioDispatcherProvider);
  }

  public static CommonsRepository provideCommonsRepository(RepositoryModule instance,
      CommonsService commonsService, CoroutineDispatcher ioDispatcher) {
    // A null from the module becomes a NullPointerException here instead of being passed on.
    return Preconditions.checkNotNullFromProvides(instance.provideCommonsRepository(commonsService, ioDispatcher));
  }
}
