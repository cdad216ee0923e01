/*
 * Supplies a SprigSampler by passing a FilePrefHelper from its provider to AnalyticsModule's
 * provideSprigSampler. get resolves the FilePrefHelper on each call and routes through the static
 * provideSprigSampler, which also lets callers that already hold both values build a sampler
 * directly.
 */
package com.solveren.tise.di.modules;

import com.solveren.tise.domain.analytics.sprig.sampler.SprigSampler;
import com.solveren.tise.domain.helpers.FilePrefHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideSprigSamplerFactory implements Factory<SprigSampler> {
  private final AnalyticsModule module;

  private final Provider<FilePrefHelper> filePrefHelperProvider;

  public AnalyticsModule_ProvideSprigSamplerFactory(AnalyticsModule module,
      Provider<FilePrefHelper> filePrefHelperProvider) {
    this.module = module;
    this.filePrefHelperProvider = filePrefHelperProvider;
  }

  @Override
  public SprigSampler get() {
    return provideSprigSampler(module, filePrefHelperProvider.get());
  }

  /**
   * Stores the module and provider only, so the FilePrefHelper is resolved at get time.
   */
  public static AnalyticsModule_ProvideSprigSamplerFactory create(AnalyticsModule module,
      Provider<FilePrefHelper> filePrefHelperProvider) {
    return new AnalyticsModule_ProvideSprigSamplerFactory(module, filePrefHelperProvider);
  }

  public static SprigSampler provideSprigSampler(AnalyticsModule instance,
      FilePrefHelper filePrefHelper) {
    // A null from the module triggers NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSprigSampler(filePrefHelper));
  }
}
