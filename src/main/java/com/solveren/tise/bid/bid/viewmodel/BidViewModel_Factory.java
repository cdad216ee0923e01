/*
 * Builds BidViewModel instances for Dagger. It holds one Provider per constructor dependency and
 * resolves all nine each time get() is called. The static create() wraps a set of providers into a
 * factory, and newInstance() makes the actual constructor call, so get() resolves every provider
 * and then delegates to newInstance. The argument order is the same across the constructor, get(),
 * create() and newInstance(), and it follows BidViewModel's constructor.
 */
package com.solveren.tise.bid.bid.viewmodel;

import android.content.res.Resources;

import com.google.gson.Gson;
import com.solveren.tise.bid.bid.datasource.TradeBuyerDataSource;
import com.solveren.tise.commons.money.MoneyFormatter;
import com.solveren.tise.components.AppsFlyerEventTracker;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.repo.AdvertRepository;
import com.solveren.tise.domain.repo.PaymentRepository;
import com.solveren.tise.domain.repo.StripeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BidViewModel_Factory implements Factory<BidViewModel> {
  /**
   * Each provider is resolved in get(), not when the factory is built, so a factory can exist
   * before its dependencies do. Whether a call yields a fresh or a shared dependency depends on
   * the Provider passed in, not on this class.
   */
  private final Provider<AppsFlyerEventTracker> appsFlyerEventTrackerProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<StripeRepository> stripeRepositoryProvider;

  private final Provider<AdvertRepository> adRepositoryProvider;

  private final Provider<MoneyFormatter> moneyFormatterProvider;

  private final Provider<TradeBuyerDataSource> tradeBuyerDataSourceProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  /**
   * Only stores the providers and calls none of them; there are no null checks, so a null provider
   * fails only when get() dereferences it.
   */
  public BidViewModel_Factory(Provider<AppsFlyerEventTracker> appsFlyerEventTrackerProvider,
      Provider<Resources> resourcesProvider, Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<Gson> gsonProvider, Provider<StripeRepository> stripeRepositoryProvider,
      Provider<AdvertRepository> adRepositoryProvider,
      Provider<MoneyFormatter> moneyFormatterProvider,
      Provider<TradeBuyerDataSource> tradeBuyerDataSourceProvider,
      Provider<UserPrefHelper> userPrefHelperProvider) {
    this.appsFlyerEventTrackerProvider = appsFlyerEventTrackerProvider;
    this.resourcesProvider = resourcesProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.gsonProvider = gsonProvider;
    this.stripeRepositoryProvider = stripeRepositoryProvider;
    this.adRepositoryProvider = adRepositoryProvider;
    this.moneyFormatterProvider = moneyFormatterProvider;
    this.tradeBuyerDataSourceProvider = tradeBuyerDataSourceProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
  }

  @Override
  public BidViewModel get() {
    // Calls each provider once per invocation, in field order, then passes the nine results to
    // newInstance. Two calls to get() therefore build two separate BidViewModel objects, though
    // the dependencies inside them may be shared if a provider is scoped.
    return newInstance(appsFlyerEventTrackerProvider.get(), resourcesProvider.get(), paymentRepositoryProvider.get(), gsonProvider.get(), stripeRepositoryProvider.get(), adRepositoryProvider.get(), moneyFormatterProvider.get(), tradeBuyerDataSourceProvider.get(), userPrefHelperProvider.get());
  }

  /**
   * Static entry point that only forwards to the constructor; nothing is cached, so each call
   * returns a new factory.
   */
  public static BidViewModel_Factory create(
      Provider<AppsFlyerEventTracker> appsFlyerEventTrackerProvider,
      Provider<Resources> resourcesProvider, Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<Gson> gsonProvider, Provider<StripeRepository> stripeRepositoryProvider,
      Provider<AdvertRepository> adRepositoryProvider,
      Provider<MoneyFormatter> moneyFormatterProvider,
      Provider<TradeBuyerDataSource> tradeBuyerDataSourceProvider,
      Provider<UserPrefHelper> userPrefHelperProvider) {
    return new BidViewModel_Factory(appsFlyerEventTrackerProvider, resourcesProvider, paymentRepositoryProvider, gsonProvider, stripeRepositoryProvider, adRepositoryProvider, moneyFormatterProvider, tradeBuyerDataSourceProvider, userPrefHelperProvider);
  }

  /**
   * Calls the constructor with dependencies that are already resolved, skipping the providers
   * entirely.
   */
  public static BidViewModel newInstance(AppsFlyerEventTracker appsFlyerEventTracker,
      Resources resources, PaymentRepository paymentRepository, Gson gson,
      StripeRepository stripeRepository, AdvertRepository adRepository,
      MoneyFormatter moneyFormatter, TradeBuyerDataSource tradeBuyerDataSource,
      UserPrefHelper userPrefHelper) {
    return new BidViewModel(appsFlyerEventTracker, resources, paymentRepository, gson, stripeRepository, adRepository, moneyFormatter, tradeBuyerDataSource, userPrefHelper);
  }
}
