/*
 * Supplies a PromptsRepository by resolving a PromptsApiService and an I/O CoroutineDispatcher
 * from stored providers and delegating to RepositoryModule.providePromptsRepository. Construction
 * only records the providers, and resolution happens in get().
 */
package com.solveren.tise.di.modules;

import com.solveren.tise.data.remote.services.PromptsApiService;
import com.solveren.tise.domain.repo.PromptsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RepositoryModule_ProvidePromptsRepositoryFactory implements Factory<PromptsRepository> {
  private final RepositoryModule module;

  /**
   * Prompts service provider, queried once per get() call.
   */
  private final Provider<PromptsApiService> promptsApiServiceProvider;

  /**
   * Supplies the dispatcher that the module gives to the repository.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public RepositoryModule_ProvidePromptsRepositoryFactory(RepositoryModule module,
      Provider<PromptsApiService> promptsApiServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.module = module;
    this.promptsApiServiceProvider = promptsApiServiceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public PromptsRepository get() {
    // Resolves the service, then the dispatcher, and asks the module for a repository on every
    // call; no instance is kept here.
    return providePromptsRepository(module, promptsApiServiceProvider.get(), ioDispatcherProvider.get());
  }

  public static RepositoryModule_ProvidePromptsRepositoryFactory create(RepositoryModule module,
      Provider<PromptsApiService> promptsApiServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // Static builder with the same arguments as the constructor.
    return new RepositoryModule_ProvidePromptsRepositoryFactory(module, promptsApiServiceProvider, ioDispatcherProvider);
  }

  public static PromptsRepository providePromptsRepository(RepositoryModule instance,
      PromptsApiService promptsApiService, CoroutineDispatcher ioDispatcher) {
    // checkNotNullFromProvides turns a null module return into a NullPointerException before it
    // reaches callers.
    return Preconditions.checkNotNullFromProvides(instance.providePromptsRepository(promptsApiService, ioDispatcher));
  }
}
