/*
 * Supplies AppConfigData by giving the Application from its provider to the module's
 * provideAppConfigData method and null-checking what it returns.
 */
package com.solveren.tise.di.modules;

import android.app.Application;

import com.solveren.tise.data.utils.AppConfigData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAppConfigDataFactory implements Factory<AppConfigData> {
  private final AppModule module;

  /**
   * Only queried inside get(), so constructing the factory requires no Application yet.
   */
  private final Provider<Application> applicationProvider;

  public AppModule_ProvideAppConfigDataFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppConfigData get() {
    // No caching: each call re-runs the module method with a freshly resolved Application.
    return provideAppConfigData(module, applicationProvider.get());
  }

  public static AppModule_ProvideAppConfigDataFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideAppConfigDataFactory(module, applicationProvider);
  }

  public static AppConfigData provideAppConfigData(AppModule instance, Application application) {
    // A null return becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideAppConfigData(application));
  }
}
