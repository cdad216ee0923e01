/*
 * Supplies a SprigTracker by calling AnalyticsModule's provideSprigTracker with five dependencies:
 * a SprigSampler, a DateFormatter, a CoroutineScope, a main CoroutineDispatcher and an Otto Bus.
 * Each dependency has its own provider. get resolves all five on every call and passes them
 * through the static provideSprigTracker, which throws if the module returns null. The
 * SprigSampler comes from the graph, which links this factory to the sampler factory above.
 */
package com.solveren.tise.di.modules;

import com.squareup.otto.Bus;
import com.solveren.tise.domain.analytics.sprig.SprigTracker;
import com.solveren.tise.domain.analytics.sprig.sampler.SprigSampler;
import com.solveren.tise.domain.helpers.dateformat.DateFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class AnalyticsModule_ProvideSprigTrackerFactory implements Factory<SprigTracker> {
  private final AnalyticsModule module;

  private final Provider<SprigSampler> sprigSamplerProvider;

  private final Provider<DateFormatter> dateFormatterProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  /**
   * Held as a plain Provider<CoroutineDispatcher>, so the graph must bind the dispatcher meant as
   * the main one to this type.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<Bus> busProvider;

  public AnalyticsModule_ProvideSprigTrackerFactory(AnalyticsModule module,
      Provider<SprigSampler> sprigSamplerProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider, Provider<Bus> busProvider) {
    this.module = module;
    this.sprigSamplerProvider = sprigSamplerProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.busProvider = busProvider;
  }

  @Override
  public SprigTracker get() {
    // Arguments are evaluated left to right, so the sampler is resolved first and the Bus last; a
    // provider that throws stops the later ones from running.
    return provideSprigTracker(module, sprigSamplerProvider.get(), dateFormatterProvider.get(), coroutineScopeProvider.get(), mainDispatcherProvider.get(), busProvider.get());
  }

  public static AnalyticsModule_ProvideSprigTrackerFactory create(AnalyticsModule module,
      Provider<SprigSampler> sprigSamplerProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider, Provider<Bus> busProvider) {
    // Nothing is resolved here; the five providers are kept for later get calls.
    return new AnalyticsModule_ProvideSprigTrackerFactory(module, sprigSamplerProvider, dateFormatterProvider, coroutineScopeProvider, mainDispatcherProvider, busProvider);
  }

  public static SprigTracker provideSprigTracker(AnalyticsModule instance,
      SprigSampler sprigSampler, DateFormatter dateFormatter, CoroutineScope coroutineScope,
      CoroutineDispatcher mainDispatcher, Bus bus) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSprigTracker(sprigSampler, dateFormatter, coroutineScope, mainDispatcher, bus));
  }
}
