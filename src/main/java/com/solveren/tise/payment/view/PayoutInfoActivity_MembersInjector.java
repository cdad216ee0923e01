/*
 * Fills the fields of a PayoutInfoActivity from seven providers fixed at construction.
 * injectMembers passes six values to static setters on BaseAppCompatActivity_MembersInjector, then
 * sets the activity's own dateFormatter field through injectDateFormatter. Every provider is asked
 * again on each injectMembers call, so instance sharing depends on each provider. The shape
 * matches the MakePaymentActivity injector; only the last provider differs, here a DateFormatter.
 */
package com.solveren.tise.payment.view;

import com.solveren.tise.activities.BaseAppCompatActivity_MembersInjector;
import com.solveren.tise.domain.analytics.sprig.SprigTracker;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.helpers.dateformat.DateFormatter;
import com.solveren.tise.domain.managers.session.SessionDataManager;
import com.solveren.tise.domain.use_case.GetUserMembershipUseCase;
import com.solveren.tise.navigator.applink.IAppLinkParser;
import com.solveren.tise.navigator.appsflyer.IAppsFlyerLinkParser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayoutInfoActivity_MembersInjector implements MembersInjector<PayoutInfoActivity> {
  private final Provider<IAppLinkParser> appLinkParserProvider;

  private final Provider<IAppsFlyerLinkParser> appsFlyerLinkParserProvider;

  private final Provider<SessionDataManager> sessionDataManagerProvider;

  private final Provider<SprigTracker> sprigTrackerProvider;

  private final Provider<GetUserMembershipUseCase> getUserMembershipUseCaseProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  /**
   * This is the only provider whose value this class assigns itself. The other six go to the
   * base-class injector's setters.
   */
  private final Provider<DateFormatter> dateFormatterProvider;

  public PayoutInfoActivity_MembersInjector(Provider<IAppLinkParser> appLinkParserProvider,
      Provider<IAppsFlyerLinkParser> appsFlyerLinkParserProvider,
      Provider<SessionDataManager> sessionDataManagerProvider,
      Provider<SprigTracker> sprigTrackerProvider,
      Provider<GetUserMembershipUseCase> getUserMembershipUseCaseProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<DateFormatter> dateFormatterProvider) {
    this.appLinkParserProvider = appLinkParserProvider;
    this.appsFlyerLinkParserProvider = appsFlyerLinkParserProvider;
    this.sessionDataManagerProvider = sessionDataManagerProvider;
    this.sprigTrackerProvider = sprigTrackerProvider;
    this.getUserMembershipUseCaseProvider = getUserMembershipUseCaseProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.dateFormatterProvider = dateFormatterProvider;
  }

  /**
   * A static shortcut for the constructor. It returns the instance typed as MembersInjector, so
   * callers depend only on injectMembers.
   */
  public static MembersInjector<PayoutInfoActivity> create(
      Provider<IAppLinkParser> appLinkParserProvider,
      Provider<IAppsFlyerLinkParser> appsFlyerLinkParserProvider,
      Provider<SessionDataManager> sessionDataManagerProvider,
      Provider<SprigTracker> sprigTrackerProvider,
      Provider<GetUserMembershipUseCase> getUserMembershipUseCaseProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<DateFormatter> dateFormatterProvider) {
    return new PayoutInfoActivity_MembersInjector(appLinkParserProvider, appsFlyerLinkParserProvider, sessionDataManagerProvider, sprigTrackerProvider, getUserMembershipUseCaseProvider, userPrefHelperProvider, dateFormatterProvider);
  }

  @Override
  public void injectMembers(PayoutInfoActivity instance) {
    // The shared setters run first, in constructor-parameter order. Each provider's get is called
    // exactly once per injectMembers call.
    BaseAppCompatActivity_MembersInjector.injectAppLinkParser(instance, appLinkParserProvider.get());
    BaseAppCompatActivity_MembersInjector.injectAppsFlyerLinkParser(instance, appsFlyerLinkParserProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionDataManager(instance, sessionDataManagerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSprigTracker(instance, sprigTrackerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectGetUserMembershipUseCase(instance, getUserMembershipUseCaseProvider.get());
    BaseAppCompatActivity_MembersInjector.injectUserPrefHelper(instance, userPrefHelperProvider.get());
    // The DateFormatter is obtained and assigned last, after all six shared setters have run.
    injectDateFormatter(instance, dateFormatterProvider.get());
  }

  /**
   * The method is static, so it can be used without an injector instance. It writes the field with
   * no null check, so a null formatter is stored as given. The field must be visible from this
   * package for the assignment to compile.
   */
  public static void injectDateFormatter(PayoutInfoActivity instance, DateFormatter dateFormatter) {
    instance.dateFormatter = dateFormatter;
  }
}
