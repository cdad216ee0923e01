/*
 * Fills the injected fields of CreateEditPreviewTiseActivity from eight providers. injectMembers
 * first hands six values to BaseAppCompatActivity_MembersInjector's static helpers for the
 * base-activity members. It then sets the activity's own mixpanelTracker and moneyFormatter
 * through this class's two static helpers. The providers are captured once at construction. Every
 * injectMembers call queries each provider again, so an activity receives whatever the providers
 * return at that moment.
 */
package com.solveren.tise.createedit.view;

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

public final class CreateEditPreviewTiseActivity_MembersInjector implements MembersInjector<CreateEditPreviewTiseActivity> {
  private final Provider<IAppLinkParser> appLinkParserProvider;

  private final Provider<IAppsFlyerLinkParser> appsFlyerLinkParserProvider;

  private final Provider<SessionDataManager> sessionDataManagerProvider;

  private final Provider<SprigTracker> sprigTrackerProvider;

  private final Provider<GetUserMembershipUseCase> getUserMembershipUseCaseProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  private final Provider<MixpanelTracker> mixpanelTrackerProvider;

  private final Provider<MoneyFormatter> moneyFormatterProvider;

  /**
   * Parameter order is fixed: six base-activity providers, then the tracker and formatter
   * providers. create() passes them in this same order.
   */
  public CreateEditPreviewTiseActivity_MembersInjector(
      Provider<IAppLinkParser> appLinkParserProvider,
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
   * Returns the injector as MembersInjector so callers depend only on the interface. The providers
   * are stored without null checks, so a null provider fails only when injectMembers runs.
   */
  public static MembersInjector<CreateEditPreviewTiseActivity> create(
      Provider<IAppLinkParser> appLinkParserProvider,
      Provider<IAppsFlyerLinkParser> appsFlyerLinkParserProvider,
      Provider<SessionDataManager> sessionDataManagerProvider,
      Provider<SprigTracker> sprigTrackerProvider,
      Provider<GetUserMembershipUseCase> getUserMembershipUseCaseProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider,
      Provider<MoneyFormatter> moneyFormatterProvider) {
    return new CreateEditPreviewTiseActivity_MembersInjector(appLinkParserProvider, appsFlyerLinkParserProvider, sessionDataManagerProvider, sprigTrackerProvider, getUserMembershipUseCaseProvider, userPrefHelperProvider, mixpanelTrackerProvider, moneyFormatterProvider);
  }

  /**
   * Must run before the activity's code reads any of these fields. A provider that throws partway
   * leaves the earlier fields assigned and the later ones untouched.
   */
  @Override
  public void injectMembers(CreateEditPreviewTiseActivity instance) {
    // The six base-activity values go through the base injector's static helpers, in the same
    // order as the constructor parameters.
    BaseAppCompatActivity_MembersInjector.injectAppLinkParser(instance, appLinkParserProvider.get());
    BaseAppCompatActivity_MembersInjector.injectAppsFlyerLinkParser(instance, appsFlyerLinkParserProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionDataManager(instance, sessionDataManagerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSprigTracker(instance, sprigTrackerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectGetUserMembershipUseCase(instance, getUserMembershipUseCaseProvider.get());
    BaseAppCompatActivity_MembersInjector.injectUserPrefHelper(instance, userPrefHelperProvider.get());
    // Activity-specific fields are set last, after all base-activity members are in place.
    injectMixpanelTracker(instance, mixpanelTrackerProvider.get());
    injectMoneyFormatter(instance, moneyFormatterProvider.get());
  }

  /**
   * Assigns the field directly, which requires it to be non-private. Because the method is static,
   * a ready value can be injected without building this injector or any providers.
   */
  public static void injectMixpanelTracker(CreateEditPreviewTiseActivity instance,
      MixpanelTracker mixpanelTracker) {
    instance.mixpanelTracker = mixpanelTracker;
  }

  /**
   * Same direct assignment for moneyFormatter; whatever value is passed, null included, is stored
   * as is.
   */
  public static void injectMoneyFormatter(CreateEditPreviewTiseActivity instance,
      MoneyFormatter moneyFormatter) {
    instance.moneyFormatter = moneyFormatter;
  }
}
