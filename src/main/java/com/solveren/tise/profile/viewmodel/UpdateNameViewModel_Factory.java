/*
 * Builds UpdateNameViewModel objects for Dagger from providers of a user repository, a string
 * resource provider and a user preference helper. get resolves each provider and forwards the
 * values to newInstance, which calls the constructor. The order here differs from the bio factory:
 * strings come before preferences.
 */
package com.solveren.tise.profile.viewmodel;

import com.solveren.tise.commons.StringResourceProvider;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.repo.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateNameViewModel_Factory implements Factory<UpdateNameViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * This field holds a Provider of StringResourceProvider. Its get result is what the view model
   * receives.
   */
  private final Provider<StringResourceProvider> stringResourceProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  public UpdateNameViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<UserPrefHelper> userPrefHelperProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.stringResourceProvider = stringResourceProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
  }

  @Override
  public UpdateNameViewModel get() {
    // A new view model is built on each call. The arguments follow the constructor order
    // (repository, strings, preferences), which differs from UpdateBioViewModel, so keep the two
    // apart when editing either.
    return newInstance(userRepositoryProvider.get(), stringResourceProvider.get(), userPrefHelperProvider.get());
  }

  public static UpdateNameViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<UserPrefHelper> userPrefHelperProvider) {
    return new UpdateNameViewModel_Factory(userRepositoryProvider, stringResourceProvider, userPrefHelperProvider);
  }

  public static UpdateNameViewModel newInstance(UserRepository userRepository,
      StringResourceProvider stringResourceProvider, UserPrefHelper userPrefHelper) {
    // This helper builds directly from ready dependencies, with no providers involved.
    return new UpdateNameViewModel(userRepository, stringResourceProvider, userPrefHelper);
  }
}
