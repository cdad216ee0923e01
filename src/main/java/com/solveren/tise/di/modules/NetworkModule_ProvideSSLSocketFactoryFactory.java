/*
 * Hands Dagger the SSLSocketFactory built by NetworkModule.provideSSLSocketFactory. That method
 * takes no dependencies, so get() only forwards the stored module to the static method.
 */
package com.solveren.tise.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.net.ssl.SSLSocketFactory;

public final class NetworkModule_ProvideSSLSocketFactoryFactory implements Factory<SSLSocketFactory> {
  private final NetworkModule module;

  public NetworkModule_ProvideSSLSocketFactoryFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public SSLSocketFactory get() {
    return provideSSLSocketFactory(module);
  }

  public static NetworkModule_ProvideSSLSocketFactoryFactory create(NetworkModule module) {
    return new NetworkModule_ProvideSSLSocketFactoryFactory(module);
  }

  public static SSLSocketFactory provideSSLSocketFactory(NetworkModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSSLSocketFactory());
  }
}
