/*
 * Supplies an AssetManager by resolving the Application from its provider and passing it to the
 * module's provideAssets method, with a null result rejected.
 */
package com.solveren.tise.di.modules;

import android.app.Application;
import android.content.res.AssetManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAssetsFactory implements Factory<AssetManager> {
  private final AppModule module;

  /**
   * Only queried inside get(), so no Application is needed to construct the factory.
   */
  private final Provider<Application> applicationProvider;

  public AppModule_ProvideAssetsFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AssetManager get() {
    // Resolves the Application and re-invokes the module method on every call; nothing is cached
    // here.
    return provideAssets(module, applicationProvider.get());
  }

  public static AppModule_ProvideAssetsFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideAssetsFactory(module, applicationProvider);
  }

  public static AssetManager provideAssets(AppModule instance, Application application) {
    // Throws a NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAssets(application));
  }
}
