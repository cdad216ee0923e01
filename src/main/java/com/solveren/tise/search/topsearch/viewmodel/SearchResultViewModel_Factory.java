/*
 * Builds SearchResultViewModel instances for Dagger from five providers: search repository,
 * location manager, string resources, tracker and recent-search deletion use case. The providers
 * are captured once at construction. Each get() call resolves all five and hands them to
 * newInstance, which calls the view model's constructor. The static create method builds the
 * factory from providers without going through the constructor directly.
 */
package com.solveren.tise.search.topsearch.viewmodel;

import com.solveren.tise.commons.StringResourceProvider;
import com.solveren.tise.components.LocationManager;
import com.solveren.tise.components.MixpanelTracker;
import com.solveren.tise.domain.repo.SearchRepository;
import com.solveren.tise.domain.use_case.DeleteRecentSearchUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchResultViewModel_Factory implements Factory<SearchResultViewModel> {
  /**
   * The stored providers are resolved only inside get(). Building the factory therefore creates
   * none of the dependencies, and each get() call may receive new or shared objects depending on
   * each binding.
   */
  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<StringResourceProvider> stringResourceProvider;

  private final Provider<MixpanelTracker> mixpanelTrackerProvider;

  private final Provider<DeleteRecentSearchUseCase> deleteRecentSearchUseCaseProvider;

  public SearchResultViewModel_Factory(Provider<SearchRepository> searchRepositoryProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider,
      Provider<DeleteRecentSearchUseCase> deleteRecentSearchUseCaseProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.stringResourceProvider = stringResourceProvider;
    this.mixpanelTrackerProvider = mixpanelTrackerProvider;
    this.deleteRecentSearchUseCaseProvider = deleteRecentSearchUseCaseProvider;
  }

  @Override
  public SearchResultViewModel get() {
    // The providers are resolved left to right, one call each. If any of them throws, no view
    // model is built and the later providers are never called.
    return newInstance(searchRepositoryProvider.get(), locationManagerProvider.get(), stringResourceProvider.get(), mixpanelTrackerProvider.get(), deleteRecentSearchUseCaseProvider.get());
  }

  public static SearchResultViewModel_Factory create(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider,
      Provider<DeleteRecentSearchUseCase> deleteRecentSearchUseCaseProvider) {
    return new SearchResultViewModel_Factory(searchRepositoryProvider, locationManagerProvider, stringResourceProvider, mixpanelTrackerProvider, deleteRecentSearchUseCaseProvider);
  }

  public static SearchResultViewModel newInstance(SearchRepository searchRepository,
      LocationManager locationManager, StringResourceProvider stringResourceProvider,
      MixpanelTracker mixpanelTracker, DeleteRecentSearchUseCase deleteRecentSearchUseCase) {
    // The argument order must match the SearchResultViewModel constructor. The five parameter
    // types all differ, so a reordering here would fail to compile rather than silently swap
    // values.
    return new SearchResultViewModel(searchRepository, locationManager, stringResourceProvider, mixpanelTracker, deleteRecentSearchUseCase);
  }
}
