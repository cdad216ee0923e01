/*
 * Fills the injectable fields of a SimilarSoldAdsActivity from eight Providers kept since
 * construction. injectMembers asks each Provider for its value at call time. It passes the first
 * six values to the static setters of BaseAppCompatActivity_MembersInjector and then assigns the
 * MixpanelTracker and the MoneyFormatter through this class's own static setters. Base-class
 * members always come first, followed by the tracker and then the formatter. Each call of
 * injectMembers calls get() again, so whether instances are shared between activities depends on
 * how each Provider is scoped.
 */
package com.solveren.tise.similarsoldads.view;

import com.solveren.tise.activities.BaseAppCompatActivity_MembersInjector;
import com.solveren.tise.commons.money.MoneyFormatter;
import com.solveren.tise.components.MixpanelTracker;
import com.solveren.tise.domain.analytics.sprig.SprigTracker;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.managers.session.SessionDataManager;
import com.solveren.tise.domain.use_case.GetUserMembershipUseCase;
import com.solveren.tise.navigator.applink.IAppLinkParser;
import com.solveren.tise.navigator.appsflyer.IAppsFlyerLinkParser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SimilarSoldAdsActivity_MembersInjector implements MembersInjector<SimilarSoldAdsActivity> {
  /**
   * None of the Provider fields is called until injectMembers runs, so building this injector
   * creates no dependencies.
   */
  private final Provider<IAppLinkParser> appLinkParserProvider;

  private final Provider<IAppsFlyerLinkParser> appsFlyerLinkParserProvider;

  private final Provider<SessionDataManager> sessionDataManagerProvider;

  private final Provider<SprigTracker> sprigTrackerProvider;

  private final Provider<GetUserMembershipUseCase> getUserMembershipUseCaseProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  /**
   * Only this Provider and the MoneyFormatter one feed fields declared on SimilarSoldAdsActivity
   * itself; the other six go to base-class fields.
   */
  private final Provider<MixpanelTracker> mixpanelTrackerProvider;

  private final Provider<MoneyFormatter> moneyFormatterProvider;

  /**
   * Stores the eight Providers as given, without calling or null-checking them; a null Provider
   * fails with a NullPointerException only inside injectMembers.
   */
  public SimilarSoldAdsActivity_MembersInjector(Provider<IAppLinkParser> appLinkParserProvider,
      Provider<IAppsFlyerLinkParser> appsFlyerLinkParserProvider,
      Provider<SessionDataManager> sessionDataManagerProvider,
      Provider<SprigTracker> sprigTrackerProvider,
      Provider<GetUserMembershipUseCase> getUserMembershipUseCaseProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider,
      Provider<MoneyFormatter> moneyFormatterProvider) {
    this.appLinkParserProvider = appLinkParserProvider;
    this.appsFlyerLinkParserProvider = appsFlyerLinkParserProvider;
    this.sessionDataManagerProvider = sessionDataManagerProvider;
    this.sprigTrackerProvider = sprigTrackerProvider;
    this.getUserMembershipUseCaseProvider = getUserMembershipUseCaseProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.mixpanelTrackerProvider = mixpanelTrackerProvider;
    this.moneyFormatterProvider = moneyFormatterProvider;
  }

  /**
   * Static counterpart of the constructor that takes the same eight Providers in the same order
   * and returns the injector typed as the MembersInjector interface.
   */
  public static MembersInjector<SimilarSoldAdsActivity> create(
      Provider<IAppLinkParser> appLinkParserProvider,
      Provider<IAppsFlyerLinkParser> appsFlyerLinkParserProvider,
      Provider<SessionDataManager> sessionDataManagerProvider,
      Provider<SprigTracker> sprigTrackerProvider,
      Provider<GetUserMembershipUseCase> getUserMembershipUseCaseProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider,
      Provider<MoneyFormatter> moneyFormatterProvider) {
    return new SimilarSoldAdsActivity_MembersInjector(appLinkParserProvider, appsFlyerLinkParserProvider, sessionDataManagerProvider, sprigTrackerProvider, getUserMembershipUseCaseProvider, userPrefHelperProvider, mixpanelTrackerProvider, moneyFormatterProvider);
  }

  /**
   * The order is fixed; if any get() throws, the fields assigned before it stay set and the rest
   * remain unassigned.
   */
  @Override
  public void injectMembers(SimilarSoldAdsActivity instance) {
    BaseAppCompatActivity_MembersInjector.injectAppLinkParser(instance, appLinkParserProvider.get());
    BaseAppCompatActivity_MembersInjector.injectAppsFlyerLinkParser(instance, appsFlyerLinkParserProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionDataManager(instance, sessionDataManagerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSprigTracker(instance, sprigTrackerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectGetUserMembershipUseCase(instance, getUserMembershipUseCaseProvider.get());
    BaseAppCompatActivity_MembersInjector.injectUserPrefHelper(instance, userPrefHelperProvider.get());
    // Subclass members follow the base-class ones, with the tracker set before the formatter.
    injectMixpanelTracker(instance, mixpanelTrackerProvider.get());
    injectMoneyFormatter(instance, moneyFormatterProvider.get());
  }

  /**
   * Writes the field directly, so mixpanelTracker must be visible within this package; the method
   * can also assign the tracker on its own, for example with a substitute instance.
   */
  public static void injectMixpanelTracker(SimilarSoldAdsActivity instance,
      MixpanelTracker mixpanelTracker) {
    instance.mixpanelTracker = mixpanelTracker;
  }

  /**
   * Writes moneyFormatter directly, with the same visibility need as the tracker setter, and can
   * be called alone without running the full injectMembers sequence.
   */
  public static void injectMoneyFormatter(SimilarSoldAdsActivity instance,
      MoneyFormatter moneyFormatter) {
    instance.moneyFormatter = moneyFormatter;
  }
}
