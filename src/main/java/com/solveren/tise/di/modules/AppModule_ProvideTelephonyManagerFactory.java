/*
 * Supplies the Android TelephonyManager by passing the Application from applicationProvider to
 * AppModule.provideTelephonyManager. The module's result is returned as is, with no Preconditions
 * check.
 */
package com.solveren.tise.di.modules;

import android.app.Application;
import android.telephony.TelephonyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvideTelephonyManagerFactory implements Factory<TelephonyManager> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideTelephonyManagerFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TelephonyManager get() {
    // With no check in this path, a null from the module reaches whatever requested the
    // TelephonyManager instead of failing here.
    return provideTelephonyManager(module, applicationProvider.get());
  }

  public static AppModule_ProvideTelephonyManagerFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideTelephonyManagerFactory(module, applicationProvider);
  }

  // The provided value may be null, so it is passed through unchecked.
  public static TelephonyManager provideTelephonyManager(AppModule instance,
      Application application) {
    return instance.provideTelephonyManager(application);
  }
}
