/*
 * Creates a CoroutineScope, the same type the other factories here take as an input, by handing a
 * default CoroutineDispatcher to DispatcherModule.providesCoroutineScope. The dispatcher comes
 * through a Provider that is resolved only when get runs, and the static helper rejects a null
 * scope.
 */
package com.solveren.tise.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class DispatcherModule_ProvidesCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final DispatcherModule module;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public DispatcherModule_ProvidesCoroutineScopeFactory(DispatcherModule module,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.module = module;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    // Each call fetches the dispatcher and asks the module for a scope again; nothing is reused
    // here.
    return providesCoroutineScope(module, defaultDispatcherProvider.get());
  }

  public static DispatcherModule_ProvidesCoroutineScopeFactory create(DispatcherModule module,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new DispatcherModule_ProvidesCoroutineScopeFactory(module, defaultDispatcherProvider);
  }

  public static CoroutineScope providesCoroutineScope(DispatcherModule instance,
      CoroutineDispatcher defaultDispatcher) {
    // NullPointerException is thrown if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.providesCoroutineScope(defaultDispatcher));
  }
}
