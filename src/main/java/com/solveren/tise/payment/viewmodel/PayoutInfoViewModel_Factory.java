/*
 * Builds PayoutInfoViewModel instances from two providers: string resources and a Stripe
 * repository. get reads each provider once and hands the results to the static newInstance, which
 * invokes the view model's constructor in that order. create exposes the constructor statically.
 */
package com.solveren.tise.payment.viewmodel;

import com.solveren.tise.commons.StringResourceProvider;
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
public final class PayoutInfoViewModel_Factory implements Factory<PayoutInfoViewModel> {
  private final Provider<StringResourceProvider> stringResourceProvider;

  private final Provider<StripeRepository> stripeRepositoryProvider;

  public PayoutInfoViewModel_Factory(Provider<StringResourceProvider> stringResourceProvider,
      Provider<StripeRepository> stripeRepositoryProvider) {
    this.stringResourceProvider = stringResourceProvider;
    this.stripeRepositoryProvider = stripeRepositoryProvider;
  }

  // There is no caching: every call reads both providers and constructs a separate view model.
  @Override
  public PayoutInfoViewModel get() {
    return newInstance(stringResourceProvider.get(), stripeRepositoryProvider.get());
  }

  public static PayoutInfoViewModel_Factory create(
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<StripeRepository> stripeRepositoryProvider) {
    return new PayoutInfoViewModel_Factory(stringResourceProvider, stripeRepositoryProvider);
  }

  // Builds the view model directly from dependencies already in hand. The argument order must
  // follow PayoutInfoViewModel's constructor.
  public static PayoutInfoViewModel newInstance(StringResourceProvider stringResourceProvider,
      StripeRepository stripeRepository) {
    return new PayoutInfoViewModel(stringResourceProvider, stripeRepository);
  }
}
