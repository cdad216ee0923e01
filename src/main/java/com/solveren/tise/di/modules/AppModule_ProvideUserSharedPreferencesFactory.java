/*
 * Supplies a SharedPreferences instance for injection by passing an Application to
 * AppModule.provideUserSharedPreferences. The constructor and create only store the module and the
 * Application provider. get resolves the Application, then calls the static helper, which rejects
 * a null result.
 */
package com.solveren.tise.di.modules;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideUserSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideUserSharedPreferencesFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Application is fetched on each call rather than at construction, and nothing is cached
    // here, so each call asks the module again.
    return provideUserSharedPreferences(module, applicationProvider.get());
  }

  public static AppModule_ProvideUserSharedPreferencesFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideUserSharedPreferencesFactory(module, applicationProvider);
  }

  public static SharedPreferences provideUserSharedPreferences(AppModule instance,
      Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserSharedPreferences(application));
  }
}
