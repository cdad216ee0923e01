/*
 * Builds BlockedUsersViewModel instances for Dagger. get() resolves a UserRepository from the
 * stored provider and passes it to newInstance, which calls the view-model constructor; create
 * builds the factory from a provider.
 */
package com.solveren.tise.blockuser.viewmodel;

import com.solveren.tise.domain.repo.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BlockedUsersViewModel_Factory implements Factory<BlockedUsersViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public BlockedUsersViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public BlockedUsersViewModel get() {
    // The repository is requested on every call, so whether instances share one repository depends
    // on that binding's scope.
    return newInstance(userRepositoryProvider.get());
  }

  public static BlockedUsersViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new BlockedUsersViewModel_Factory(userRepositoryProvider);
  }

  public static BlockedUsersViewModel newInstance(UserRepository userRepository) {
    return new BlockedUsersViewModel(userRepository);
  }
}
