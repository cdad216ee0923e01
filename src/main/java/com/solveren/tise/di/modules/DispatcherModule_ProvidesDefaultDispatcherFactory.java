/*
 * Supplies the default CoroutineDispatcher by calling DispatcherModule.providesDefaultDispatcher,
 * with no input other than the module instance.
 */
package com.solveren.tise.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatcherModule_ProvidesDefaultDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final DispatcherModule module;

  public DispatcherModule_ProvidesDefaultDispatcherFactory(DispatcherModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    // No provider is involved, so each call goes straight to the module method.
    return providesDefaultDispatcher(module);
  }

  public static DispatcherModule_ProvidesDefaultDispatcherFactory create(DispatcherModule module) {
    return new DispatcherModule_ProvidesDefaultDispatcherFactory(module);
  }

  public static CoroutineDispatcher providesDefaultDispatcher(DispatcherModule instance) {
    // A null dispatcher from the module causes NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesDefaultDispatcher());
  }
}
