/*
 * Dagger factory for VideoThumbnailsGeneratorImpl. Each get pulls a context, a coroutine scope and
 * a main dispatcher from their providers and passes them, in that order, to the constructor.
 */
package com.solveren.tise.components;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class VideoThumbnailsGeneratorImpl_Factory implements Factory<VideoThumbnailsGeneratorImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public VideoThumbnailsGeneratorImpl_Factory(Provider<Context> contextProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public VideoThumbnailsGeneratorImpl get() {
    // Each call builds a new generator from fresh provider reads; any reuse of instances comes
    // from the providers, not from this factory.
    return newInstance(contextProvider.get(), coroutineScopeProvider.get(), mainDispatcherProvider.get());
  }

  public static VideoThumbnailsGeneratorImpl_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new VideoThumbnailsGeneratorImpl_Factory(contextProvider, coroutineScopeProvider, mainDispatcherProvider);
  }

  /**
   * Builds a generator from dependencies already in hand; the argument order follows the
   * constructor of VideoThumbnailsGeneratorImpl.
   */
  public static VideoThumbnailsGeneratorImpl newInstance(Context context,
      CoroutineScope coroutineScope, CoroutineDispatcher mainDispatcher) {
    return new VideoThumbnailsGeneratorImpl(context, coroutineScope, mainDispatcher);
  }
}
