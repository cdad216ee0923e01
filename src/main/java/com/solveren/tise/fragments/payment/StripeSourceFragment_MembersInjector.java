/*
 * Fills the injectable fields of a StripeSourceFragment from six Providers held since
 * construction. Each injectMembers call asks every Provider for a value once and stores it
 * straight into the fragment. The app link parser goes through BaseFragment_MembersInjector, and
 * the other five go through this class's static setters. The setters write package-visible fields
 * directly, so the fragment's fields must stay non-private and in this package.
 */
package com.solveren.tise.fragments.payment;

import com.stripe.android.Stripe;
import com.solveren.tise.commons.money.MoneyFormatter;
import com.solveren.tise.components.base.BaseFragment_MembersInjector;
import com.solveren.tise.domain.repo.StripeRepository;
import com.solveren.tise.domain.use_case.stripe.GetStripePaymentMethodsUseCase;
import com.solveren.tise.domain.utils.qualifiers.AppCoroutineScope;
import com.solveren.tise.navigator.applink.IAppLinkParser;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Holds no fragment state; the same instance can inject any number of fragments, each getting
 * fresh get() results.
 */
public final class StripeSourceFragment_MembersInjector implements MembersInjector<StripeSourceFragment> {
  private final Provider<IAppLinkParser> appLinkParserProvider;

  private final Provider<StripeRepository> stripeRepositoryProvider;

  private final Provider<Stripe> stripeProvider;

  private final Provider<GetStripePaymentMethodsUseCase> getStripePaymentMethodsUseCaseProvider;

  private final Provider<CoroutineScope> appCoroutineScopeProvider;

  private final Provider<MoneyFormatter> moneyFormatterProvider;

  /**
   * Only stores the six Providers; nothing is resolved until injectMembers runs, so a missing
   * binding surfaces there.
   */
  public StripeSourceFragment_MembersInjector(Provider<IAppLinkParser> appLinkParserProvider,
      Provider<StripeRepository> stripeRepositoryProvider, Provider<Stripe> stripeProvider,
      Provider<GetStripePaymentMethodsUseCase> getStripePaymentMethodsUseCaseProvider,
      Provider<CoroutineScope> appCoroutineScopeProvider,
      Provider<MoneyFormatter> moneyFormatterProvider) {
    this.appLinkParserProvider = appLinkParserProvider;
    this.stripeRepositoryProvider = stripeRepositoryProvider;
    this.stripeProvider = stripeProvider;
    this.getStripePaymentMethodsUseCaseProvider = getStripePaymentMethodsUseCaseProvider;
    this.appCoroutineScopeProvider = appCoroutineScopeProvider;
    this.moneyFormatterProvider = moneyFormatterProvider;
  }

  /**
   * Static entry point that returns a new injector over the given Providers, typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<StripeSourceFragment> create(
      Provider<IAppLinkParser> appLinkParserProvider,
      Provider<StripeRepository> stripeRepositoryProvider, Provider<Stripe> stripeProvider,
      Provider<GetStripePaymentMethodsUseCase> getStripePaymentMethodsUseCaseProvider,
      Provider<CoroutineScope> appCoroutineScopeProvider,
      Provider<MoneyFormatter> moneyFormatterProvider) {
    return new StripeSourceFragment_MembersInjector(appLinkParserProvider, stripeRepositoryProvider, stripeProvider, getStripePaymentMethodsUseCaseProvider, appCoroutineScopeProvider, moneyFormatterProvider);
  }

  /**
   * Pulls each dependency at injection time rather than construction time, so scoped or unscoped
   * bindings behave as their Providers decide.
   */
  @Override
  public void injectMembers(StripeSourceFragment instance) {
    // The superclass field is set first, so later steps may see it on the instance already
    // populated.
    BaseFragment_MembersInjector.injectAppLinkParser(instance, appLinkParserProvider.get());
    // No null check is made here; whatever each get() returns is assigned as is.
    injectStripeRepository(instance, stripeRepositoryProvider.get());
    injectStripe(instance, stripeProvider.get());
    injectGetStripePaymentMethodsUseCase(instance, getStripePaymentMethodsUseCaseProvider.get());
    injectAppCoroutineScope(instance, appCoroutineScopeProvider.get());
    injectMoneyFormatter(instance, moneyFormatterProvider.get());
  }

  /**
   * Each static setter can be called alone, for example to set one field in a test, without
   * building the whole injector.
   */
  public static void injectStripeRepository(StripeSourceFragment instance,
      StripeRepository stripeRepository) {
    instance.stripeRepository = stripeRepository;
  }

  public static void injectStripe(StripeSourceFragment instance, Stripe stripe) {
    instance.stripe = stripe;
  }

  public static void injectGetStripePaymentMethodsUseCase(StripeSourceFragment instance,
      GetStripePaymentMethodsUseCase getStripePaymentMethodsUseCase) {
    instance.getStripePaymentMethodsUseCase = getStripePaymentMethodsUseCase;
  }

  /**
   * The qualifier picks the CoroutineScope binding marked AppCoroutineScope, so a different
   * CoroutineScope bound elsewhere is not used here.
   */
  @AppCoroutineScope
  public static void injectAppCoroutineScope(StripeSourceFragment instance,
      CoroutineScope appCoroutineScope) {
    instance.appCoroutineScope = appCoroutineScope;
  }

  public static void injectMoneyFormatter(StripeSourceFragment instance,
      MoneyFormatter moneyFormatter) {
    instance.moneyFormatter = moneyFormatter;
  }
}
