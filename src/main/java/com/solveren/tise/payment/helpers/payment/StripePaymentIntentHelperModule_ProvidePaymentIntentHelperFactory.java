/*
 * Builds a StripePaymentIntentHelper from an Activity, a Stripe client and an Application, each
 * taken from its own provider, by passing them to
 * StripePaymentIntentHelperModule.INSTANCE.providePaymentIntentHelper. The get method asks all
 * three providers on every call. The static create and providePaymentIntentHelper methods let
 * callers build the factory, or call the module directly, without an instance.
 */
package com.solveren.tise.payment.helpers.payment;

import android.app.Activity;
import android.app.Application;

import com.stripe.android.Stripe;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StripePaymentIntentHelperModule_ProvidePaymentIntentHelperFactory implements Factory<StripePaymentIntentHelper> {
  private final Provider<Activity> activityProvider;

  private final Provider<Stripe> stripeProvider;

  private final Provider<Application> applicationProvider;

  public StripePaymentIntentHelperModule_ProvidePaymentIntentHelperFactory(
      Provider<Activity> activityProvider, Provider<Stripe> stripeProvider,
      Provider<Application> applicationProvider) {
    this.activityProvider = activityProvider;
    this.stripeProvider = stripeProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public StripePaymentIntentHelper get() {
    // The providers are queried in the order activity, stripe, application, which matches the
    // parameter order of the static method it delegates to.
    return providePaymentIntentHelper(activityProvider.get(), stripeProvider.get(), applicationProvider.get());
  }

  public static StripePaymentIntentHelperModule_ProvidePaymentIntentHelperFactory create(
      Provider<Activity> activityProvider, Provider<Stripe> stripeProvider,
      Provider<Application> applicationProvider) {
    return new StripePaymentIntentHelperModule_ProvidePaymentIntentHelperFactory(activityProvider, stripeProvider, applicationProvider);
  }

  public static StripePaymentIntentHelper providePaymentIntentHelper(Activity activity,
      Stripe stripe, Application application) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get
    // either returns a non-null helper or fails at once.
    return Preconditions.checkNotNullFromProvides(StripePaymentIntentHelperModule.INSTANCE.providePaymentIntentHelper(activity, stripe, application));
  }
}
