/*
 * Supplies the SharedPreferences that AppModule.provideDraftSharedPreferences builds from the
 * Application, looking the Application up each time get() runs and throwing if the module returns
 * null.
 */
package com.solveren.tise.di.modules;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDraftSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideDraftSharedPreferencesFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideDraftSharedPreferences(module, applicationProvider.get());
  }

  public static AppModule_ProvideDraftSharedPreferencesFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideDraftSharedPreferencesFactory(module, applicationProvider);
  }

  /**
   * Because the return type is plain SharedPreferences, this method and the constants preferences
   * one look alike to the compiler; calling the wrong one would still compile but go through a
   * different module method.
   */
  public static SharedPreferences provideDraftSharedPreferences(AppModule instance,
      Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideDraftSharedPreferences(application));
  }
}
