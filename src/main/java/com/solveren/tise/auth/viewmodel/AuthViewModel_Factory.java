/*
 * Creates AuthViewModel instances from an auth repository provider and a user preference helper
 * provider. get reads both providers on every call and passes the values to newInstance, which
 * calls the constructor directly. create is a static alternative to the public constructor.
 */
package com.solveren.tise.auth.viewmodel;

import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.repo.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
  private final Provider<AuthRepository> repositoryProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  public AuthViewModel_Factory(Provider<AuthRepository> repositoryProvider,
      Provider<UserPrefHelper> userPrefHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
  }

  @Override
  public AuthViewModel get() {
    // No members injection follows here, unlike the phone verification and sign-in factories,
    // which also set a ReAuthInterceptor.
    return newInstance(repositoryProvider.get(), userPrefHelperProvider.get());
  }

  public static AuthViewModel_Factory create(Provider<AuthRepository> repositoryProvider,
      Provider<UserPrefHelper> userPrefHelperProvider) {
    return new AuthViewModel_Factory(repositoryProvider, userPrefHelperProvider);
  }

  public static AuthViewModel newInstance(AuthRepository repository,
      UserPrefHelper userPrefHelper) {
    return new AuthViewModel(repository, userPrefHelper);
  }
}
