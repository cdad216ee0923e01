/*
 * Creates AdvertSearchFiltersViewModel objects for Dagger from four stored Providers: a
 * SearchFiltersApiManagerProvider, a UserPrefHelper, a CategoriesDataManager and a
 * MixpanelTracker. Each get call resolves all four and forwards them to newInstance, which invokes
 * the view model constructor with them in that order. create builds a new factory around the given
 * providers without resolving any, so nothing is fetched until get runs. newInstance lets callers
 * that already hold the four objects skip the providers.
 */
package com.solveren.tise.search.filters.viewmodel;

import com.solveren.tise.components.MixpanelTracker;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.managers.category.CategoriesDataManager;
import com.solveren.tise.domain.managers.filters.SearchFiltersApiManagerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdvertSearchFiltersViewModel_Factory implements Factory<AdvertSearchFiltersViewModel> {
  private final Provider<SearchFiltersApiManagerProvider> searchFiltersApiManagerProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  private final Provider<CategoriesDataManager> categoriesDataManagerProvider;

  private final Provider<MixpanelTracker> mixpanelTrackerProvider;

  public AdvertSearchFiltersViewModel_Factory(
      Provider<SearchFiltersApiManagerProvider> searchFiltersApiManagerProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<CategoriesDataManager> categoriesDataManagerProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider) {
    this.searchFiltersApiManagerProvider = searchFiltersApiManagerProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.categoriesDataManagerProvider = categoriesDataManagerProvider;
    this.mixpanelTrackerProvider = mixpanelTrackerProvider;
  }

  @Override
  public AdvertSearchFiltersViewModel get() {
    // Every call builds a new view model and calls get on each of the four providers, so any
    // caching of the inputs comes from the providers themselves.
    return newInstance(searchFiltersApiManagerProvider.get(), userPrefHelperProvider.get(), categoriesDataManagerProvider.get(), mixpanelTrackerProvider.get());
  }

  public static AdvertSearchFiltersViewModel_Factory create(
      Provider<SearchFiltersApiManagerProvider> searchFiltersApiManagerProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<CategoriesDataManager> categoriesDataManagerProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider) {
    return new AdvertSearchFiltersViewModel_Factory(searchFiltersApiManagerProvider, userPrefHelperProvider, categoriesDataManagerProvider, mixpanelTrackerProvider);
  }

  public static AdvertSearchFiltersViewModel newInstance(
      SearchFiltersApiManagerProvider searchFiltersApiManagerProvider,
      UserPrefHelper userPrefHelper, CategoriesDataManager categoriesDataManager,
      MixpanelTracker mixpanelTracker) {
    // There are no null checks here; arguments reach the constructor exactly as given.
    return new AdvertSearchFiltersViewModel(searchFiltersApiManagerProvider, userPrefHelper, categoriesDataManager, mixpanelTracker);
  }
}
