/*
 * Supplies FeatureToggleInterceptor instances. The interceptor receives a lazy handle to the
 * toggle manager rather than the manager itself, so the manager is obtained only when the
 * interceptor first asks for it.
 */
package com.solveren.tise.data.utils.interceptors;

import com.solveren.tise.data.manager.featuretoggles.FeatureToggleManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureToggleInterceptor_Factory implements Factory<FeatureToggleInterceptor> {
  private final Provider<FeatureToggleManager> featureToggleManagerProvider;

  public FeatureToggleInterceptor_Factory(
      Provider<FeatureToggleManager> featureToggleManagerProvider) {
    this.featureToggleManagerProvider = featureToggleManagerProvider;
  }

  @Override
  public FeatureToggleInterceptor get() {
    // DoubleCheck.lazy wraps the provider so the first Lazy.get() fetches the manager and later
    // calls return that same instance. A new Lazy is made for each interceptor built here.
    return newInstance(DoubleCheck.lazy(featureToggleManagerProvider));
  }

  public static FeatureToggleInterceptor_Factory create(
      Provider<FeatureToggleManager> featureToggleManagerProvider) {
    return new FeatureToggleInterceptor_Factory(featureToggleManagerProvider);
  }

  public static FeatureToggleInterceptor newInstance(
      Lazy<FeatureToggleManager> featureToggleManager) {
    return new FeatureToggleInterceptor(featureToggleManager);
  }
}
