/*
 * Supplies a BrandRepository for Dagger by calling RepositoryModule.provideBrandRepository with a
 * BrandService and a CoroutineDispatcher. The Providers are held until get() runs. get() resolves
 * the service, then the dispatcher, and passes both to the static provideBrandRepository, which
 * delegates to the module and turns a null result into NullPointerException. No instance is cached
 * here, so repeated get() calls each invoke the module.
 */
package com.solveren.tise.di.modules;

import com.solveren.tise.data.remote.services.BrandService;
import com.solveren.tise.domain.repo.BrandRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RepositoryModule_ProvideBrandRepositoryFactory implements Factory<BrandRepository> {
  private final RepositoryModule module;

  private final Provider<BrandService> brandServiceProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public RepositoryModule_ProvideBrandRepositoryFactory(RepositoryModule module,
      Provider<BrandService> brandServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.module = module;
    this.brandServiceProvider = brandServiceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public BrandRepository get() {
    // Both Providers are queried again on every call; the order is service first, dispatcher
    // second.
    return provideBrandRepository(module, brandServiceProvider.get(), ioDispatcherProvider.get());
  }

  public static RepositoryModule_ProvideBrandRepositoryFactory create(RepositoryModule module,
      Provider<BrandService> brandServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new RepositoryModule_ProvideBrandRepositoryFactory(module, brandServiceProvider, ioDispatcherProvider);
  }

  public static BrandRepository provideBrandRepository(RepositoryModule instance,
      BrandService brandService, CoroutineDispatcher ioDispatcher) {
    // Static path that skips Provider lookups for callers that already have both values, with the
    // same null check applied.
    return Preconditions.checkNotNullFromProvides(instance.provideBrandRepository(brandService, ioDispatcher));
  }
}
