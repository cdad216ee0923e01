/*
 * Assembles a MediaUploadManager from a coroutine scope, a main dispatcher, a FileUploadRepository
 * and a DraftHelper. The four Providers are held from construction, and each get() call resolves
 * all of them. The results go, with the stored AppModule, to the static provideMediaUploadManager.
 * That method forwards to the module's provider method and turns a null result into a
 * NullPointerException, so get() either returns a non-null manager or throws.
 */
package com.solveren.tise.di.modules;

import com.solveren.tise.background.manager.MediaUploadManager;
import com.solveren.tise.create.helper.DraftHelper;
import com.solveren.tise.domain.repo.FileUploadRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class AppModule_ProvideMediaUploadManagerFactory implements Factory<MediaUploadManager> {
  private final AppModule module;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  /**
   * This is kept apart from the scope provider because the module receives the scope and the
   * dispatcher as two independent arguments.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<FileUploadRepository> fileUploadRepositoryProvider;

  private final Provider<DraftHelper> draftHelperProvider;

  public AppModule_ProvideMediaUploadManagerFactory(AppModule module,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<FileUploadRepository> fileUploadRepositoryProvider,
      Provider<DraftHelper> draftHelperProvider) {
    this.module = module;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.fileUploadRepositoryProvider = fileUploadRepositoryProvider;
    this.draftHelperProvider = draftHelperProvider;
  }

  @Override
  public MediaUploadManager get() {
    // Providers are resolved in parameter order, from the scope first to the DraftHelper last. If
    // an earlier one throws, the later ones and the module are never called.
    return provideMediaUploadManager(module, coroutineScopeProvider.get(), mainDispatcherProvider.get(), fileUploadRepositoryProvider.get(), draftHelperProvider.get());
  }

  public static AppModule_ProvideMediaUploadManagerFactory create(AppModule module,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<FileUploadRepository> fileUploadRepositoryProvider,
      Provider<DraftHelper> draftHelperProvider) {
    return new AppModule_ProvideMediaUploadManagerFactory(module, coroutineScopeProvider, mainDispatcherProvider, fileUploadRepositoryProvider, draftHelperProvider);
  }

  public static MediaUploadManager provideMediaUploadManager(AppModule instance,
      CoroutineScope coroutineScope, CoroutineDispatcher mainDispatcher,
      FileUploadRepository fileUploadRepository, DraftHelper draftHelper) {
    // Because this method is static, a caller that already holds resolved dependencies can build
    // the manager without a Factory instance.
    return Preconditions.checkNotNullFromProvides(instance.provideMediaUploadManager(coroutineScope, mainDispatcher, fileUploadRepository, draftHelper));
  }
}
