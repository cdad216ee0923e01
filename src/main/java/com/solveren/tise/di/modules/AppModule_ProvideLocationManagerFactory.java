/*
 * Produces a LocationManager from the Application and a UserPrefHelper. get() resolves both
 * Providers and hands them, with the held AppModule, to the static provideLocationManager, which
 * forwards to the module and checks the result for null. create() is an alternative to the
 * constructor and takes the same arguments.
 */
package com.solveren.tise.di.modules;

import android.app.Application;

import com.solveren.tise.components.LocationManager;
import com.solveren.tise.domain.helpers.UserPrefHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLocationManagerFactory implements Factory<LocationManager> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  public AppModule_ProvideLocationManagerFactory(AppModule module,
      Provider<Application> applicationProvider, Provider<UserPrefHelper> userPrefHelperProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
  }

  @Override
  public LocationManager get() {
    // Java evaluates arguments left to right, so on each call the Application is obtained before
    // the UserPrefHelper.
    return provideLocationManager(module, applicationProvider.get(), userPrefHelperProvider.get());
  }

  public static AppModule_ProvideLocationManagerFactory create(AppModule module,
      Provider<Application> applicationProvider, Provider<UserPrefHelper> userPrefHelperProvider) {
    return new AppModule_ProvideLocationManagerFactory(module, applicationProvider, userPrefHelperProvider);
  }

  public static LocationManager provideLocationManager(AppModule instance, Application application,
      UserPrefHelper userPrefHelper) {
    // A null returned by the module surfaces here as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationManager(application, userPrefHelper));
  }
}
