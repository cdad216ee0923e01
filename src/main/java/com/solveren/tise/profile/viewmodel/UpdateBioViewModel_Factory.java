/*
 * Builds UpdateBioViewModel objects for Dagger. The factory stores providers for a user
 * repository, a user preference helper and a string resource provider. get resolves all three and
 * passes them to newInstance, which calls the constructor in that order. create and the public
 * constructor do the same thing; create is simply the static entry point.
 */
package com.solveren.tise.profile.viewmodel;

import com.solveren.tise.commons.StringResourceProvider;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.repo.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateBioViewModel_Factory implements Factory<UpdateBioViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  /**
   * This field holds a Provider of StringResourceProvider, not the resource provider itself.
   * Calling get on it yields the StringResourceProvider that the view model receives.
   */
  private final Provider<StringResourceProvider> stringResourceProvider;

  public UpdateBioViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<StringResourceProvider> stringResourceProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.stringResourceProvider = stringResourceProvider;
  }

  @Override
  public UpdateBioViewModel get() {
    // A new view model is built on each call. The argument order (repository, preferences,
    // strings) must match the constructor's parameter order.
    return newInstance(userRepositoryProvider.get(), userPrefHelperProvider.get(), stringResourceProvider.get());
  }

  public static UpdateBioViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<StringResourceProvider> stringResourceProvider) {
    return new UpdateBioViewModel_Factory(userRepositoryProvider, userPrefHelperProvider, stringResourceProvider);
  }

  public static UpdateBioViewModel newInstance(UserRepository userRepository,
      UserPrefHelper userPrefHelper, StringResourceProvider stringResourceProvider) {
    // This helper skips the providers, so callers must already hold all three dependencies.
    return new UpdateBioViewModel(userRepository, userPrefHelper, stringResourceProvider);
  }
}
