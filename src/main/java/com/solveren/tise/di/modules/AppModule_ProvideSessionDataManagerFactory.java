/*
 * Supplies a SessionDataManager by calling AppModule.provideSessionDataManager, which takes no
 * dependencies, on every get().
 */
package com.solveren.tise.di.modules;

import com.solveren.tise.domain.managers.session.SessionDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideSessionDataManagerFactory implements Factory<SessionDataManager> {
  private final AppModule module;

  public AppModule_ProvideSessionDataManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SessionDataManager get() {
    // This class stores no result, so any reuse of one SessionDataManager must come from the
    // module itself.
    return provideSessionDataManager(module);
  }

  public static AppModule_ProvideSessionDataManagerFactory create(AppModule module) {
    return new AppModule_ProvideSessionDataManagerFactory(module);
  }

  public static SessionDataManager provideSessionDataManager(AppModule instance) {
    // A null from the module is turned into a NullPointerException here, so values obtained
    // through this factory are never null.
    return Preconditions.checkNotNullFromProvides(instance.provideSessionDataManager());
  }
}
