/*
 * Provides libphonenumber's PhoneNumberUtil, which AppModule builds from a Context that get()
 * pulls from contextProvider. The static providePhoneNumberUtil does the module call and the null
 * check, so it can also be used without a Factory instance.
 */
package com.solveren.tise.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import javax.inject.Provider;

public final class AppModule_ProvidePhoneNumberUtilFactory implements Factory<PhoneNumberUtil> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidePhoneNumberUtilFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PhoneNumberUtil get() {
    // A fresh Context lookup happens on each call, and this class keeps no reference to an earlier
    // result.
    return providePhoneNumberUtil(module, contextProvider.get());
  }

  public static AppModule_ProvidePhoneNumberUtilFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidePhoneNumberUtilFactory(module, contextProvider);
  }

  public static PhoneNumberUtil providePhoneNumberUtil(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePhoneNumberUtil(context));
  }
}
