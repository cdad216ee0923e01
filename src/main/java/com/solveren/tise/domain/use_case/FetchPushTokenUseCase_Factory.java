/*
 * Builds FetchPushTokenUseCase instances for injection from a user preference helper and an
 * UpdatePushTokenUseCase. get asks both providers for a value on each call and passes them to
 * newInstance, which calls the constructor. No result is kept, so each get returns a new use case.
 */
package com.solveren.tise.domain.use_case;

import com.solveren.tise.domain.helpers.UserPrefHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchPushTokenUseCase_Factory implements Factory<FetchPushTokenUseCase> {
  private final Provider<UserPrefHelper> userPrefHelperProvider;

  /**
   * This provider yields another use case, so building FetchPushTokenUseCase also runs whatever
   * construction that provider performs.
   */
  private final Provider<UpdatePushTokenUseCase> updatePushTokenUseCaseProvider;

  public FetchPushTokenUseCase_Factory(Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<UpdatePushTokenUseCase> updatePushTokenUseCaseProvider) {
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.updatePushTokenUseCaseProvider = updatePushTokenUseCaseProvider;
  }

  @Override
  public FetchPushTokenUseCase get() {
    return newInstance(userPrefHelperProvider.get(), updatePushTokenUseCaseProvider.get());
  }

  public static FetchPushTokenUseCase_Factory create(
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<UpdatePushTokenUseCase> updatePushTokenUseCaseProvider) {
    return new FetchPushTokenUseCase_Factory(userPrefHelperProvider, updatePushTokenUseCaseProvider);
  }

  public static FetchPushTokenUseCase newInstance(UserPrefHelper userPrefHelper,
      UpdatePushTokenUseCase updatePushTokenUseCase) {
    return new FetchPushTokenUseCase(userPrefHelper, updatePushTokenUseCase);
  }
}
