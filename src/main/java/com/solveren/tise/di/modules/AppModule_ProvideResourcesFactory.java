/*
 * Exposes Android Resources to the graph by asking AppModule.provideResources for them, using the
 * Application from applicationProvider. A null result is rejected with a NullPointerException.
 */
package com.solveren.tise.di.modules;

import android.app.Application;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideResourcesFactory implements Factory<Resources> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideResourcesFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Resources get() {
    // The Application is fetched before each module call, and the module method runs again on
    // every get().
    return provideResources(module, applicationProvider.get());
  }

  public static AppModule_ProvideResourcesFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideResourcesFactory(module, applicationProvider);
  }

  public static Resources provideResources(AppModule instance, Application application) {
    // Both get() and any caller that already has an Application in hand use this method.
    return Preconditions.checkNotNullFromProvides(instance.provideResources(application));
  }
}
