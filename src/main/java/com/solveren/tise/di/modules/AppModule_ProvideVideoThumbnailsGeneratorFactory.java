/*
 * Builds a VideoThumbnailsGenerator for injection by handing a Context, a CoroutineScope and a
 * main CoroutineDispatcher to AppModule.provideVideoThumbnailsGenerator. The three providers stay
 * unresolved until get runs. The static helper does the module call and the null check, so a
 * caller that already holds the three values can use it without any providers.
 */
package com.solveren.tise.di.modules;

import android.content.Context;

import com.solveren.tise.domain.helpers.VideoThumbnailsGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class AppModule_ProvideVideoThumbnailsGeneratorFactory implements Factory<VideoThumbnailsGenerator> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public AppModule_ProvideVideoThumbnailsGeneratorFactory(AppModule module,
      Provider<Context> contextProvider, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public VideoThumbnailsGenerator get() {
    // Java evaluates arguments left to right, so the context provider is queried before the scope
    // and then the dispatcher. Each call requests a new generator from the module, because this
    // class keeps no instance.
    return provideVideoThumbnailsGenerator(module, contextProvider.get(), coroutineScopeProvider.get(), mainDispatcherProvider.get());
  }

  public static AppModule_ProvideVideoThumbnailsGeneratorFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new AppModule_ProvideVideoThumbnailsGeneratorFactory(module, contextProvider, coroutineScopeProvider, mainDispatcherProvider);
  }

  public static VideoThumbnailsGenerator provideVideoThumbnailsGenerator(AppModule instance,
      Context context, CoroutineScope coroutineScope, CoroutineDispatcher mainDispatcher) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so null
    // never reaches the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideVideoThumbnailsGenerator(context, coroutineScope, mainDispatcher));
  }
}
