/*
 * Supplies a CardRepository for Dagger by handing a CardApiService and a CoroutineDispatcher to
 * RepositoryModule.provideCardRepository. get() resolves the card service Provider and then the
 * dispatcher Provider and calls the static provideCardRepository. That method forwards to the
 * module and rejects null with NullPointerException. This class stores only the module and the two
 * Providers, so each get() reaches the module again.
 */
package com.solveren.tise.di.modules;

import com.solveren.tise.data.remote.services.CardApiService;
import com.solveren.tise.domain.repo.CardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RepositoryModule_ProvideCardRepositoryFactory implements Factory<CardRepository> {
  private final RepositoryModule module;

  private final Provider<CardApiService> cardServiceProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public RepositoryModule_ProvideCardRepositoryFactory(RepositoryModule module,
      Provider<CardApiService> cardServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.module = module;
    this.cardServiceProvider = cardServiceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public CardRepository get() {
    // The service is resolved before the dispatcher; if the service Provider throws, the
    // dispatcher Provider is never asked.
    return provideCardRepository(module, cardServiceProvider.get(), ioDispatcherProvider.get());
  }

  public static RepositoryModule_ProvideCardRepositoryFactory create(RepositoryModule module,
      Provider<CardApiService> cardServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new RepositoryModule_ProvideCardRepositoryFactory(module, cardServiceProvider, ioDispatcherProvider);
  }

  public static CardRepository provideCardRepository(RepositoryModule instance,
      CardApiService cardService, CoroutineDispatcher ioDispatcher) {
    // A null repository from the module stops here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCardRepository(cardService, ioDispatcher));
  }
}
