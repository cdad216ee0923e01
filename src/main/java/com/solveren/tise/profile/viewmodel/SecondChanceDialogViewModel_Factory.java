/*
 * Builds SecondChanceDialogViewModel objects for Dagger. The factory keeps a provider of
 * UserRepository. On each get it takes a repository from that provider and passes it to the static
 * newInstance helper, which calls the view model constructor.
 */
package com.solveren.tise.profile.viewmodel;

import com.solveren.tise.domain.repo.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecondChanceDialogViewModel_Factory implements Factory<SecondChanceDialogViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public SecondChanceDialogViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SecondChanceDialogViewModel get() {
    // Each call builds a new view model. Whether the repository is shared between view models
    // depends on how the graph scopes the provider, not on this class.
    return newInstance(userRepositoryProvider.get());
  }

  public static SecondChanceDialogViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new SecondChanceDialogViewModel_Factory(userRepositoryProvider);
  }

  public static SecondChanceDialogViewModel newInstance(UserRepository userRepository) {
    return new SecondChanceDialogViewModel(userRepository);
  }
}
