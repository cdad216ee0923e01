/*
 * Builds a MaterialRepository by resolving a MaterialService and an I/O CoroutineDispatcher from
 * stored providers and passing them to RepositoryModule.provideMaterialRepository. The constructor
 * only records the providers, so resolution is deferred until get().
 */
package com.solveren.tise.di.modules;

import com.solveren.tise.data.remote.services.MaterialService;
import com.solveren.tise.domain.repo.MaterialRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RepositoryModule_ProvideMaterialRepositoryFactory implements Factory<MaterialRepository> {
  private final RepositoryModule module;

  /**
   * Material service provider, resolved once per get() call.
   */
  private final Provider<MaterialService> materialServiceProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public RepositoryModule_ProvideMaterialRepositoryFactory(RepositoryModule module,
      Provider<MaterialService> materialServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.module = module;
    this.materialServiceProvider = materialServiceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public MaterialRepository get() {
    // Resolves both dependencies in argument order and invokes the module each time; this object
    // caches nothing.
    return provideMaterialRepository(module, materialServiceProvider.get(), ioDispatcherProvider.get());
  }

  public static RepositoryModule_ProvideMaterialRepositoryFactory create(RepositoryModule module,
      Provider<MaterialService> materialServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // Same as calling the constructor; useful where only the providers are at hand.
    return new RepositoryModule_ProvideMaterialRepositoryFactory(module, materialServiceProvider, ioDispatcherProvider);
  }

  public static MaterialRepository provideMaterialRepository(RepositoryModule instance,
      MaterialService materialService, CoroutineDispatcher ioDispatcher) {
    // Stops a null module result by throwing NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMaterialRepository(materialService, ioDispatcher));
  }
}
