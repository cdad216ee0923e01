/*
 * Fills the injected fields of a DirectShareActivity from seven providers. injectMembers reuses
 * the static setters of BaseAppCompatActivity_MembersInjector for the six dependencies the
 * activity inherits: the link parsers, session data, Sprig tracker, membership use case and user
 * prefs. It then sets the activity's own mixpanelTracker field. Each provider's get() is called
 * once per injectMembers call, in declaration order, so a provider that throws leaves the later
 * fields unset.
 */
package com.solveren.tise.directshare.view;

import com.solveren.tise.activities.BaseAppCompatActivity_MembersInjector;
import com.solveren.tise.components.MixpanelTracker;
import com.solveren.tise.domain.analytics.sprig.SprigTracker;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.managers.session.SessionDataManager;
import com.solveren.tise.domain.use_case.GetUserMembershipUseCase;
import com.solveren.tise.navigator.applink.IAppLinkParser;
import com.solveren.tise.navigator.appsflyer.IAppsFlyerLinkParser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DirectShareActivity_MembersInjector implements MembersInjector<DirectShareActivity> {
  /**
   * There is one provider per injected dependency. The constructor and create() take them in the
   * same order, and injectMembers must keep pairing each provider with its matching setter.
   */
  private final Provider<IAppLinkParser> appLinkParserProvider;

  private final Provider<IAppsFlyerLinkParser> appsFlyerLinkParserProvider;

  private final Provider<SessionDataManager> sessionDataManagerProvider;

  private final Provider<SprigTracker> sprigTrackerProvider;

  private final Provider<GetUserMembershipUseCase> getUserMembershipUseCaseProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  private final Provider<MixpanelTracker> mixpanelTrackerProvider;

  public DirectShareActivity_MembersInjector(Provider<IAppLinkParser> appLinkParserProvider,
      Provider<IAppsFlyerLinkParser> appsFlyerLinkParserProvider,
      Provider<SessionDataManager> sessionDataManagerProvider,
      Provider<SprigTracker> sprigTrackerProvider,
      Provider<GetUserMembershipUseCase> getUserMembershipUseCaseProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider) {
    this.appLinkParserProvider = appLinkParserProvider;
    this.appsFlyerLinkParserProvider = appsFlyerLinkParserProvider;
    this.sessionDataManagerProvider = sessionDataManagerProvider;
    this.sprigTrackerProvider = sprigTrackerProvider;
    this.getUserMembershipUseCaseProvider = getUserMembershipUseCaseProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.mixpanelTrackerProvider = mixpanelTrackerProvider;
  }

  /**
   * Returns the injector typed only as MembersInjector, so callers reach it through injectMembers.
   */
  public static MembersInjector<DirectShareActivity> create(
      Provider<IAppLinkParser> appLinkParserProvider,
      Provider<IAppsFlyerLinkParser> appsFlyerLinkParserProvider,
      Provider<SessionDataManager> sessionDataManagerProvider,
      Provider<SprigTracker> sprigTrackerProvider,
      Provider<GetUserMembershipUseCase> getUserMembershipUseCaseProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider) {
    return new DirectShareActivity_MembersInjector(appLinkParserProvider, appsFlyerLinkParserProvider, sessionDataManagerProvider, sprigTrackerProvider, getUserMembershipUseCaseProvider, userPrefHelperProvider, mixpanelTrackerProvider);
  }

  @Override
  public void injectMembers(DirectShareActivity instance) {
    // These six calls go through BaseAppCompatActivity_MembersInjector, so a new dependency on the
    // base activity also needs a provider field, a constructor and create() parameter, and a
    // matching call here.
    BaseAppCompatActivity_MembersInjector.injectAppLinkParser(instance, appLinkParserProvider.get());
    BaseAppCompatActivity_MembersInjector.injectAppsFlyerLinkParser(instance, appsFlyerLinkParserProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionDataManager(instance, sessionDataManagerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSprigTracker(instance, sprigTrackerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectGetUserMembershipUseCase(instance, getUserMembershipUseCaseProvider.get());
    BaseAppCompatActivity_MembersInjector.injectUserPrefHelper(instance, userPrefHelperProvider.get());
    injectMixpanelTracker(instance, mixpanelTrackerProvider.get());
  }

  /**
   * Writes the field directly, so mixpanelTracker must not be private. The method is static, so a
   * component can set this one field without building the injector.
   */
  public static void injectMixpanelTracker(DirectShareActivity instance,
      MixpanelTracker mixpanelTracker) {
    instance.mixpanelTracker = mixpanelTracker;
  }
}
