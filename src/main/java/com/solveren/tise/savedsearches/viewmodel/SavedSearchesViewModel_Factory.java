/*
 * Builds SavedSearchesViewModel instances from six injected providers. The constructor stores the
 * providers, get() resolves one value from each and passes them to newInstance, and newInstance
 * calls the view model constructor with the same six arguments in the same order. create() is the
 * static way to build the factory, and newInstance lets callers that already hold resolved
 * dependencies construct the view model without providers.
 */
package com.solveren.tise.savedsearches.viewmodel;

import com.solveren.tise.components.MixpanelTracker;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.managers.category.CategoriesDataManager;
import com.solveren.tise.domain.repo.AdvertRepository;
import com.solveren.tise.domain.repo.SavedSearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SavedSearchesViewModel_Factory implements Factory<SavedSearchesViewModel> {
  /**
   * Each field holds a provider rather than a value, so dependencies are resolved on every get()
   * call, not when the factory is built.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<SavedSearchRepository> savedSearchesRepositoryProvider;

  private final Provider<AdvertRepository> advertRepositoryProvider;

  private final Provider<CategoriesDataManager> categoriesDataManagerProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  private final Provider<MixpanelTracker> mixpanelTrackerProvider;

  public SavedSearchesViewModel_Factory(Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<SavedSearchRepository> savedSearchesRepositoryProvider,
      Provider<AdvertRepository> advertRepositoryProvider,
      Provider<CategoriesDataManager> categoriesDataManagerProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider) {
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.savedSearchesRepositoryProvider = savedSearchesRepositoryProvider;
    this.advertRepositoryProvider = advertRepositoryProvider;
    this.categoriesDataManagerProvider = categoriesDataManagerProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.mixpanelTrackerProvider = mixpanelTrackerProvider;
  }

  /**
   * Resolves all six providers once, left to right from dispatcher to tracker, then constructs a
   * new view model. If one provider throws, the providers after it are not called and no view
   * model is created.
   */
  @Override
  public SavedSearchesViewModel get() {
    return newInstance(mainDispatcherProvider.get(), savedSearchesRepositoryProvider.get(), advertRepositoryProvider.get(), categoriesDataManagerProvider.get(), userPrefHelperProvider.get(), mixpanelTrackerProvider.get());
  }

  public static SavedSearchesViewModel_Factory create(
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<SavedSearchRepository> savedSearchesRepositoryProvider,
      Provider<AdvertRepository> advertRepositoryProvider,
      Provider<CategoriesDataManager> categoriesDataManagerProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider) {
    return new SavedSearchesViewModel_Factory(mainDispatcherProvider, savedSearchesRepositoryProvider, advertRepositoryProvider, categoriesDataManagerProvider, userPrefHelperProvider, mixpanelTrackerProvider);
  }

  /**
   * The argument order mirrors the view model constructor. Adding a dependency means extending the
   * constructor, this method, create(), the fields and get() together.
   */
  public static SavedSearchesViewModel newInstance(CoroutineDispatcher mainDispatcher,
      SavedSearchRepository savedSearchesRepository, AdvertRepository advertRepository,
      CategoriesDataManager categoriesDataManager, UserPrefHelper userPrefHelper,
      MixpanelTracker mixpanelTracker) {
    return new SavedSearchesViewModel(mainDispatcher, savedSearchesRepository, advertRepository, categoriesDataManager, userPrefHelper, mixpanelTracker);
  }
}
