/*
 * Creates SearchFiltersBrandViewModel objects for Dagger from four stored Providers:
 * BrandsDataManager, SearchFiltersApiManagerProvider, UserPrefHelper and MixpanelTracker. get
 * resolves all four on each call and forwards them to newInstance, which calls the view model
 * constructor in that order. create only wraps the given providers, so no dependency is fetched
 * until get runs. newInstance serves callers that already hold the four objects.
 */
package com.solveren.tise.search.filters.viewmodel;

import com.solveren.tise.components.MixpanelTracker;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.managers.filters.SearchFiltersApiManagerProvider;
import com.solveren.tise.network.datamanagers.brands.BrandsDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchFiltersBrandViewModel_Factory implements Factory<SearchFiltersBrandViewModel> {
  private final Provider<BrandsDataManager> brandsDataManagerProvider;

  private final Provider<SearchFiltersApiManagerProvider> searchFiltersApiManagerProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  private final Provider<MixpanelTracker> mixpanelTrackerProvider;

  public SearchFiltersBrandViewModel_Factory(
      Provider<BrandsDataManager> brandsDataManagerProvider,
      Provider<SearchFiltersApiManagerProvider> searchFiltersApiManagerProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider) {
    this.brandsDataManagerProvider = brandsDataManagerProvider;
    this.searchFiltersApiManagerProvider = searchFiltersApiManagerProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.mixpanelTrackerProvider = mixpanelTrackerProvider;
  }

  @Override
  public SearchFiltersBrandViewModel get() {
    // Each call yields a distinct view model and queries every provider again, so any reuse of the
    // inputs depends on how those providers are scoped.
    return newInstance(brandsDataManagerProvider.get(), searchFiltersApiManagerProvider.get(), userPrefHelperProvider.get(), mixpanelTrackerProvider.get());
  }

  public static SearchFiltersBrandViewModel_Factory create(
      Provider<BrandsDataManager> brandsDataManagerProvider,
      Provider<SearchFiltersApiManagerProvider> searchFiltersApiManagerProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider) {
    return new SearchFiltersBrandViewModel_Factory(brandsDataManagerProvider, searchFiltersApiManagerProvider, userPrefHelperProvider, mixpanelTrackerProvider);
  }

  public static SearchFiltersBrandViewModel newInstance(BrandsDataManager brandsDataManager,
      SearchFiltersApiManagerProvider searchFiltersApiManagerProvider,
      UserPrefHelper userPrefHelper, MixpanelTracker mixpanelTracker) {
    // Arguments pass through unchecked, so a null reaches the constructor as given.
    return new SearchFiltersBrandViewModel(brandsDataManager, searchFiltersApiManagerProvider, userPrefHelper, mixpanelTracker);
  }
}
