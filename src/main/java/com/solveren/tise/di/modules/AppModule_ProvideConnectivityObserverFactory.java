/*
 * Supplies a ConnectivityObserver by passing the Context from its provider to
 * AppModule.provideConnectivityObserver, resolving the Context only when get() runs and throwing
 * if the module returns null.
 */
package com.solveren.tise.di.modules;

import android.content.Context;

import com.solveren.tise.network.connectivity.ConnectivityObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideConnectivityObserverFactory implements Factory<ConnectivityObserver> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideConnectivityObserverFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityObserver get() {
    return provideConnectivityObserver(module, contextProvider.get());
  }

  public static AppModule_ProvideConnectivityObserverFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideConnectivityObserverFactory(module, contextProvider);
  }

  /**
   * Usable without a factory when a Context is already at hand; each call goes back to the module,
   * and this class keeps no observer of its own.
   */
  public static ConnectivityObserver provideConnectivityObserver(AppModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideConnectivityObserver(context));
  }
}
