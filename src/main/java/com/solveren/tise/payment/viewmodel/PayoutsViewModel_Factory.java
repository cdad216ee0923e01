/*
 * Builds PayoutsViewModel instances from a single Stripe repository provider. get fetches the
 * repository and passes it to the static newInstance, which calls the view model's constructor.
 * create wraps the constructor for static use.
 */
package com.solveren.tise.payment.viewmodel;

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
public final class PayoutsViewModel_Factory implements Factory<PayoutsViewModel> {
  private final Provider<StripeRepository> stripeRepositoryProvider;

  public PayoutsViewModel_Factory(Provider<StripeRepository> stripeRepositoryProvider) {
    this.stripeRepositoryProvider = stripeRepositoryProvider;
  }

  // Each call reads the provider again and constructs a new view model, so repeated calls never
  // return the same object.
  @Override
  public PayoutsViewModel get() {
    return newInstance(stripeRepositoryProvider.get());
  }

  public static PayoutsViewModel_Factory create(
      Provider<StripeRepository> stripeRepositoryProvider) {
    return new PayoutsViewModel_Factory(stripeRepositoryProvider);
  }

  public static PayoutsViewModel newInstance(StripeRepository stripeRepository) {
    return new PayoutsViewModel(stripeRepository);
  }
}
