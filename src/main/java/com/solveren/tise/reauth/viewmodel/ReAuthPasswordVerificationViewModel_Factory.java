/*
 * Creates ReAuthPasswordVerificationViewModel instances, each given an AuthRepository fetched from
 * the stored provider when get runs. The constructor and create only capture that provider, while
 * newInstance calls the view model's constructor.
 */
package com.solveren.tise.reauth.viewmodel;

import com.solveren.tise.domain.repo.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReAuthPasswordVerificationViewModel_Factory implements Factory<ReAuthPasswordVerificationViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public ReAuthPasswordVerificationViewModel_Factory(
      Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public ReAuthPasswordVerificationViewModel get() {
    // The provider is asked again on each call, and each call returns a new view model.
    return newInstance(authRepositoryProvider.get());
  }

  public static ReAuthPasswordVerificationViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new ReAuthPasswordVerificationViewModel_Factory(authRepositoryProvider);
  }

  public static ReAuthPasswordVerificationViewModel newInstance(AuthRepository authRepository) {
    return new ReAuthPasswordVerificationViewModel(authRepository);
  }
}
