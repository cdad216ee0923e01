/*
 * Builds PaymentCardsViewModel instances from four providers given at construction. These supply a
 * payment repository, a Stripe repository, a Stripe client and a string resource provider. get
 * fetches one value from each, in that order, and passes them to the static newInstance, which
 * calls the view model's constructor. create is the static form of the constructor.
 */
package com.solveren.tise.payment.viewmodel;

import com.stripe.android.Stripe;
import com.solveren.tise.commons.StringResourceProvider;
import com.solveren.tise.domain.repo.PaymentRepository;
import com.solveren.tise.domain.repo.StripeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PaymentCardsViewModel_Factory implements Factory<PaymentCardsViewModel> {
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<StripeRepository> stripeRepositoryProvider;

  // The Stripe client is injected alongside StripeRepository; both reach the view model as
  // separate constructor arguments.
  private final Provider<Stripe> stripeProvider;

  private final Provider<StringResourceProvider> stringResourceProvider;

  public PaymentCardsViewModel_Factory(Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<StripeRepository> stripeRepositoryProvider, Provider<Stripe> stripeProvider,
      Provider<StringResourceProvider> stringResourceProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.stripeRepositoryProvider = stripeRepositoryProvider;
    this.stripeProvider = stripeProvider;
    this.stringResourceProvider = stringResourceProvider;
  }

  // Every call asks all four providers again and constructs a fresh view model, so no instance is
  // shared between calls here.
  @Override
  public PaymentCardsViewModel get() {
    return newInstance(paymentRepositoryProvider.get(), stripeRepositoryProvider.get(), stripeProvider.get(), stringResourceProvider.get());
  }

  // Static entry point mirroring the constructor's four providers in the same order.
  public static PaymentCardsViewModel_Factory create(
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<StripeRepository> stripeRepositoryProvider, Provider<Stripe> stripeProvider,
      Provider<StringResourceProvider> stringResourceProvider) {
    return new PaymentCardsViewModel_Factory(paymentRepositoryProvider, stripeRepositoryProvider, stripeProvider, stringResourceProvider);
  }

  // Usable without providers when the dependencies are already at hand. The parameter order must
  // match PaymentCardsViewModel's constructor, and get relies on that same order.
  public static PaymentCardsViewModel newInstance(PaymentRepository paymentRepository,
      StripeRepository stripeRepository, Stripe stripe, StringResourceProvider stringResourceProvider) {
    return new PaymentCardsViewModel(paymentRepository, stripeRepository, stripe, stringResourceProvider);
  }
}
