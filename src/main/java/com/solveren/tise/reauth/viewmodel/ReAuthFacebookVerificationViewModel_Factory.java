/*
 * Creates ReAuthFacebookVerificationViewModel instances, each wired to an AuthRepository taken
 * from the stored provider when get runs. The constructor and create only capture that provider;
 * newInstance performs the actual construction.
 */
package com.solveren.tise.reauth.viewmodel;

import com.solveren.tise.domain.repo.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReAuthFacebookVerificationViewModel_Factory implements Factory<ReAuthFacebookVerificationViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public ReAuthFacebookVerificationViewModel_Factory(
      Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public ReAuthFacebookVerificationViewModel get() {
    // The provider is queried on every call, and every call yields a distinct view model.
    return newInstance(authRepositoryProvider.get());
  }

  public static ReAuthFacebookVerificationViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new ReAuthFacebookVerificationViewModel_Factory(authRepositoryProvider);
  }

  public static ReAuthFacebookVerificationViewModel newInstance(AuthRepository authRepository) {
    return new ReAuthFacebookVerificationViewModel(authRepository);
  }
}
