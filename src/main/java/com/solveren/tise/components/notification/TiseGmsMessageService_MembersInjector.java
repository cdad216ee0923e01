/*
 * Sets the push-token use case and the user preference helper on a TiseGmsMessageService.
 * Providers are stored at construction, and injectMembers asks each one for a value and passes it
 * to the matching static setter, which assigns the service field directly. The two setters do not
 * depend on each other, so their order does not matter.
 */
package com.solveren.tise.components.notification;

import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.use_case.UpdatePushTokenUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TiseGmsMessageService_MembersInjector implements MembersInjector<TiseGmsMessageService> {
  private final Provider<UpdatePushTokenUseCase> updatePushTokenUseCaseProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  public TiseGmsMessageService_MembersInjector(
      Provider<UpdatePushTokenUseCase> updatePushTokenUseCaseProvider,
      Provider<UserPrefHelper> userPrefHelperProvider) {
    this.updatePushTokenUseCaseProvider = updatePushTokenUseCaseProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
  }

  /**
   * Static factory with the same two parameters in the same order as the constructor.
   */
  public static MembersInjector<TiseGmsMessageService> create(
      Provider<UpdatePushTokenUseCase> updatePushTokenUseCaseProvider,
      Provider<UserPrefHelper> userPrefHelperProvider) {
    return new TiseGmsMessageService_MembersInjector(updatePushTokenUseCaseProvider, userPrefHelperProvider);
  }

  @Override
  public void injectMembers(TiseGmsMessageService instance) {
    // A provider is asked only when injection runs, never at construction. If the second get()
    // throws, the use case field has already been replaced.
    injectUpdatePushTokenUseCase(instance, updatePushTokenUseCaseProvider.get());
    injectUserPrefHelper(instance, userPrefHelperProvider.get());
  }

  public static void injectUpdatePushTokenUseCase(TiseGmsMessageService instance,
      UpdatePushTokenUseCase updatePushTokenUseCase) {
    // Direct assignment, so the service field must be visible from this package. A repeat call
    // simply overwrites the earlier value.
    instance.updatePushTokenUseCase = updatePushTokenUseCase;
  }

  public static void injectUserPrefHelper(TiseGmsMessageService instance,
      UserPrefHelper userPrefHelper) {
    instance.userPrefHelper = userPrefHelper;
  }
}
