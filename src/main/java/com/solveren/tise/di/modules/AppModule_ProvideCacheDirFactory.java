/*
 * Builds the cache directory File for injection by handing the Application from its provider to
 * AppModule.provideCacheDir and rejecting a null result.
 */
package com.solveren.tise.di.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class AppModule_ProvideCacheDirFactory implements Factory<File> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideCacheDirFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public File get() {
    // The Application is looked up on every call, not in the constructor, so building the factory
    // never touches the provider and each get() asks the module again.
    return provideCacheDir(module, applicationProvider.get());
  }

  public static AppModule_ProvideCacheDirFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideCacheDirFactory(module, applicationProvider);
  }

  public static File provideCacheDir(AppModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideCacheDir(application));
  }
}
