/*
 * Creates the Stripe client through AppModule.provideStripe, feeding it the Application obtained
 * from applicationProvider. The result is checked for null before it is handed out.
 */
package com.solveren.tise.di.modules;

import android.app.Application;

import com.stripe.android.Stripe;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideStripeFactory implements Factory<Stripe> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideStripeFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Stripe get() {
    // Every get() call reaches the module again, so whether one Stripe instance is shared depends
    // on the module or on how this factory is bound.
    return provideStripe(module, applicationProvider.get());
  }

  public static AppModule_ProvideStripeFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideStripeFactory(module, applicationProvider);
  }

  public static Stripe provideStripe(AppModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideStripe(application));
  }
}
