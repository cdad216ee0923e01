/*
 * Dagger factory for SaveFileManagerImpl. It holds five providers and, on each get, pulls a
 * context, a coroutine scope, a main dispatcher, a TrimVideoHandler and an AdvertFileManager, then
 * passes them to the constructor in that order.
 */
package com.solveren.tise.components;

import android.content.Context;

import com.solveren.tise.createedit.utils.AdvertFileManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class SaveFileManagerImpl_Factory implements Factory<SaveFileManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  /**
   * The CoroutineDispatcher is named for the main thread, but which dispatcher arrives depends on
   * the provider bound here.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  /**
   * This provider may itself be backed by TrimVideoHandler_Factory, which yields a new handler on
   * each get.
   */
  private final Provider<TrimVideoHandler> trimVideoHandlerProvider;

  private final Provider<AdvertFileManager> advertFileManagerProvider;

  public SaveFileManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<TrimVideoHandler> trimVideoHandlerProvider,
      Provider<AdvertFileManager> advertFileManagerProvider) {
    this.contextProvider = contextProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.trimVideoHandlerProvider = trimVideoHandlerProvider;
    this.advertFileManagerProvider = advertFileManagerProvider;
  }

  @Override
  public SaveFileManagerImpl get() {
    // Each call reads every provider again, so a new manager is built each time and shares only
    // what the providers themselves share.
    return newInstance(contextProvider.get(), coroutineScopeProvider.get(), mainDispatcherProvider.get(), trimVideoHandlerProvider.get(), advertFileManagerProvider.get());
  }

  public static SaveFileManagerImpl_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<TrimVideoHandler> trimVideoHandlerProvider,
      Provider<AdvertFileManager> advertFileManagerProvider) {
    return new SaveFileManagerImpl_Factory(contextProvider, coroutineScopeProvider, mainDispatcherProvider, trimVideoHandlerProvider, advertFileManagerProvider);
  }

  /**
   * Builds an instance from dependencies the caller already holds; the argument order must match
   * the SaveFileManagerImpl constructor.
   */
  public static SaveFileManagerImpl newInstance(Context context, CoroutineScope coroutineScope,
      CoroutineDispatcher mainDispatcher, TrimVideoHandler trimVideoHandler,
      AdvertFileManager advertFileManager) {
    return new SaveFileManagerImpl(context, coroutineScope, mainDispatcher, trimVideoHandler, advertFileManager);
  }
}
