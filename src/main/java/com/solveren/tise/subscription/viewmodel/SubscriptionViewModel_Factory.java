/*
 * Creates SubscriptionViewModel objects for Dagger from four providers: an AppsFlyer event
 * tracker, the subscription repository, and the use cases that create and delete a user
 * subscription. The providers stay unresolved until get() runs. get() then resolves all four and
 * passes the results to newInstance, which calls the constructor with them in the same order.
 */
package com.solveren.tise.subscription.viewmodel;

import com.solveren.tise.components.AppsFlyerEventTracker;
import com.solveren.tise.domain.repo.SubscriptionRepository;
import com.solveren.tise.domain.use_case.subscription.CreateUserSubscriptionUseCase;
import com.solveren.tise.domain.use_case.subscription.DeleteUserSubscriptionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The provider fields are final and set only in the constructor, so one factory always draws from
 * the same four providers.
 */
public final class SubscriptionViewModel_Factory implements Factory<SubscriptionViewModel> {
  private final Provider<AppsFlyerEventTracker> appsFlyerEventTrackerProvider;

  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  private final Provider<CreateUserSubscriptionUseCase> createUserSubscriptionUseCaseProvider;

  private final Provider<DeleteUserSubscriptionUseCase> deleteUserSubscriptionUseCaseProvider;

  public SubscriptionViewModel_Factory(
      Provider<AppsFlyerEventTracker> appsFlyerEventTrackerProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<CreateUserSubscriptionUseCase> createUserSubscriptionUseCaseProvider,
      Provider<DeleteUserSubscriptionUseCase> deleteUserSubscriptionUseCaseProvider) {
    this.appsFlyerEventTrackerProvider = appsFlyerEventTrackerProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.createUserSubscriptionUseCaseProvider = createUserSubscriptionUseCaseProvider;
    this.deleteUserSubscriptionUseCaseProvider = deleteUserSubscriptionUseCaseProvider;
  }

  @Override
  public SubscriptionViewModel get() {
    // Every call resolves all four providers afresh and builds a new view model. Whether the
    // dependencies themselves are shared between view models depends on each provider's own scope,
    // not on this factory.
    return newInstance(appsFlyerEventTrackerProvider.get(), subscriptionRepositoryProvider.get(), createUserSubscriptionUseCaseProvider.get(), deleteUserSubscriptionUseCaseProvider.get());
  }

  /**
   * Only stores the providers and resolves none of them, so no dependency is built until get() is
   * called.
   */
  public static SubscriptionViewModel_Factory create(
      Provider<AppsFlyerEventTracker> appsFlyerEventTrackerProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<CreateUserSubscriptionUseCase> createUserSubscriptionUseCaseProvider,
      Provider<DeleteUserSubscriptionUseCase> deleteUserSubscriptionUseCaseProvider) {
    return new SubscriptionViewModel_Factory(appsFlyerEventTrackerProvider, subscriptionRepositoryProvider, createUserSubscriptionUseCaseProvider, deleteUserSubscriptionUseCaseProvider);
  }

  /**
   * Builds the view model directly from dependencies already at hand, without going through any
   * provider. The arguments must follow the constructor's parameter order.
   */
  public static SubscriptionViewModel newInstance(AppsFlyerEventTracker appsFlyerEventTracker,
      SubscriptionRepository subscriptionRepository,
      CreateUserSubscriptionUseCase createUserSubscriptionUseCase,
      DeleteUserSubscriptionUseCase deleteUserSubscriptionUseCase) {
    return new SubscriptionViewModel(appsFlyerEventTracker, subscriptionRepository, createUserSubscriptionUseCase, deleteUserSubscriptionUseCase);
  }
}
