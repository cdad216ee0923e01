/*
 * Fills a PayoutsActivity's injected fields from seven providers handed in at construction. Each
 * injectMembers call asks every provider for a value. Six of those values go to the static helpers
 * of BaseAppCompatActivity_MembersInjector, which assign them. The seventh, the date formatter, is
 * written by this class's own injectDateFormatter. The static create builds the injector. The
 * static injectDateFormatter lets a caller set that one field without building the injector.
 */
package com.solveren.tise.payment.view.payouts;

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

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PayoutsActivity_MembersInjector implements MembersInjector<PayoutsActivity> {
  // Providers are kept rather than their values, so each injectMembers call fetches its results at
  // that moment instead of reusing values taken at construction.
  private final Provider<IAppLinkParser> appLinkParserProvider;

  private final Provider<IAppsFlyerLinkParser> appsFlyerLinkParserProvider;

  private final Provider<SessionDataManager> sessionDataManagerProvider;

  private final Provider<SprigTracker> sprigTrackerProvider;

  private final Provider<GetUserMembershipUseCase> getUserMembershipUseCaseProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  private final Provider<DateFormatter> dateFormatterProvider;

  // Parameter order matches the order in which create forwards its arguments; reordering one
  // without the other would silently swap providers of different types only if their types
  // matched, which here they do not.
  public PayoutsActivity_MembersInjector(Provider<IAppLinkParser> appLinkParserProvider,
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

  public static MembersInjector<PayoutsActivity> create(
      Provider<IAppLinkParser> appLinkParserProvider,
      Provider<IAppsFlyerLinkParser> appsFlyerLinkParserProvider,
      Provider<SessionDataManager> sessionDataManagerProvider,
      Provider<SprigTracker> sprigTrackerProvider,
      Provider<GetUserMembershipUseCase> getUserMembershipUseCaseProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<DateFormatter> dateFormatterProvider) {
    return new PayoutsActivity_MembersInjector(appLinkParserProvider, appsFlyerLinkParserProvider, sessionDataManagerProvider, sprigTrackerProvider, getUserMembershipUseCaseProvider, userPrefHelperProvider, dateFormatterProvider);
  }

  // Calling this twice on one activity overwrites every field with newly fetched values. If a
  // provider throws, the assignments already made stay in place and the later ones never happen.
  @Override
  public void injectMembers(PayoutsActivity instance) {
    BaseAppCompatActivity_MembersInjector.injectAppLinkParser(instance, appLinkParserProvider.get());
    BaseAppCompatActivity_MembersInjector.injectAppsFlyerLinkParser(instance, appsFlyerLinkParserProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionDataManager(instance, sessionDataManagerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSprigTracker(instance, sprigTrackerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectGetUserMembershipUseCase(instance, getUserMembershipUseCaseProvider.get());
    BaseAppCompatActivity_MembersInjector.injectUserPrefHelper(instance, userPrefHelperProvider.get());
    // This is the only field this class assigns itself; the other six are delegated so that the
    // base activity's assignment code is reused rather than repeated.
    injectDateFormatter(instance, dateFormatterProvider.get());
  }

  // The field is written directly, so PayoutsActivity.dateFormatter must stay visible within this
  // package; making it private would stop this line compiling. A null argument is stored without
  // any check.
  public static void injectDateFormatter(PayoutsActivity instance, DateFormatter dateFormatter) {
    instance.dateFormatter = dateFormatter;
  }
}
