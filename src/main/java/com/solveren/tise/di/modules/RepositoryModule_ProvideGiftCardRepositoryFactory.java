/*
 * Yields a GiftCardRepository by asking stored providers for a GiftCardApiService and an I/O
 * CoroutineDispatcher and passing both to RepositoryModule.provideGiftCardRepository. Nothing is
 * resolved at construction; all resolution happens in get().
 */
package com.solveren.tise.di.modules;

import com.solveren.tise.data.remote.services.GiftCardApiService;
import com.solveren.tise.domain.repo.GiftCardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RepositoryModule_ProvideGiftCardRepositoryFactory implements Factory<GiftCardRepository> {
  private final RepositoryModule module;

  /**
   * Gift card service provider, queried once per get() call.
   */
  private final Provider<GiftCardApiService> giftCardApiServiceProvider;

  /**
   * Supplies the dispatcher that the module hands to the repository.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public RepositoryModule_ProvideGiftCardRepositoryFactory(RepositoryModule module,
      Provider<GiftCardApiService> giftCardApiServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.module = module;
    this.giftCardApiServiceProvider = giftCardApiServiceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GiftCardRepository get() {
    // Resolves the service before the dispatcher and calls the module again on every request, so
    // repeated injections each trigger a module call.
    return provideGiftCardRepository(module, giftCardApiServiceProvider.get(), ioDispatcherProvider.get());
  }

  public static RepositoryModule_ProvideGiftCardRepositoryFactory create(RepositoryModule module,
      Provider<GiftCardApiService> giftCardApiServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // Equivalent to the constructor; it exists so the factory can be made through a static call.
    return new RepositoryModule_ProvideGiftCardRepositoryFactory(module, giftCardApiServiceProvider, ioDispatcherProvider);
  }

  public static GiftCardRepository provideGiftCardRepository(RepositoryModule instance,
      GiftCardApiService giftCardApiService, CoroutineDispatcher ioDispatcher) {
    // Fails with NullPointerException rather than returning a null GiftCardRepository.
    return Preconditions.checkNotNullFromProvides(instance.provideGiftCardRepository(giftCardApiService, ioDispatcher));
  }
}
