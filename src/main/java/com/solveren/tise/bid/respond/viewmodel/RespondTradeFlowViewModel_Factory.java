/*
 * Supplies RespondTradeFlowViewModel instances to Dagger. It keeps one provider each for the
 * Stripe, advert and payment repositories and for the AppsFlyer event tracker. get() resolves all
 * four and hands them to newInstance, which calls the view-model constructor. create is the static
 * entry point for building the factory from providers.
 */
package com.solveren.tise.bid.respond.viewmodel;

import com.solveren.tise.components.AppsFlyerEventTracker;
import com.solveren.tise.domain.repo.AdvertRepository;
import com.solveren.tise.domain.repo.PaymentRepository;
import com.solveren.tise.domain.repo.StripeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RespondTradeFlowViewModel_Factory implements Factory<RespondTradeFlowViewModel> {
  private final Provider<StripeRepository> stripeRepositoryProvider;

  private final Provider<AdvertRepository> advertRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<AppsFlyerEventTracker> appsFlyerEventTrackerProvider;

  /**
   * Only stores the providers without calling them, so no repository or tracker is resolved until
   * get() runs.
   */
  public RespondTradeFlowViewModel_Factory(Provider<StripeRepository> stripeRepositoryProvider,
      Provider<AdvertRepository> advertRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<AppsFlyerEventTracker> appsFlyerEventTrackerProvider) {
    this.stripeRepositoryProvider = stripeRepositoryProvider;
    this.advertRepositoryProvider = advertRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.appsFlyerEventTrackerProvider = appsFlyerEventTrackerProvider;
  }

  @Override
  public RespondTradeFlowViewModel get() {
    // Providers are called in constructor-parameter order: Stripe, advert, payment, then tracker.
    // If any one throws, the remaining ones are not called and no view model is built.
    return newInstance(stripeRepositoryProvider.get(), advertRepositoryProvider.get(), paymentRepositoryProvider.get(), appsFlyerEventTrackerProvider.get());
  }

  public static RespondTradeFlowViewModel_Factory create(
      Provider<StripeRepository> stripeRepositoryProvider,
      Provider<AdvertRepository> advertRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<AppsFlyerEventTracker> appsFlyerEventTrackerProvider) {
    return new RespondTradeFlowViewModel_Factory(stripeRepositoryProvider, advertRepositoryProvider, paymentRepositoryProvider, appsFlyerEventTrackerProvider);
  }

  /**
   * Lets callers that already hold resolved dependencies build the view model directly without any
   * providers; get() also funnels through here, so constructor changes only need updating in one
   * place.
   */
  public static RespondTradeFlowViewModel newInstance(StripeRepository stripeRepository,
      AdvertRepository advertRepository, PaymentRepository paymentRepository,
      AppsFlyerEventTracker appsFlyerEventTracker) {
    return new RespondTradeFlowViewModel(stripeRepository, advertRepository, paymentRepository, appsFlyerEventTracker);
  }
}
