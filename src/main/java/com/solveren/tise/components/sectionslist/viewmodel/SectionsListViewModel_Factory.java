/*
 * Creates SectionsListViewModel by calling its constructor directly with an UpdateAdLikeManager, a
 * MixpanelTracker, an AppsFlyerEventTracker, a UserPrefHelper and an AdvertRepository. Unlike the
 * module factories, it has no module and no null check. Each get call asks the five providers in
 * constructor order and hands the values to newInstance, which only invokes the constructor, so
 * every call returns a new view model.
 */
package com.solveren.tise.components.sectionslist.viewmodel;

import com.solveren.tise.components.AppsFlyerEventTracker;
import com.solveren.tise.components.MixpanelTracker;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.managers.advert.UpdateAdLikeManager;
import com.solveren.tise.domain.repo.AdvertRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SectionsListViewModel_Factory implements Factory<SectionsListViewModel> {
  private final Provider<UpdateAdLikeManager> updateAdLikeManagerProvider;

  private final Provider<MixpanelTracker> mixpanelTrackerProvider;

  private final Provider<AppsFlyerEventTracker> appsFlyerEventTrackerProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  private final Provider<AdvertRepository> advertRepositoryProvider;

  /**
   * Only keeps the providers; building this factory resolves none of the trackers, managers or
   * repositories.
   */
  public SectionsListViewModel_Factory(Provider<UpdateAdLikeManager> updateAdLikeManagerProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider,
      Provider<AppsFlyerEventTracker> appsFlyerEventTrackerProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<AdvertRepository> advertRepositoryProvider) {
    this.updateAdLikeManagerProvider = updateAdLikeManagerProvider;
    this.mixpanelTrackerProvider = mixpanelTrackerProvider;
    this.appsFlyerEventTrackerProvider = appsFlyerEventTrackerProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.advertRepositoryProvider = advertRepositoryProvider;
  }

  @Override
  public SectionsListViewModel get() {
    // Provider values are taken in the same order as the constructor parameters. This class keeps
    // no view model, so any reuse across calls has to happen outside it.
    return newInstance(updateAdLikeManagerProvider.get(), mixpanelTrackerProvider.get(), appsFlyerEventTrackerProvider.get(), userPrefHelperProvider.get(), advertRepositoryProvider.get());
  }

  public static SectionsListViewModel_Factory create(
      Provider<UpdateAdLikeManager> updateAdLikeManagerProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider,
      Provider<AppsFlyerEventTracker> appsFlyerEventTrackerProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<AdvertRepository> advertRepositoryProvider) {
    return new SectionsListViewModel_Factory(updateAdLikeManagerProvider, mixpanelTrackerProvider, appsFlyerEventTrackerProvider, userPrefHelperProvider, advertRepositoryProvider);
  }

  /**
   * Lets code that already has the five dependencies build the view model without going through
   * providers.
   */
  public static SectionsListViewModel newInstance(UpdateAdLikeManager updateAdLikeManager,
      MixpanelTracker mixpanelTracker, AppsFlyerEventTracker appsFlyerEventTracker,
      UserPrefHelper userPrefHelper, AdvertRepository advertRepository) {
    return new SectionsListViewModel(updateAdLikeManager, mixpanelTracker, appsFlyerEventTracker, userPrefHelper, advertRepository);
  }
}
