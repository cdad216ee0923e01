/*
 * Supplies a MembershipCentreActivity with its dependencies by implementing Dagger's
 * MembersInjector. Providers are held from construction, and their values are only fetched inside
 * injectMembers. That method sets the six fields the activity shares with its base class through
 * BaseAppCompatActivity_MembersInjector. It then sets membershipRepository and moneyFormatter
 * through the two static setters below, which assign package-visible fields on the activity.
 */
package com.solveren.tise.activities;

import com.solveren.tise.commons.money.MoneyFormatter;
import com.solveren.tise.domain.analytics.sprig.SprigTracker;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.managers.session.SessionDataManager;
import com.solveren.tise.domain.repo.MembershipRepository;
import com.solveren.tise.domain.use_case.GetUserMembershipUseCase;
import com.solveren.tise.navigator.applink.IAppLinkParser;
import com.solveren.tise.navigator.appsflyer.IAppsFlyerLinkParser;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MembershipCentreActivity_MembersInjector implements MembersInjector<MembershipCentreActivity> {
  // Final provider fields, assigned once by the constructor, in the same order as its parameters.
  private final Provider<IAppLinkParser> appLinkParserProvider;

  private final Provider<IAppsFlyerLinkParser> appsFlyerLinkParserProvider;

  private final Provider<SessionDataManager> sessionDataManagerProvider;

  private final Provider<SprigTracker> sprigTrackerProvider;

  private final Provider<GetUserMembershipUseCase> getUserMembershipUseCaseProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  private final Provider<MembershipRepository> membershipRepositoryProvider;

  private final Provider<MoneyFormatter> moneyFormatterProvider;

  // The constructor only stores the providers and makes no get() call, so creating the injector
  // builds no dependency.
  public MembershipCentreActivity_MembersInjector(Provider<IAppLinkParser> appLinkParserProvider,
      Provider<IAppsFlyerLinkParser> appsFlyerLinkParserProvider,
      Provider<SessionDataManager> sessionDataManagerProvider,
      Provider<SprigTracker> sprigTrackerProvider,
      Provider<GetUserMembershipUseCase> getUserMembershipUseCaseProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<MembershipRepository> membershipRepositoryProvider,
      Provider<MoneyFormatter> moneyFormatterProvider) {
    this.appLinkParserProvider = appLinkParserProvider;
    this.appsFlyerLinkParserProvider = appsFlyerLinkParserProvider;
    this.sessionDataManagerProvider = sessionDataManagerProvider;
    this.sprigTrackerProvider = sprigTrackerProvider;
    this.getUserMembershipUseCaseProvider = getUserMembershipUseCaseProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.membershipRepositoryProvider = membershipRepositoryProvider;
    this.moneyFormatterProvider = moneyFormatterProvider;
  }

  // Static factory forwarding its eight providers, in order, to the constructor.
  public static MembersInjector<MembershipCentreActivity> create(
      Provider<IAppLinkParser> appLinkParserProvider,
      Provider<IAppsFlyerLinkParser> appsFlyerLinkParserProvider,
      Provider<SessionDataManager> sessionDataManagerProvider,
      Provider<SprigTracker> sprigTrackerProvider,
      Provider<GetUserMembershipUseCase> getUserMembershipUseCaseProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<MembershipRepository> membershipRepositoryProvider,
      Provider<MoneyFormatter> moneyFormatterProvider) {
    return new MembershipCentreActivity_MembersInjector(appLinkParserProvider, appsFlyerLinkParserProvider, sessionDataManagerProvider, sprigTrackerProvider, getUserMembershipUseCaseProvider, userPrefHelperProvider, membershipRepositoryProvider, moneyFormatterProvider);
  }

  // Calls each of the eight providers once per invocation and stores the results unchecked.
  // Repeating the call on one activity overwrites every field with fresh provider output.
  @Override
  public void injectMembers(MembershipCentreActivity instance) {
    // The base-class fields are populated before the two fields declared for this activity.
    BaseAppCompatActivity_MembersInjector.injectAppLinkParser(instance, appLinkParserProvider.get());
    BaseAppCompatActivity_MembersInjector.injectAppsFlyerLinkParser(instance, appsFlyerLinkParserProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionDataManager(instance, sessionDataManagerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSprigTracker(instance, sprigTrackerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectGetUserMembershipUseCase(instance, getUserMembershipUseCaseProvider.get());
    BaseAppCompatActivity_MembersInjector.injectUserPrefHelper(instance, userPrefHelperProvider.get());
    // Order among these two setters has no effect here, since each writes a separate field.
    injectMembershipRepository(instance, membershipRepositoryProvider.get());
    injectMoneyFormatter(instance, moneyFormatterProvider.get());
  }

  // Writes the field directly, which requires membershipRepository on the activity to be visible
  // within the package. It can be used alone to set this one field.
  public static void injectMembershipRepository(MembershipCentreActivity instance,
      MembershipRepository membershipRepository) {
    instance.membershipRepository = membershipRepository;
  }

  // Direct field assignment, like the setter above, with no transformation of the formatter.
  public static void injectMoneyFormatter(MembershipCentreActivity instance,
      MoneyFormatter moneyFormatter) {
    instance.moneyFormatter = moneyFormatter;
  }
}
