/*
 * Assembles CashStoreViewModel for Dagger from eight providers: two event trackers, the cash store
 * repository, user preferences, unseen-count data, two prompt use cases and a coroutine
 * dispatcher. The constructor and create() only store the providers. Each get() resolves all eight
 * and forwards them to newInstance, which calls the view model constructor. Adding or removing a
 * view model dependency means changing the field list, both constructors, create(), get() and
 * newInstance together, keeping the same order in each.
 */
package com.solveren.tise.cashstore.viewmodel;

import com.solveren.tise.components.AppsFlyerEventTracker;
import com.solveren.tise.components.MixpanelTracker;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.managers.UnseenCountsDataManager;
import com.solveren.tise.domain.repo.CashStoreRepository;
import com.solveren.tise.domain.use_case.prompts.DismissPromptUseCase;
import com.solveren.tise.domain.use_case.prompts.HandlePromptActionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CashStoreViewModel_Factory implements Factory<CashStoreViewModel> {
  /**
   * Only providers are held, never resolved values, so each get() can receive fresh or scoped
   * instances depending on each binding.
   */
  private final Provider<AppsFlyerEventTracker> appsFlyerAppsFlyerEventTrackerProvider;

  private final Provider<MixpanelTracker> mixpanelTrackerProvider;

  private final Provider<CashStoreRepository> cashStoreRepositoryProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  private final Provider<UnseenCountsDataManager> unseenCountManagerProvider;

  private final Provider<HandlePromptActionUseCase> handlePromptActionUseCaseProvider;

  private final Provider<DismissPromptUseCase> dismissPromptUseCaseProvider;

  /**
   * Supplies the dispatcher passed as the last constructor argument. Which dispatcher this is
   * depends entirely on the binding behind this provider.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  /**
   * Stores the providers without calling any of them, so building this factory creates none of the
   * view model's dependencies.
   */
  public CashStoreViewModel_Factory(
      Provider<AppsFlyerEventTracker> appsFlyerAppsFlyerEventTrackerProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider,
      Provider<CashStoreRepository> cashStoreRepositoryProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<UnseenCountsDataManager> unseenCountManagerProvider,
      Provider<HandlePromptActionUseCase> handlePromptActionUseCaseProvider,
      Provider<DismissPromptUseCase> dismissPromptUseCaseProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.appsFlyerAppsFlyerEventTrackerProvider = appsFlyerAppsFlyerEventTrackerProvider;
    this.mixpanelTrackerProvider = mixpanelTrackerProvider;
    this.cashStoreRepositoryProvider = cashStoreRepositoryProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.unseenCountManagerProvider = unseenCountManagerProvider;
    this.handlePromptActionUseCaseProvider = handlePromptActionUseCaseProvider;
    this.dismissPromptUseCaseProvider = dismissPromptUseCaseProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public CashStoreViewModel get() {
    // The arguments are positional and follow newInstance's parameter list exactly. For example,
    // the repository provider is read third because newInstance takes the repository as its third
    // argument. A call to get() creates a new view model every time and holds no reference to it.
    return newInstance(appsFlyerAppsFlyerEventTrackerProvider.get(), mixpanelTrackerProvider.get(), cashStoreRepositoryProvider.get(), userPrefHelperProvider.get(), unseenCountManagerProvider.get(), handlePromptActionUseCaseProvider.get(), dismissPromptUseCaseProvider.get(), mainDispatcherProvider.get());
  }

  /**
   * Creates a new factory on each call. This differs from the parameterless factories in this
   * package, which hand out a single shared instance.
   */
  public static CashStoreViewModel_Factory create(
      Provider<AppsFlyerEventTracker> appsFlyerAppsFlyerEventTrackerProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider,
      Provider<CashStoreRepository> cashStoreRepositoryProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<UnseenCountsDataManager> unseenCountManagerProvider,
      Provider<HandlePromptActionUseCase> handlePromptActionUseCaseProvider,
      Provider<DismissPromptUseCase> dismissPromptUseCaseProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new CashStoreViewModel_Factory(appsFlyerAppsFlyerEventTrackerProvider, mixpanelTrackerProvider, cashStoreRepositoryProvider, userPrefHelperProvider, unseenCountManagerProvider, handlePromptActionUseCaseProvider, dismissPromptUseCaseProvider, mainDispatcherProvider);
  }

  /**
   * Builds the view model from values that are already resolved. Callers can pass concrete
   * instances, such as a specific dispatcher, without wrapping them in providers.
   */
  public static CashStoreViewModel newInstance(AppsFlyerEventTracker appsFlyerEventTracker,
      MixpanelTracker mixpanelTracker, CashStoreRepository cashStoreRepository,
      UserPrefHelper userPrefHelper, UnseenCountsDataManager unseenCountManager,
      HandlePromptActionUseCase handlePromptActionUseCase,
      DismissPromptUseCase dismissPromptUseCase, CoroutineDispatcher mainDispatcher) {
    return new CashStoreViewModel(appsFlyerEventTracker, mixpanelTracker, cashStoreRepository, userPrefHelper, unseenCountManager, handlePromptActionUseCase, dismissPromptUseCase, mainDispatcher);
  }
}
