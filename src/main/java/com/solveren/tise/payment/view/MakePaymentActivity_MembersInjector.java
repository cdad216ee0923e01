/*
 * Fills the fields of a MakePaymentActivity from seven providers fixed at construction.
 * injectMembers passes six values to static setters on BaseAppCompatActivity_MembersInjector, then
 * sets the activity's own stripePaymentIntentHelper field through this class's static setter. Each
 * injectMembers call asks every provider again. Whether the activity gets a shared or a new
 * instance therefore depends only on how each provider behaves. create is a static shortcut for
 * the constructor.
 */
package com.solveren.tise.payment.view;

import com.solveren.tise.activities.BaseAppCompatActivity_MembersInjector;
import com.solveren.tise.domain.analytics.sprig.SprigTracker;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.managers.session.SessionDataManager;
import com.solveren.tise.domain.use_case.GetUserMembershipUseCase;
import com.solveren.tise.navigator.applink.IAppLinkParser;
import com.solveren.tise.navigator.appsflyer.IAppsFlyerLinkParser;
import com.solveren.tise.payment.helpers.payment.StripePaymentIntentHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MakePaymentActivity_MembersInjector implements MembersInjector<MakePaymentActivity> {
  private final Provider<IAppLinkParser> appLinkParserProvider;

  private final Provider<IAppsFlyerLinkParser> appsFlyerLinkParserProvider;

  private final Provider<SessionDataManager> sessionDataManagerProvider;

  private final Provider<SprigTracker> sprigTrackerProvider;

  private final Provider<GetUserMembershipUseCase> getUserMembershipUseCaseProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  /**
   * This is the only provider whose value this class assigns itself. The other six are handed to
   * the base-class injector's setters.
   */
  private final Provider<StripePaymentIntentHelper> stripePaymentIntentHelperProvider;

  public MakePaymentActivity_MembersInjector(Provider<IAppLinkParser> appLinkParserProvider,
      Provider<IAppsFlyerLinkParser> appsFlyerLinkParserProvider,
      Provider<SessionDataManager> sessionDataManagerProvider,
      Provider<SprigTracker> sprigTrackerProvider,
      Provider<GetUserMembershipUseCase> getUserMembershipUseCaseProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<StripePaymentIntentHelper> stripePaymentIntentHelperProvider) {
    this.appLinkParserProvider = appLinkParserProvider;
    this.appsFlyerLinkParserProvider = appsFlyerLinkParserProvider;
    this.sessionDataManagerProvider = sessionDataManagerProvider;
    this.sprigTrackerProvider = sprigTrackerProvider;
    this.getUserMembershipUseCaseProvider = getUserMembershipUseCaseProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.stripePaymentIntentHelperProvider = stripePaymentIntentHelperProvider;
  }

  /**
   * Returns the new instance typed as MembersInjector, so callers depend only on injectMembers.
   * The arguments are passed to the constructor in the same order.
   */
  public static MembersInjector<MakePaymentActivity> create(
      Provider<IAppLinkParser> appLinkParserProvider,
      Provider<IAppsFlyerLinkParser> appsFlyerLinkParserProvider,
      Provider<SessionDataManager> sessionDataManagerProvider,
      Provider<SprigTracker> sprigTrackerProvider,
      Provider<GetUserMembershipUseCase> getUserMembershipUseCaseProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<StripePaymentIntentHelper> stripePaymentIntentHelperProvider) {
    return new MakePaymentActivity_MembersInjector(appLinkParserProvider, appsFlyerLinkParserProvider, sessionDataManagerProvider, sprigTrackerProvider, getUserMembershipUseCaseProvider, userPrefHelperProvider, stripePaymentIntentHelperProvider);
  }

  @Override
  public void injectMembers(MakePaymentActivity instance) {
    // The shared setters run first, in constructor-parameter order. Each provider's get is called
    // exactly once per injectMembers call.
    BaseAppCompatActivity_MembersInjector.injectAppLinkParser(instance, appLinkParserProvider.get());
    BaseAppCompatActivity_MembersInjector.injectAppsFlyerLinkParser(instance, appsFlyerLinkParserProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionDataManager(instance, sessionDataManagerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSprigTracker(instance, sprigTrackerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectGetUserMembershipUseCase(instance, getUserMembershipUseCaseProvider.get());
    BaseAppCompatActivity_MembersInjector.injectUserPrefHelper(instance, userPrefHelperProvider.get());
    // The activity-specific field is set last, after all six shared setters have run.
    injectStripePaymentIntentHelper(instance, stripePaymentIntentHelperProvider.get());
  }

  /**
   * The method is static, so it can be called without an injector instance. It assigns the field
   * directly with no null check, so a null argument is stored as is. The field must be visible
   * from this package for the assignment to compile.
   */
  public static void injectStripePaymentIntentHelper(MakePaymentActivity instance,
      StripePaymentIntentHelper stripePaymentIntentHelper) {
    instance.stripePaymentIntentHelper = stripePaymentIntentHelper;
  }
}
