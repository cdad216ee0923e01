/*
 * Builds ChatGroupInfoViewModel objects for Dagger from a held ChatRepository Provider. get pulls
 * a repository and passes it to newInstance, which calls the view model's constructor. create only
 * wraps the Provider in a new factory.
 */
package com.solveren.tise.chat.viewmodel;

import com.solveren.tise.domain.repo.ChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatGroupInfoViewModel_Factory implements Factory<ChatGroupInfoViewModel> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  public ChatGroupInfoViewModel_Factory(Provider<ChatRepository> chatRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public ChatGroupInfoViewModel get() {
    // A new view model is built on every call, and nothing is cached in this factory.
    return newInstance(chatRepositoryProvider.get());
  }

  public static ChatGroupInfoViewModel_Factory create(
      Provider<ChatRepository> chatRepositoryProvider) {
    return new ChatGroupInfoViewModel_Factory(chatRepositoryProvider);
  }

  /**
   * Static so callers that already hold a repository can build the view model without a Provider.
   */
  public static ChatGroupInfoViewModel newInstance(ChatRepository chatRepository) {
    return new ChatGroupInfoViewModel(chatRepository);
  }
}
