/*
 * Supplies a NullValueGsonConverterFactory to Dagger by asking the stored NetworkModule for one,
 * with no other dependencies. Both get() and the static method take the same path, so a caller
 * that already has the module can skip the Provider wrapper and still get the null check.
 */
package com.solveren.tise.di.modules;

import com.solveren.tise.data.utils.converters.NullValueGsonConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideNullValueGsonConverterFactoryFactory implements Factory<NullValueGsonConverterFactory> {
  private final NetworkModule module;

  public NetworkModule_ProvideNullValueGsonConverterFactoryFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public NullValueGsonConverterFactory get() {
    return provideNullValueGsonConverterFactory(module);
  }

  public static NetworkModule_ProvideNullValueGsonConverterFactoryFactory create(NetworkModule module) {
    return new NetworkModule_ProvideNullValueGsonConverterFactoryFactory(module);
  }

  public static NullValueGsonConverterFactory provideNullValueGsonConverterFactory(
      NetworkModule instance) {
    // Throws NullPointerException here if the module returns null, so no consumer ever receives a
    // null converter factory.
    return Preconditions.checkNotNullFromProvides(instance.provideNullValueGsonConverterFactory());
  }
}
