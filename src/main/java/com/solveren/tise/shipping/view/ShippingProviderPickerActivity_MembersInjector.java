/*
 * Fills the injectable fields of a ShippingProviderPickerActivity from seven Providers that are
 * held from construction on. injectMembers asks each Provider for a value only when it runs. It
 * hands six of those values to the static setters of BaseAppCompatActivity_MembersInjector and
 * then stores the MoneyFormatter through its own injectMoneyFormatter. Base-class fields are
 * always set before the subclass field. Every call of injectMembers calls get() again, so whether
 * two activities share an instance depends on each Provider's own scoping.
 */
package com.solveren.tise.shipping.view;

import com.solveren.tise.activities.BaseAppCompatActivity_MembersInjector;
import com.solveren.tise.commons.money.MoneyFormatter;
import com.solveren.tise.domain.analytics.sprig.SprigTracker;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.managers.session.SessionDataManager;
import com.solveren.tise.domain.use_case.GetUserMembershipUseCase;
import com.solveren.tise.navigator.applink.IAppLinkParser;
import com.solveren.tise.navigator.appsflyer.IAppsFlyerLinkParser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShippingProviderPickerActivity_MembersInjector implements MembersInjector<ShippingProviderPickerActivity> {
  /**
   * The Provider fields are read only in injectMembers, so building the injector creates none of
   * the dependencies.
   */
  private final Provider<IAppLinkParser> appLinkParserProvider;

  private final Provider<IAppsFlyerLinkParser> appsFlyerLinkParserProvider;

  private final Provider<SessionDataManager> sessionDataManagerProvider;

  private final Provider<SprigTracker> sprigTrackerProvider;

  private final Provider<GetUserMembershipUseCase> getUserMembershipUseCaseProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  private final Provider<MoneyFormatter> moneyFormatterProvider;

  /**
   * Keeps the Providers without calling them and does no null check; a null Provider surfaces only
   * as a NullPointerException once injectMembers reaches it.
   */
  public ShippingProviderPickerActivity_MembersInjector(
      Provider<IAppLinkParser> appLinkParserProvider,
      Provider<IAppsFlyerLinkParser> appsFlyerLinkParserProvider,
      Provider<SessionDataManager> sessionDataManagerProvider,
      Provider<SprigTracker> sprigTrackerProvider,
      Provider<GetUserMembershipUseCase> getUserMembershipUseCaseProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<MoneyFormatter> moneyFormatterProvider) {
    this.appLinkParserProvider = appLinkParserProvider;
    this.appsFlyerLinkParserProvider = appsFlyerLinkParserProvider;
    this.sessionDataManagerProvider = sessionDataManagerProvider;
    this.sprigTrackerProvider = sprigTrackerProvider;
    this.getUserMembershipUseCaseProvider = getUserMembershipUseCaseProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.moneyFormatterProvider = moneyFormatterProvider;
  }

  /**
   * Static counterpart of the constructor, returning the injector typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<ShippingProviderPickerActivity> create(
      Provider<IAppLinkParser> appLinkParserProvider,
      Provider<IAppsFlyerLinkParser> appsFlyerLinkParserProvider,
      Provider<SessionDataManager> sessionDataManagerProvider,
      Provider<SprigTracker> sprigTrackerProvider,
      Provider<GetUserMembershipUseCase> getUserMembershipUseCaseProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<MoneyFormatter> moneyFormatterProvider) {
    return new ShippingProviderPickerActivity_MembersInjector(appLinkParserProvider, appsFlyerLinkParserProvider, sessionDataManagerProvider, sprigTrackerProvider, getUserMembershipUseCaseProvider, userPrefHelperProvider, moneyFormatterProvider);
  }

  @Override
  public void injectMembers(ShippingProviderPickerActivity instance) {
    // Runs in a fixed order; if a Provider throws partway through, the fields set earlier stay set
    // and the later ones stay unassigned.
    BaseAppCompatActivity_MembersInjector.injectAppLinkParser(instance, appLinkParserProvider.get());
    BaseAppCompatActivity_MembersInjector.injectAppsFlyerLinkParser(instance, appsFlyerLinkParserProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionDataManager(instance, sessionDataManagerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSprigTracker(instance, sprigTrackerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectGetUserMembershipUseCase(instance, getUserMembershipUseCaseProvider.get());
    BaseAppCompatActivity_MembersInjector.injectUserPrefHelper(instance, userPrefHelperProvider.get());
    // The subclass field comes last, after every base-class member is in place.
    injectMoneyFormatter(instance, moneyFormatterProvider.get());
  }

  /**
   * Assigns the field directly, so moneyFormatter must not be private in
   * ShippingProviderPickerActivity; the method can also set just the formatter without the other
   * six members.
   */
  public static void injectMoneyFormatter(ShippingProviderPickerActivity instance,
      MoneyFormatter moneyFormatter) {
    instance.moneyFormatter = moneyFormatter;
  }
}
