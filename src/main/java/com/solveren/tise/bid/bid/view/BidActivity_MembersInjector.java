/*
 * Sets a BidActivity's injected fields after the activity exists. Six of the seven dependencies go
 * through the static setters in BaseAppCompatActivity_MembersInjector, and only the Stripe payment
 * intent helper is set by this class. Each provider is queried once per injectMembers call, so the
 * activity gets whatever instance the provider returns at that moment.
 */
package com.solveren.tise.bid.bid.view;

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

public final class BidActivity_MembersInjector implements MembersInjector<BidActivity> {
  private final Provider<IAppLinkParser> appLinkParserProvider;

  private final Provider<IAppsFlyerLinkParser> appsFlyerLinkParserProvider;

  private final Provider<SessionDataManager> sessionDataManagerProvider;

  private final Provider<SprigTracker> sprigTrackerProvider;

  private final Provider<GetUserMembershipUseCase> getUserMembershipUseCaseProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  /**
   * The only dependency this class writes itself; the other six providers feed base-class setters.
   */
  private final Provider<StripePaymentIntentHelper> stripePaymentIntentHelperProvider;

  /**
   * Every parameter has a distinct type, so passing the providers in the wrong order fails to
   * compile instead of swapping values. The providers are only stored here, not called.
   */
  public BidActivity_MembersInjector(Provider<IAppLinkParser> appLinkParserProvider,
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

  public static MembersInjector<BidActivity> create(
      Provider<IAppLinkParser> appLinkParserProvider,
      Provider<IAppsFlyerLinkParser> appsFlyerLinkParserProvider,
      Provider<SessionDataManager> sessionDataManagerProvider,
      Provider<SprigTracker> sprigTrackerProvider,
      Provider<GetUserMembershipUseCase> getUserMembershipUseCaseProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<StripePaymentIntentHelper> stripePaymentIntentHelperProvider) {
    return new BidActivity_MembersInjector(appLinkParserProvider, appsFlyerLinkParserProvider, sessionDataManagerProvider, sprigTrackerProvider, getUserMembershipUseCaseProvider, userPrefHelperProvider, stripePaymentIntentHelperProvider);
  }

  /**
   * Sets the six base-class fields first and the payment helper last. This method sets only the
   * listed fields, so a dependency added to the base class is not set on BidActivity here unless a
   * matching call is added.
   */
  @Override
  public void injectMembers(BidActivity instance) {
    BaseAppCompatActivity_MembersInjector.injectAppLinkParser(instance, appLinkParserProvider.get());
    BaseAppCompatActivity_MembersInjector.injectAppsFlyerLinkParser(instance, appsFlyerLinkParserProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionDataManager(instance, sessionDataManagerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSprigTracker(instance, sprigTrackerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectGetUserMembershipUseCase(instance, getUserMembershipUseCaseProvider.get());
    BaseAppCompatActivity_MembersInjector.injectUserPrefHelper(instance, userPrefHelperProvider.get());
    injectStripePaymentIntentHelper(instance, stripePaymentIntentHelperProvider.get());
  }

  /**
   * Static, so it can be reused without an injector instance. It assigns the argument as given,
   * and a null is stored as null.
   */
  public static void injectStripePaymentIntentHelper(BidActivity instance,
      StripePaymentIntentHelper stripePaymentIntentHelper) {
    instance.stripePaymentIntentHelper = stripePaymentIntentHelper;
  }
}
