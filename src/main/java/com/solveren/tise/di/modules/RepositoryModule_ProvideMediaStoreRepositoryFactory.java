/*
 * Produces a MediaStoreRepository from a MediaStoreDataSource and an I/O CoroutineDispatcher, both
 * resolved from providers inside get() and given to RepositoryModule.provideMediaStoreRepository.
 * Its input is a data source, where most of the other repositories here take a remote service.
 */
package com.solveren.tise.di.modules;

import com.solveren.tise.data.datasource.MediaStoreDataSource;
import com.solveren.tise.domain.repo.MediaStoreRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RepositoryModule_ProvideMediaStoreRepositoryFactory implements Factory<MediaStoreRepository> {
  private final RepositoryModule module;

  /**
   * Provider of the data source; it is read only when a repository is requested.
   */
  private final Provider<MediaStoreDataSource> mediaStoreDataSourceProvider;

  /**
   * Dispatcher provider that is forwarded to the module without change.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public RepositoryModule_ProvideMediaStoreRepositoryFactory(RepositoryModule module,
      Provider<MediaStoreDataSource> mediaStoreDataSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.module = module;
    this.mediaStoreDataSourceProvider = mediaStoreDataSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public MediaStoreRepository get() {
    // Each call fetches both dependencies again and asks the module for a repository; no instance
    // is stored here.
    return provideMediaStoreRepository(module, mediaStoreDataSourceProvider.get(), ioDispatcherProvider.get());
  }

  public static RepositoryModule_ProvideMediaStoreRepositoryFactory create(RepositoryModule module,
      Provider<MediaStoreDataSource> mediaStoreDataSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // Static builder mirroring the constructor.
    return new RepositoryModule_ProvideMediaStoreRepositoryFactory(module, mediaStoreDataSourceProvider, ioDispatcherProvider);
  }

  public static MediaStoreRepository provideMediaStoreRepository(RepositoryModule instance,
      MediaStoreDataSource mediaStoreDataSource, CoroutineDispatcher ioDispatcher) {
    // checkNotNullFromProvides makes a null return from the module fail fast with
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMediaStoreRepository(mediaStoreDataSource, ioDispatcher));
  }
}
