/*
 * Builds ChatViewModel objects for Dagger from two held Providers, one for chat data and one for
 * adverts. get asks each Provider once and passes both results to newInstance, which calls the
 * two-argument constructor. create is a static shortcut that wraps the two Providers in a new
 * factory. Nothing is cached, so each get yields a separate view model.
 */
package com.solveren.tise.chat.viewmodel;

import com.solveren.tise.domain.repo.AdvertRepository;
import com.solveren.tise.domain.repo.ChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatViewModel_Factory implements Factory<ChatViewModel> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<AdvertRepository> advertRepositoryProvider;

  public ChatViewModel_Factory(Provider<ChatRepository> chatRepositoryProvider,
      Provider<AdvertRepository> advertRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.advertRepositoryProvider = advertRepositoryProvider;
  }

  @Override
  public ChatViewModel get() {
    // The chat repository is requested before the advert repository, and the arguments follow the
    // constructor's order: chat first, advert second.
    return newInstance(chatRepositoryProvider.get(), advertRepositoryProvider.get());
  }

  /**
   * The Provider order here must match the constructor's order, because both parameters are
   * Providers and a swap would compile.
   */
  public static ChatViewModel_Factory create(Provider<ChatRepository> chatRepositoryProvider,
      Provider<AdvertRepository> advertRepositoryProvider) {
    return new ChatViewModel_Factory(chatRepositoryProvider, advertRepositoryProvider);
  }

  /**
   * Static, so a ChatViewModel can be built from repositories already in hand without any
   * Provider.
   */
  public static ChatViewModel newInstance(ChatRepository chatRepository,
      AdvertRepository advertRepository) {
    return new ChatViewModel(chatRepository, advertRepository);
  }
}
