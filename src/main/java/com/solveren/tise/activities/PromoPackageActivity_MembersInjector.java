/*
 * Implements Dagger's MembersInjector for PromoPackageActivity. Seven providers are captured at
 * construction and only queried when injectMembers runs. The first six values are handed to
 * BaseAppCompatActivity_MembersInjector for the fields the activity shares with its base class.
 * The seventh, an AppsFlyerEventTracker, is stored through this class's static setter
 * injectAfEventTracker.
 */
package com.solveren.tise.activities;

import com.solveren.tise.components.AppsFlyerEventTracker;
import com.solveren.tise.domain.analytics.sprig.SprigTracker;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.managers.session.SessionDataManager;
import com.solveren.tise.domain.use_case.GetUserMembershipUseCase;
import com.solveren.tise.navigator.applink.IAppLinkParser;
import com.solveren.tise.navigator.appsflyer.IAppsFlyerLinkParser;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PromoPackageActivity_MembersInjector implements MembersInjector<PromoPackageActivity> {
  // Final provider fields, set once by the constructor in parameter order.
  private final Provider<IAppLinkParser> appLinkParserProvider;

  private final Provider<IAppsFlyerLinkParser> appsFlyerLinkParserProvider;

  private final Provider<SessionDataManager> sessionDataManagerProvider;

  private final Provider<SprigTracker> sprigTrackerProvider;

  private final Provider<GetUserMembershipUseCase> getUserMembershipUseCaseProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  private final Provider<AppsFlyerEventTracker> afEventTrackerProvider;

  // The constructor just keeps the seven providers and calls none of them.
  public PromoPackageActivity_MembersInjector(Provider<IAppLinkParser> appLinkParserProvider,
      Provider<IAppsFlyerLinkParser> appsFlyerLinkParserProvider,
      Provider<SessionDataManager> sessionDataManagerProvider,
      Provider<SprigTracker> sprigTrackerProvider,
      Provider<GetUserMembershipUseCase> getUserMembershipUseCaseProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<AppsFlyerEventTracker> afEventTrackerProvider) {
    this.appLinkParserProvider = appLinkParserProvider;
    this.appsFlyerLinkParserProvider = appsFlyerLinkParserProvider;
    this.sessionDataManagerProvider = sessionDataManagerProvider;
    this.sprigTrackerProvider = sprigTrackerProvider;
    this.getUserMembershipUseCaseProvider = getUserMembershipUseCaseProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.afEventTrackerProvider = afEventTrackerProvider;
  }

  // Static factory returning a new injector built from the same seven providers in the same order.
  public static MembersInjector<PromoPackageActivity> create(
      Provider<IAppLinkParser> appLinkParserProvider,
      Provider<IAppsFlyerLinkParser> appsFlyerLinkParserProvider,
      Provider<SessionDataManager> sessionDataManagerProvider,
      Provider<SprigTracker> sprigTrackerProvider,
      Provider<GetUserMembershipUseCase> getUserMembershipUseCaseProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<AppsFlyerEventTracker> afEventTrackerProvider) {
    return new PromoPackageActivity_MembersInjector(appLinkParserProvider, appsFlyerLinkParserProvider, sessionDataManagerProvider, sprigTrackerProvider, getUserMembershipUseCaseProvider, userPrefHelperProvider, afEventTrackerProvider);
  }

  // Fetches one value from each provider per call and stores it without a null check. Calling it
  // again on the same activity overwrites the fields.
  @Override
  public void injectMembers(PromoPackageActivity instance) {
    BaseAppCompatActivity_MembersInjector.injectAppLinkParser(instance, appLinkParserProvider.get());
    BaseAppCompatActivity_MembersInjector.injectAppsFlyerLinkParser(instance, appsFlyerLinkParserProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionDataManager(instance, sessionDataManagerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSprigTracker(instance, sprigTrackerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectGetUserMembershipUseCase(instance, getUserMembershipUseCaseProvider.get());
    BaseAppCompatActivity_MembersInjector.injectUserPrefHelper(instance, userPrefHelperProvider.get());
    // Runs after the six base-class setters.
    injectAfEventTracker(instance, afEventTrackerProvider.get());
  }

  // Assigns afEventTracker directly on the activity, which therefore needs package visibility. It
  // can be called on its own to set only this field.
  public static void injectAfEventTracker(PromoPackageActivity instance,
      AppsFlyerEventTracker afEventTracker) {
    instance.afEventTracker = afEventTracker;
  }
}
