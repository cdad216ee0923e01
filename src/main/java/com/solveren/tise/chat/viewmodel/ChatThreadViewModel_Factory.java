/*
 * Builds ChatThreadViewModel objects for Dagger from a held UserRepository Provider. get fetches a
 * repository and hands it to newInstance, which calls the constructor. create just wraps the
 * Provider in a new factory.
 */
package com.solveren.tise.chat.viewmodel;

import com.solveren.tise.domain.repo.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatThreadViewModel_Factory implements Factory<ChatThreadViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public ChatThreadViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ChatThreadViewModel get() {
    // Each call builds a new view model with a repository freshly requested from the Provider.
    return newInstance(userRepositoryProvider.get());
  }

  public static ChatThreadViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new ChatThreadViewModel_Factory(userRepositoryProvider);
  }

  /**
   * Static, so a view model can be built directly from a repository without any Provider.
   */
  public static ChatThreadViewModel newInstance(UserRepository userRepository) {
    return new ChatThreadViewModel(userRepository);
  }
}
