/*
 * Produces SystemIntegrityInterceptor objects for Dagger. get() reads an IntegrityManager and a
 * StringResourceProvider from the stored providers and passes them, in that order, to newInstance,
 * which runs the interceptor's constructor.
 */
package com.solveren.tise.data.utils.interceptors;

import com.google.android.play.core.integrity.IntegrityManager;
import com.solveren.tise.commons.StringResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemIntegrityInterceptor_Factory implements Factory<SystemIntegrityInterceptor> {
  private final Provider<IntegrityManager> integrityManagerProvider;

  private final Provider<StringResourceProvider> stringResourceProvider;

  public SystemIntegrityInterceptor_Factory(Provider<IntegrityManager> integrityManagerProvider,
      Provider<StringResourceProvider> stringResourceProvider) {
    this.integrityManagerProvider = integrityManagerProvider;
    this.stringResourceProvider = stringResourceProvider;
  }

  @Override
  public SystemIntegrityInterceptor get() {
    return newInstance(integrityManagerProvider.get(), stringResourceProvider.get());
  }

  /**
   * Static way to build the factory from providers. It does the same as the public constructor,
   * and neither calls a provider, so no dependency is resolved until get() runs.
   */
  public static SystemIntegrityInterceptor_Factory create(
      Provider<IntegrityManager> integrityManagerProvider,
      Provider<StringResourceProvider> stringResourceProvider) {
    return new SystemIntegrityInterceptor_Factory(integrityManagerProvider, stringResourceProvider);
  }

  public static SystemIntegrityInterceptor newInstance(IntegrityManager integrityManager,
      StringResourceProvider stringResourceProvider) {
    return new SystemIntegrityInterceptor(integrityManager, stringResourceProvider);
  }
}
