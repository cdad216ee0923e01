/*
 * Produces a StringResourceProvider from a Context. get() resolves contextProvider and passes the
 * Context, with the held AppModule, to the static provideStringResourceProvider, which calls the
 * module and rejects null.
 */
package com.solveren.tise.di.modules;

import android.content.Context;

import com.solveren.tise.commons.StringResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideStringResourceProviderFactory implements Factory<StringResourceProvider> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideStringResourceProviderFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public StringResourceProvider get() {
    // The Context is looked up again each time, and which Context it is depends on the binding
    // behind contextProvider.
    return provideStringResourceProvider(module, contextProvider.get());
  }

  public static AppModule_ProvideStringResourceProviderFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideStringResourceProviderFactory(module, contextProvider);
  }

  public static StringResourceProvider provideStringResourceProvider(AppModule instance,
      Context context) {
    // If the module returns null, this throws NullPointerException instead of returning.
    return Preconditions.checkNotNullFromProvides(instance.provideStringResourceProvider(context));
  }
}
