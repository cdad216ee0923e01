/*
 * Supplies the SharedPreferences that AppModule.provideConstantsSharedPreferences returns for the
 * Application, fetched from its provider at get() time, with a null result turned into an
 * exception.
 */
package com.solveren.tise.di.modules;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The bound type is plain SharedPreferences, as in the draft preferences factory, so the type
 * alone does not tell the two apart; whatever wires this factory decides where its result goes.
 */
public final class AppModule_ProvideConstantsSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideConstantsSharedPreferencesFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideConstantsSharedPreferences(module, applicationProvider.get());
  }

  public static AppModule_ProvideConstantsSharedPreferencesFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideConstantsSharedPreferencesFactory(module, applicationProvider);
  }

  public static SharedPreferences provideConstantsSharedPreferences(AppModule instance,
      Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideConstantsSharedPreferences(application));
  }
}
