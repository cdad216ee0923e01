/*
 * Builds an UploadDocumentViewModel from five dependency providers. create() wraps the providers
 * in a factory, and get() pulls one value from each provider in constructor order and passes them
 * to newInstance(), which calls the constructor directly. The factory keeps only the providers, so
 * each get() call resolves its dependencies again and returns a new view model.
 */
package com.solveren.tise.payment.viewmodel;

import android.app.Application;

import com.stripe.android.Stripe;
import com.solveren.tise.components.LocationManager;
import com.solveren.tise.domain.repo.PaymentRepository;
import com.solveren.tise.domain.repo.StripeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadDocumentViewModel_Factory implements Factory<UploadDocumentViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<StripeRepository> stripeRepositoryProvider;

  private final Provider<Stripe> stripeProvider;

  /**
   * Stores the providers without calling them, so nothing is resolved until get() runs.
   */
  public UploadDocumentViewModel_Factory(Provider<Application> appProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<StripeRepository> stripeRepositoryProvider, Provider<Stripe> stripeProvider) {
    this.appProvider = appProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.stripeRepositoryProvider = stripeRepositoryProvider;
    this.stripeProvider = stripeProvider;
  }

  @Override
  public UploadDocumentViewModel get() {
    // Providers are read here at get() time rather than in the constructor, which leaves scoping
    // and laziness to whatever bound each provider.
    return newInstance(appProvider.get(), locationManagerProvider.get(), paymentRepositoryProvider.get(), stripeRepositoryProvider.get(), stripeProvider.get());
  }

  public static UploadDocumentViewModel_Factory create(Provider<Application> appProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<StripeRepository> stripeRepositoryProvider, Provider<Stripe> stripeProvider) {
    return new UploadDocumentViewModel_Factory(appProvider, locationManagerProvider, paymentRepositoryProvider, stripeRepositoryProvider, stripeProvider);
  }

  /**
   * This method is static, so callers that already hold the dependencies can build the view model
   * without any Provider wrappers.
   */
  public static UploadDocumentViewModel newInstance(Application app,
      LocationManager locationManager, PaymentRepository paymentRepository,
      StripeRepository stripeRepository, Stripe stripe) {
    return new UploadDocumentViewModel(app, locationManager, paymentRepository, stripeRepository, stripe);
  }
}
