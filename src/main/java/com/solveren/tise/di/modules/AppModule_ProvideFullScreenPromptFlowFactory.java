/*
 * Supplies a FullScreenPromptFlow by fetching the fetch, dismiss and prompt-action use cases from
 * their providers and handing them to AppModule.provideFullScreenPromptFlow. The providers are
 * read at each get(), never in the constructor. A null flow from the module causes an exception
 * instead of being injected. The static method does the same work for callers that already hold
 * the three use cases.
 */
package com.solveren.tise.di.modules;

import com.solveren.tise.domain.use_case.prompts.DismissPromptUseCase;
import com.solveren.tise.domain.use_case.prompts.FetchPromptsUseCase;
import com.solveren.tise.domain.use_case.prompts.HandlePromptActionUseCase;
import com.solveren.tise.launcher.flows.prompt.FullScreenPromptFlow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the FullScreenPromptFlow.
 */
public final class AppModule_ProvideFullScreenPromptFlowFactory implements Factory<FullScreenPromptFlow> {
  private final AppModule module;

  private final Provider<FetchPromptsUseCase> fetchPromptsUseCaseProvider;

  private final Provider<DismissPromptUseCase> dismissPromptUseCaseProvider;

  private final Provider<HandlePromptActionUseCase> handlePromptActionUseCaseProvider;

  /**
   * Keeps the three providers unresolved; their order here matches create and the module method,
   * and since each has a different type, a mismatch would fail to compile rather than misroute.
   */
  public AppModule_ProvideFullScreenPromptFlowFactory(AppModule module,
      Provider<FetchPromptsUseCase> fetchPromptsUseCaseProvider,
      Provider<DismissPromptUseCase> dismissPromptUseCaseProvider,
      Provider<HandlePromptActionUseCase> handlePromptActionUseCaseProvider) {
    this.module = module;
    this.fetchPromptsUseCaseProvider = fetchPromptsUseCaseProvider;
    this.dismissPromptUseCaseProvider = dismissPromptUseCaseProvider;
    this.handlePromptActionUseCaseProvider = handlePromptActionUseCaseProvider;
  }

  @Override
  public FullScreenPromptFlow get() {
    // Every get() calls the module again; this class holds no flow between calls.
    return provideFullScreenPromptFlow(module, fetchPromptsUseCaseProvider.get(), dismissPromptUseCaseProvider.get(), handlePromptActionUseCaseProvider.get());
  }

  public static AppModule_ProvideFullScreenPromptFlowFactory create(AppModule module,
      Provider<FetchPromptsUseCase> fetchPromptsUseCaseProvider,
      Provider<DismissPromptUseCase> dismissPromptUseCaseProvider,
      Provider<HandlePromptActionUseCase> handlePromptActionUseCaseProvider) {
    return new AppModule_ProvideFullScreenPromptFlowFactory(module, fetchPromptsUseCaseProvider, dismissPromptUseCaseProvider, handlePromptActionUseCaseProvider);
  }

  public static FullScreenPromptFlow provideFullScreenPromptFlow(AppModule instance,
      FetchPromptsUseCase fetchPromptsUseCase, DismissPromptUseCase dismissPromptUseCase,
      HandlePromptActionUseCase handlePromptActionUseCase) {
    return Preconditions.checkNotNullFromProvides(instance.provideFullScreenPromptFlow(fetchPromptsUseCase, dismissPromptUseCase, handlePromptActionUseCase));
  }
}
