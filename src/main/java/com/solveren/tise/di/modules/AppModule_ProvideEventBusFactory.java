/*
 * Supplies the Otto Bus by asking AppModule.provideEventBus for one built with the Application,
 * fetched from its provider at get() time; a null Bus is rejected with an exception.
 */
package com.solveren.tise.di.modules;

import android.app.Application;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideEventBusFactory implements Factory<Bus> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideEventBusFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Bus get() {
    return provideEventBus(module, applicationProvider.get());
  }

  public static AppModule_ProvideEventBusFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideEventBusFactory(module, applicationProvider);
  }

  /**
   * Each call reaches the module again; whether callers share one Bus depends on the module or on
   * scoping outside this class.
   */
  public static Bus provideEventBus(AppModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideEventBus(application));
  }
}
