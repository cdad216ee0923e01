/*
 * Supplies a UDLRepository through RepositoryModule.provideListRepository, feeding it a
 * ListService and an I/O CoroutineDispatcher drawn from providers at the moment get() is called.
 */
package com.solveren.tise.di.modules;

import com.solveren.tise.data.remote.services.ListService;
import com.solveren.tise.domain.repo.UDLRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RepositoryModule_ProvideListRepositoryFactory implements Factory<UDLRepository> {
  private final RepositoryModule module;

  /**
   * Provider of the list service; it is not read until get() runs.
   */
  private final Provider<ListService> listServiceProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public RepositoryModule_ProvideListRepositoryFactory(RepositoryModule module,
      Provider<ListService> listServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.module = module;
    this.listServiceProvider = listServiceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public UDLRepository get() {
    // Queries both providers on every call; no result is kept, so sharing depends on the
    // providers' scoping.
    return provideListRepository(module, listServiceProvider.get(), ioDispatcherProvider.get());
  }

  public static RepositoryModule_ProvideListRepositoryFactory create(RepositoryModule module,
      Provider<ListService> listServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // Static counterpart of the constructor with the same argument order.
    return new RepositoryModule_ProvideListRepositoryFactory(module, listServiceProvider, ioDispatcherProvider);
  }

  public static UDLRepository provideListRepository(RepositoryModule instance,
      ListService listService, CoroutineDispatcher ioDispatcher) {
    // A null from the module triggers a NullPointerException here, so callers never see null.
    return Preconditions.checkNotNullFromProvides(instance.provideListRepository(listService, ioDispatcher));
  }
}
