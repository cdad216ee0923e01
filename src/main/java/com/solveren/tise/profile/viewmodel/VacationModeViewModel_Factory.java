/*
 * Builds VacationModeViewModel objects for Dagger. The factory keeps providers for a user
 * repository and a user preference helper. On each get it resolves both and passes them to
 * newInstance, which calls the constructor.
 */
package com.solveren.tise.profile.viewmodel;

import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.repo.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VacationModeViewModel_Factory implements Factory<VacationModeViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  public VacationModeViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<UserPrefHelper> userPrefHelperProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
  }

  @Override
  public VacationModeViewModel get() {
    // Each call creates a new view model. The argument order (repository, then preferences) must
    // match the constructor.
    return newInstance(userRepositoryProvider.get(), userPrefHelperProvider.get());
  }

  public static VacationModeViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserPrefHelper> userPrefHelperProvider) {
    return new VacationModeViewModel_Factory(userRepositoryProvider, userPrefHelperProvider);
  }

  /**
   * This helper builds directly from a repository and a preference helper that the caller already
   * holds, without any providers.
   */
  public static VacationModeViewModel newInstance(UserRepository userRepository,
      UserPrefHelper userPrefHelper) {
    return new VacationModeViewModel(userRepository, userPrefHelper);
  }
}
