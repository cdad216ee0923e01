/*
 * Builds BankAccountViewModel instances from four providers supplied at construction. get takes
 * one value from each provider and passes them to the static newInstance, which calls the view
 * model's constructor. The order is string resources, location manager, Stripe repository, then
 * Stripe client. create is a static shortcut for the constructor.
 */
package com.solveren.tise.payment.viewmodel;

import com.stripe.android.Stripe;
import com.solveren.tise.commons.StringResourceProvider;
import com.solveren.tise.components.LocationManager;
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
public final class BankAccountViewModel_Factory implements Factory<BankAccountViewModel> {
  private final Provider<StringResourceProvider> stringResourceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<StripeRepository> stripeRepositoryProvider;

  private final Provider<Stripe> stripeProvider;

  public BankAccountViewModel_Factory(
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<StripeRepository> stripeRepositoryProvider, Provider<Stripe> stripeProvider) {
    this.stringResourceProvider = stringResourceProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.stripeRepositoryProvider = stripeRepositoryProvider;
    this.stripeProvider = stripeProvider;
  }

  // Each call reads the providers again and constructs a new view model. Nothing is cached here,
  // so two calls always return two distinct objects.
  @Override
  public BankAccountViewModel get() {
    return newInstance(stringResourceProvider.get(), locationManagerProvider.get(), stripeRepositoryProvider.get(), stripeProvider.get());
  }

  // Static entry point that takes the same four providers as the constructor.
  public static BankAccountViewModel_Factory create(
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<StripeRepository> stripeRepositoryProvider, Provider<Stripe> stripeProvider) {
    return new BankAccountViewModel_Factory(stringResourceProvider, locationManagerProvider, stripeRepositoryProvider, stripeProvider);
  }

  // Callers that already hold the four dependencies can build the view model here without any
  // providers. Argument order must match BankAccountViewModel's constructor, so a change there
  // requires changing this call and get together.
  public static BankAccountViewModel newInstance(StringResourceProvider stringResourceProvider,
      LocationManager locationManager, StripeRepository stripeRepository, Stripe stripe) {
    return new BankAccountViewModel(stringResourceProvider, locationManager, stripeRepository, stripe);
  }
}
