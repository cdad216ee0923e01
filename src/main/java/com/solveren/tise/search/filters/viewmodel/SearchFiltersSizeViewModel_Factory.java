/*
 * Builds SearchFiltersSizeViewModel instances for Dagger. The factory keeps the four providers it
 * was constructed with. Each get() call pulls one value from every provider and passes them, in a
 * fixed order, to the view model's constructor. The static create and newInstance methods let
 * other wiring code build the factory, or the view model itself, without holding a factory
 * instance.
 */
package com.solveren.tise.search.filters.viewmodel;

import com.solveren.tise.components.MixpanelTracker;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.managers.category.CategoriesDataManager;
import com.solveren.tise.domain.managers.filters.SearchFiltersApiManagerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchFiltersSizeViewModel_Factory implements Factory<SearchFiltersSizeViewModel> {
  /**
   * The providers are stored rather than resolved, so each dependency is fetched at every get()
   * call. Whether that returns a new object or a shared one is decided by the provider's own
   * binding.
   */
  private final Provider<CategoriesDataManager> categoriesDataManagerProvider;

  private final Provider<SearchFiltersApiManagerProvider> searchFiltersApiManagerProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  private final Provider<MixpanelTracker> mixpanelTrackerProvider;

  public SearchFiltersSizeViewModel_Factory(
      Provider<CategoriesDataManager> categoriesDataManagerProvider,
      Provider<SearchFiltersApiManagerProvider> searchFiltersApiManagerProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider) {
    this.categoriesDataManagerProvider = categoriesDataManagerProvider;
    this.searchFiltersApiManagerProvider = searchFiltersApiManagerProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.mixpanelTrackerProvider = mixpanelTrackerProvider;
  }

  @Override
  public SearchFiltersSizeViewModel get() {
    // Each provider is called once per get(), left to right. If a provider throws, construction
    // stops before the later providers are touched.
    return newInstance(categoriesDataManagerProvider.get(), searchFiltersApiManagerProvider.get(), userPrefHelperProvider.get(), mixpanelTrackerProvider.get());
  }

  public static SearchFiltersSizeViewModel_Factory create(
      Provider<CategoriesDataManager> categoriesDataManagerProvider,
      Provider<SearchFiltersApiManagerProvider> searchFiltersApiManagerProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider) {
    return new SearchFiltersSizeViewModel_Factory(categoriesDataManagerProvider, searchFiltersApiManagerProvider, userPrefHelperProvider, mixpanelTrackerProvider);
  }

  public static SearchFiltersSizeViewModel newInstance(
      CategoriesDataManager categoriesDataManager,
      SearchFiltersApiManagerProvider searchFiltersApiManagerProvider,
      UserPrefHelper userPrefHelper, MixpanelTracker mixpanelTracker) {
    // This is the one place that calls the view model's constructor. Any change to that
    // constructor's parameters must be mirrored here, in get() and in create().
    return new SearchFiltersSizeViewModel(categoriesDataManager, searchFiltersApiManagerProvider, userPrefHelper, mixpanelTracker);
  }
}
