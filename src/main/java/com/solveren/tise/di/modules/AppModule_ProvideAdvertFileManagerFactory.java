/*
 * Supplies an AdvertFileManager by resolving a Context from its provider and passing it to the
 * module's provideAdvertFileManager method, rejecting a null result.
 */
package com.solveren.tise.di.modules;

import android.content.Context;

import com.solveren.tise.createedit.utils.AdvertFileManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAdvertFileManagerFactory implements Factory<AdvertFileManager> {
  private final AppModule module;

  /**
   * Which Context arrives depends on the graph's binding; the factory forwards it as received.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvideAdvertFileManagerFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AdvertFileManager get() {
    // Each call resolves the Context again and invokes the module method again.
    return provideAdvertFileManager(module, contextProvider.get());
  }

  public static AppModule_ProvideAdvertFileManagerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideAdvertFileManagerFactory(module, contextProvider);
  }

  public static AdvertFileManager provideAdvertFileManager(AppModule instance, Context context) {
    // Throws a NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAdvertFileManager(context));
  }
}
