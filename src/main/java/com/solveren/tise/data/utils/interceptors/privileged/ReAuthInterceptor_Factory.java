/*
 * Creates ReAuthInterceptor instances from a single StringResourceProvider dependency, resolving
 * that dependency anew on every get() call.
 */
package com.solveren.tise.data.utils.interceptors.privileged;

import com.solveren.tise.commons.StringResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReAuthInterceptor_Factory implements Factory<ReAuthInterceptor> {
  private final Provider<StringResourceProvider> stringResourceProvider;

  public ReAuthInterceptor_Factory(Provider<StringResourceProvider> stringResourceProvider) {
    this.stringResourceProvider = stringResourceProvider;
  }

  @Override
  public ReAuthInterceptor get() {
    return newInstance(stringResourceProvider.get());
  }

  public static ReAuthInterceptor_Factory create(
      Provider<StringResourceProvider> stringResourceProvider) {
    return new ReAuthInterceptor_Factory(stringResourceProvider);
  }

  /**
   * Lets a caller that already holds a StringResourceProvider build the interceptor without going
   * through a provider.
   */
  public static ReAuthInterceptor newInstance(StringResourceProvider stringResourceProvider) {
    return new ReAuthInterceptor(stringResourceProvider);
  }
}
