/*
 * Creates a SaveFileManager from five dependencies: a Context, a coroutine scope, a main
 * dispatcher, a TrimVideoHandler and an AdvertFileManager. The constructor and create() only store
 * the AppModule and the five Providers, so nothing is resolved until get() is called. get() then
 * resolves each Provider and delegates to the static provideSaveFileManager. That method passes
 * the values to the module in the same order and converts a null result into a
 * NullPointerException.
 */
package com.solveren.tise.di.modules;

import android.content.Context;

import com.solveren.tise.components.TrimVideoHandler;
import com.solveren.tise.createedit.utils.AdvertFileManager;
import com.solveren.tise.domain.managers.savefile.SaveFileManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class AppModule_ProvideSaveFileManagerFactory implements Factory<SaveFileManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  /**
   * A TrimVideoHandler can be built from a Context by AppModule_ProvideTrimVideoHandlerFactory in
   * this package; whether that instance is shared depends on how this Provider is bound.
   */
  private final Provider<TrimVideoHandler> trimVideoHandlerProvider;

  private final Provider<AdvertFileManager> advertFileManagerProvider;

  public AppModule_ProvideSaveFileManagerFactory(AppModule module,
      Provider<Context> contextProvider, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<TrimVideoHandler> trimVideoHandlerProvider,
      Provider<AdvertFileManager> advertFileManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.trimVideoHandlerProvider = trimVideoHandlerProvider;
    this.advertFileManagerProvider = advertFileManagerProvider;
  }

  @Override
  public SaveFileManager get() {
    // Each call makes six lookups, evaluated left to right from Context to AdvertFileManager. An
    // exception from one Provider stops the remaining lookups and the module call.
    return provideSaveFileManager(module, contextProvider.get(), coroutineScopeProvider.get(), mainDispatcherProvider.get(), trimVideoHandlerProvider.get(), advertFileManagerProvider.get());
  }

  public static AppModule_ProvideSaveFileManagerFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<TrimVideoHandler> trimVideoHandlerProvider,
      Provider<AdvertFileManager> advertFileManagerProvider) {
    return new AppModule_ProvideSaveFileManagerFactory(module, contextProvider, coroutineScopeProvider, mainDispatcherProvider, trimVideoHandlerProvider, advertFileManagerProvider);
  }

  public static SaveFileManager provideSaveFileManager(AppModule instance, Context context,
      CoroutineScope coroutineScope, CoroutineDispatcher mainDispatcher,
      TrimVideoHandler trimVideoHandler, AdvertFileManager advertFileManager) {
    // The method is static and stateless, and it is the single place where the module is invoked
    // for this binding, whether it is reached through get() or called directly.
    return Preconditions.checkNotNullFromProvides(instance.provideSaveFileManager(context, coroutineScope, mainDispatcher, trimVideoHandler, advertFileManager));
  }
}
