/*
 * Sets six dependencies on a BaseAppCompatActivity. The constructor, or the equivalent create(),
 * stores one Provider per dependency. injectMembers then asks each provider for an instance and
 * assigns it through the matching static setter, in a fixed order. The setters write the
 * activity's fields directly, so those fields must be visible from this package. They can also be
 * called alone to set a single field without building an injector.
 */
package com.solveren.tise.activities;

import com.solveren.tise.domain.analytics.sprig.SprigTracker;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.managers.session.SessionDataManager;
import com.solveren.tise.domain.use_case.GetUserMembershipUseCase;
import com.solveren.tise.navigator.applink.IAppLinkParser;
import com.solveren.tise.navigator.appsflyer.IAppsFlyerLinkParser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseAppCompatActivity_MembersInjector implements MembersInjector<BaseAppCompatActivity> {
  private final Provider<IAppLinkParser> appLinkParserProvider;

  private final Provider<IAppsFlyerLinkParser> appsFlyerLinkParserProvider;

  private final Provider<SessionDataManager> sessionDataManagerProvider;

  private final Provider<SprigTracker> sprigTrackerProvider;

  private final Provider<GetUserMembershipUseCase> getUserMembershipUseCaseProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  public BaseAppCompatActivity_MembersInjector(
      Provider<IAppLinkParser> appLinkParserProvider,
      Provider<IAppsFlyerLinkParser> appsFlyerLinkParserProvider,
      Provider<SessionDataManager> sessionDataManagerProvider,
      Provider<SprigTracker> sprigTrackerProvider,
      Provider<GetUserMembershipUseCase> getUserMembershipUseCaseProvider,
      Provider<UserPrefHelper> userPrefHelperProvider) {
    this.appLinkParserProvider = appLinkParserProvider;
    this.appsFlyerLinkParserProvider = appsFlyerLinkParserProvider;
    this.sessionDataManagerProvider = sessionDataManagerProvider;
    this.sprigTrackerProvider = sprigTrackerProvider;
    this.getUserMembershipUseCaseProvider = getUserMembershipUseCaseProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
  }

  /**
   * Same as calling the constructor; it is returned as the MembersInjector interface so callers do
   * not depend on this class.
   */
  public static MembersInjector<BaseAppCompatActivity> create(
      Provider<IAppLinkParser> appLinkParserProvider,
      Provider<IAppsFlyerLinkParser> appsFlyerLinkParserProvider,
      Provider<SessionDataManager> sessionDataManagerProvider,
      Provider<SprigTracker> sprigTrackerProvider,
      Provider<GetUserMembershipUseCase> getUserMembershipUseCaseProvider,
      Provider<UserPrefHelper> userPrefHelperProvider) {
    return new BaseAppCompatActivity_MembersInjector(appLinkParserProvider, appsFlyerLinkParserProvider, sessionDataManagerProvider, sprigTrackerProvider, getUserMembershipUseCaseProvider, userPrefHelperProvider);
  }

  /**
   * Each get() runs at injection time, not when the injector is built, so each injection takes
   * whatever instance its provider returns at that moment. Whether that is a fresh or a shared
   * object depends on how the provider is bound.
   */
  @Override
  public void injectMembers(BaseAppCompatActivity instance) {
    injectAppLinkParser(instance, appLinkParserProvider.get());
    injectAppsFlyerLinkParser(instance, appsFlyerLinkParserProvider.get());
    injectSessionDataManager(instance, sessionDataManagerProvider.get());
    injectSprigTracker(instance, sprigTrackerProvider.get());
    injectGetUserMembershipUseCase(instance, getUserMembershipUseCaseProvider.get());
    injectUserPrefHelper(instance, userPrefHelperProvider.get());
  }

  /**
   * The static setters need no injector instance and only assign a field, so they can be reused to
   * set or replace one dependency. No value is checked before it is written.
   */
  public static void injectAppLinkParser(BaseAppCompatActivity instance,
      IAppLinkParser appLinkParser) {
    instance.appLinkParser = appLinkParser;
  }

  public static void injectAppsFlyerLinkParser(BaseAppCompatActivity instance,
      IAppsFlyerLinkParser appsFlyerLinkParser) {
    instance.appsFlyerLinkParser = appsFlyerLinkParser;
  }

  public static void injectSessionDataManager(BaseAppCompatActivity instance,
      SessionDataManager sessionDataManager) {
    instance.sessionDataManager = sessionDataManager;
  }

  public static void injectSprigTracker(BaseAppCompatActivity instance, SprigTracker sprigTracker) {
    instance.sprigTracker = sprigTracker;
  }

  public static void injectGetUserMembershipUseCase(BaseAppCompatActivity instance,
      GetUserMembershipUseCase getUserMembershipUseCase) {
    instance.getUserMembershipUseCase = getUserMembershipUseCase;
  }

  public static void injectUserPrefHelper(BaseAppCompatActivity instance,
      UserPrefHelper userPrefHelper) {
    instance.userPrefHelper = userPrefHelper;
  }
}
