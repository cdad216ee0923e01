/*
 * Creates a MiscellaneousRepository by asking stored providers for a MiscellaneousApiService and
 * an I/O CoroutineDispatcher and passing them to RepositoryModule.provideMiscellaneousRepository.
 * No dependency is resolved until get() is called.
 */
package com.solveren.tise.di.modules;

import com.solveren.tise.data.remote.services.MiscellaneousApiService;
import com.solveren.tise.domain.repo.MiscellaneousRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RepositoryModule_ProvideMiscellaneousRepositoryFactory implements Factory<MiscellaneousRepository> {
  /**
   * Receiver of provideMiscellaneousRepository; the module, not the factory, decides how the
   * repository is built.
   */
  private final RepositoryModule module;

  /**
   * Service provider, resolved fresh on every get().
   */
  private final Provider<MiscellaneousApiService> miscellaneousApiServiceProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public RepositoryModule_ProvideMiscellaneousRepositoryFactory(RepositoryModule module,
      Provider<MiscellaneousApiService> miscellaneousApiServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.module = module;
    this.miscellaneousApiServiceProvider = miscellaneousApiServiceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public MiscellaneousRepository get() {
    // Both providers are queried and the module is invoked on every request, so any reuse of
    // instances comes from provider scoping, not from this object.
    return provideMiscellaneousRepository(module, miscellaneousApiServiceProvider.get(), ioDispatcherProvider.get());
  }

  public static RepositoryModule_ProvideMiscellaneousRepositoryFactory create(RepositoryModule module,
      Provider<MiscellaneousApiService> miscellaneousApiServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // Equivalent to the constructor; lets wiring code obtain the factory through a static call.
    return new RepositoryModule_ProvideMiscellaneousRepositoryFactory(module, miscellaneousApiServiceProvider, ioDispatcherProvider);
  }

  public static MiscellaneousRepository provideMiscellaneousRepository(RepositoryModule instance,
      MiscellaneousApiService miscellaneousApiService, CoroutineDispatcher ioDispatcher) {
    // A null module result is rejected here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMiscellaneousRepository(miscellaneousApiService, ioDispatcher));
  }
}
