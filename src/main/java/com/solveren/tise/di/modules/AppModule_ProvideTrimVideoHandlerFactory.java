/*
 * Builds a TrimVideoHandler from a Context. get() obtains the Context from contextProvider and
 * delegates to the static provideTrimVideoHandler, which calls AppModule and rejects a null
 * result.
 */
package com.solveren.tise.di.modules;

import android.content.Context;

import com.solveren.tise.components.TrimVideoHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideTrimVideoHandlerFactory implements Factory<TrimVideoHandler> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideTrimVideoHandlerFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TrimVideoHandler get() {
    // Nothing is cached here, so each call reaches the module with a freshly resolved Context.
    return provideTrimVideoHandler(module, contextProvider.get());
  }

  public static AppModule_ProvideTrimVideoHandlerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideTrimVideoHandlerFactory(module, contextProvider);
  }

  public static TrimVideoHandler provideTrimVideoHandler(AppModule instance, Context context) {
    // Code that already holds a Context and an AppModule can also use this static path.
    return Preconditions.checkNotNullFromProvides(instance.provideTrimVideoHandler(context));
  }
}
