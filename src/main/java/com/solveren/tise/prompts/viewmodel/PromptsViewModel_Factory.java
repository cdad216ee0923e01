/*
 * Builds PromptsViewModel instances from a PromptsRepository and a MixpanelTracker. The factory
 * stores a provider for each, and get pulls current values from them and passes them to
 * newInstance, which calls the constructor directly.
 */
package com.solveren.tise.prompts.viewmodel;

import com.solveren.tise.components.MixpanelTracker;
import com.solveren.tise.domain.repo.PromptsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PromptsViewModel_Factory implements Factory<PromptsViewModel> {
  private final Provider<PromptsRepository> promptsRepositoryProvider;

  private final Provider<MixpanelTracker> mixpanelTrackerProvider;

  public PromptsViewModel_Factory(Provider<PromptsRepository> promptsRepositoryProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider) {
    this.promptsRepositoryProvider = promptsRepositoryProvider;
    this.mixpanelTrackerProvider = mixpanelTrackerProvider;
  }

  @Override
  public PromptsViewModel get() {
    // Each call asks both providers again and returns a new view model, so any sharing of the
    // repository or tracker depends on the providers themselves.
    return newInstance(promptsRepositoryProvider.get(), mixpanelTrackerProvider.get());
  }

  public static PromptsViewModel_Factory create(
      Provider<PromptsRepository> promptsRepositoryProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider) {
    return new PromptsViewModel_Factory(promptsRepositoryProvider, mixpanelTrackerProvider);
  }

  /**
   * Static, so code already holding both dependencies can build the view model without a factory
   * instance.
   */
  public static PromptsViewModel newInstance(PromptsRepository promptsRepository,
      MixpanelTracker mixpanelTracker) {
    return new PromptsViewModel(promptsRepository, mixpanelTracker);
  }
}
