/*
 * Builds UpdateUsernameViewModel objects for Dagger from four providers: a user repository, a user
 * preference helper, a string resource provider and an AuthValidatorUtil. get resolves all four
 * and passes them to newInstance, which calls the constructor in that order. No member injection
 * follows, so the constructor receives everything the view model is given.
 */
package com.solveren.tise.profile.viewmodel;

import com.solveren.tise.commons.StringResourceProvider;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.repo.UserRepository;
import com.solveren.tise.utils.validator.AuthValidatorUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateUsernameViewModel_Factory implements Factory<UpdateUsernameViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  /**
   * This field holds a Provider of StringResourceProvider. Calling get on it yields the resource
   * provider that the view model receives.
   */
  private final Provider<StringResourceProvider> stringResourceProvider;

  /**
   * This provider supplies the AuthValidatorUtil passed to the view model's constructor. It is not
   * used anywhere else in this factory.
   */
  private final Provider<AuthValidatorUtil> authValidatorUtilProvider;

  public UpdateUsernameViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<AuthValidatorUtil> authValidatorUtilProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.stringResourceProvider = stringResourceProvider;
    this.authValidatorUtilProvider = authValidatorUtilProvider;
  }

  @Override
  public UpdateUsernameViewModel get() {
    // The four providers are resolved in declaration order on each call, so each call returns a
    // new view model. Their order must match the constructor: repository, preferences, strings,
    // validator.
    return newInstance(userRepositoryProvider.get(), userPrefHelperProvider.get(), stringResourceProvider.get(), authValidatorUtilProvider.get());
  }

  public static UpdateUsernameViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<AuthValidatorUtil> authValidatorUtilProvider) {
    return new UpdateUsernameViewModel_Factory(userRepositoryProvider, userPrefHelperProvider, stringResourceProvider, authValidatorUtilProvider);
  }

  /**
   * This helper builds directly from ready dependencies. It is the same constructor call that get
   * makes.
   */
  public static UpdateUsernameViewModel newInstance(UserRepository userRepository,
      UserPrefHelper userPrefHelper, StringResourceProvider stringResourceProvider,
      AuthValidatorUtil authValidatorUtil) {
    return new UpdateUsernameViewModel(userRepository, userPrefHelper, stringResourceProvider, authValidatorUtil);
  }
}
