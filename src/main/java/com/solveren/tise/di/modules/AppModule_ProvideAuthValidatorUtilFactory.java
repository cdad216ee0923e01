/*
 * Provides an AuthValidatorUtil straight from the module's provideAuthValidatorUtil method, which
 * takes no inputs, and rejects a null result.
 */
package com.solveren.tise.di.modules;

import com.solveren.tise.utils.validator.AuthValidatorUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAuthValidatorUtilFactory implements Factory<AuthValidatorUtil> {
  private final AppModule module;

  public AppModule_ProvideAuthValidatorUtilFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AuthValidatorUtil get() {
    // Each call re-invokes the module method; the factory keeps no instance between calls.
    return provideAuthValidatorUtil(module);
  }

  public static AppModule_ProvideAuthValidatorUtilFactory create(AppModule module) {
    return new AppModule_ProvideAuthValidatorUtilFactory(module);
  }

  public static AuthValidatorUtil provideAuthValidatorUtil(AppModule instance) {
    // A null return from the module becomes a NullPointerException instead of a null validator.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthValidatorUtil());
  }
}
