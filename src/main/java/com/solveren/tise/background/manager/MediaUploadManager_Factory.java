/*
 * Builds a MediaUploadManager by passing a coroutine scope, a main dispatcher, the upload
 * repository and the draft helper to its constructor. get asks all four providers for a value on
 * every call and then delegates to newInstance. Whether callers share one manager therefore
 * depends on how this factory is wrapped, not on the factory itself.
 */
package com.solveren.tise.background.manager;

import com.solveren.tise.create.helper.DraftHelper;
import com.solveren.tise.domain.repo.FileUploadRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class MediaUploadManager_Factory implements Factory<MediaUploadManager> {
  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<FileUploadRepository> fileUploadRepositoryProvider;

  private final Provider<DraftHelper> draftHelperProvider;

  public MediaUploadManager_Factory(Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<FileUploadRepository> fileUploadRepositoryProvider,
      Provider<DraftHelper> draftHelperProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.fileUploadRepositoryProvider = fileUploadRepositoryProvider;
    this.draftHelperProvider = draftHelperProvider;
  }

  /**
   * Arguments are evaluated left to right, so the scope provider is always queried first and the
   * draft helper provider last.
   */
  @Override
  public MediaUploadManager get() {
    return newInstance(coroutineScopeProvider.get(), mainDispatcherProvider.get(), fileUploadRepositoryProvider.get(), draftHelperProvider.get());
  }

  public static MediaUploadManager_Factory create(
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<FileUploadRepository> fileUploadRepositoryProvider,
      Provider<DraftHelper> draftHelperProvider) {
    return new MediaUploadManager_Factory(coroutineScopeProvider, mainDispatcherProvider, fileUploadRepositoryProvider, draftHelperProvider);
  }

  /**
   * Every dependency goes through the constructor, unlike FileUploadWorker. The manager is
   * therefore complete as soon as this returns and needs no separate field injection.
   */
  public static MediaUploadManager newInstance(CoroutineScope coroutineScope,
      CoroutineDispatcher mainDispatcher, FileUploadRepository fileUploadRepository,
      DraftHelper draftHelper) {
    return new MediaUploadManager(coroutineScope, mainDispatcher, fileUploadRepository, draftHelper);
  }
}
