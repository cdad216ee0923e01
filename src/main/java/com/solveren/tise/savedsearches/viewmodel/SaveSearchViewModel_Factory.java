/*
 * Builds SaveSearchViewModel instances from three injected providers. The constructor stores the
 * providers, get() pulls one value from each and hands them to newInstance, and newInstance calls
 * the view model constructor. create() is the static way to build the factory, and newInstance
 * lets callers that already hold resolved values construct the view model without any providers.
 */
package com.solveren.tise.savedsearches.viewmodel;

import com.solveren.tise.commons.StringResourceProvider;
import com.solveren.tise.domain.repo.SavedSearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SaveSearchViewModel_Factory implements Factory<SaveSearchViewModel> {
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<SavedSearchRepository> savedSearchesRepositoryProvider;

  private final Provider<StringResourceProvider> stringResourceProvider;

  public SaveSearchViewModel_Factory(Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<SavedSearchRepository> savedSearchesRepositoryProvider,
      Provider<StringResourceProvider> stringResourceProvider) {
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.savedSearchesRepositoryProvider = savedSearchesRepositoryProvider;
    this.stringResourceProvider = stringResourceProvider;
  }

  /**
   * Each call resolves every provider once, in argument order (dispatcher, repository, string
   * resources), and returns a new view model; an exception from any provider propagates before
   * construction starts.
   */
  @Override
  public SaveSearchViewModel get() {
    return newInstance(mainDispatcherProvider.get(), savedSearchesRepositoryProvider.get(), stringResourceProvider.get());
  }

  public static SaveSearchViewModel_Factory create(
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<SavedSearchRepository> savedSearchesRepositoryProvider,
      Provider<StringResourceProvider> stringResourceProvider) {
    return new SaveSearchViewModel_Factory(mainDispatcherProvider, savedSearchesRepositoryProvider, stringResourceProvider);
  }

  public static SaveSearchViewModel newInstance(CoroutineDispatcher mainDispatcher,
      SavedSearchRepository savedSearchesRepository, StringResourceProvider stringResourceProvider) {
    return new SaveSearchViewModel(mainDispatcher, savedSearchesRepository, stringResourceProvider);
  }
}
