/*
 * Builds HomeViewModel instances for Dagger. Six providers are stored at construction. Each get()
 * call takes one value from every provider and passes them, in constructor order, to newInstance,
 * which calls the HomeViewModel constructor. create is a static alternative to the constructor
 * with the same argument order. Because get() asks every provider again on each call, whether two
 * view models share a dependency depends on how those providers are scoped, not on this class.
 */
package com.solveren.tise.homefeed.viewmodel;

import com.solveren.tise.commons.StringResourceProvider;
import com.solveren.tise.components.MixpanelTracker;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.repo.CardRepository;
import com.solveren.tise.domain.repo.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<UserPrefHelper> userPrefHelperProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<MixpanelTracker> mixpanelTrackerProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<StringResourceProvider> stringResourceProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is resolved until get()
   * runs.
   */
  public HomeViewModel_Factory(Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<StringResourceProvider> stringResourceProvider) {
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.mixpanelTrackerProvider = mixpanelTrackerProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.stringResourceProvider = stringResourceProvider;
  }

  @Override
  public HomeViewModel get() {
    // If any provider's get() throws, no HomeViewModel is built and the exception reaches the
    // caller. The six values are fetched left to right before the constructor runs.
    return newInstance(userPrefHelperProvider.get(), cardRepositoryProvider.get(), userRepositoryProvider.get(), mixpanelTrackerProvider.get(), mainDispatcherProvider.get(), stringResourceProvider.get());
  }

  /**
   * Same argument order as the constructor. All six parameter types differ, so a swapped argument
   * fails to compile instead of silently crossing wires.
   */
  public static HomeViewModel_Factory create(
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<StringResourceProvider> stringResourceProvider) {
    return new HomeViewModel_Factory(userPrefHelperProvider, cardRepositoryProvider, userRepositoryProvider, mixpanelTrackerProvider, mainDispatcherProvider, stringResourceProvider);
  }

  /**
   * Builds a view model straight from ready instances without any providers; get() funnels through
   * here too, so constructor changes need editing in one place.
   */
  public static HomeViewModel newInstance(UserPrefHelper userPrefHelper,
      CardRepository cardRepository, UserRepository userRepository, MixpanelTracker mixpanelTracker,
      CoroutineDispatcher mainDispatcher, StringResourceProvider stringResourceProvider) {
    return new HomeViewModel(userPrefHelper, cardRepository, userRepository, mixpanelTracker, mainDispatcher, stringResourceProvider);
  }
}
