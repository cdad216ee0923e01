/*
 * Creates a FileUploadRepository by resolving a FileUploadApiService and an I/O
 * CoroutineDispatcher and delegating to RepositoryModule.provideFileUploadRepository. The
 * providers are kept from construction and queried afresh on every get().
 */
package com.solveren.tise.di.modules;

import com.solveren.tise.data.remote.services.FileUploadApiService;
import com.solveren.tise.domain.repo.FileUploadRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RepositoryModule_ProvideFileUploadRepositoryFactory implements Factory<FileUploadRepository> {
  private final RepositoryModule module;

  /**
   * Provider for the upload service; it is not touched until get() is called.
   */
  private final Provider<FileUploadApiService> fileUploadApiServiceProvider;

  /**
   * Dispatcher provider that is passed through unchanged to the module method.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public RepositoryModule_ProvideFileUploadRepositoryFactory(RepositoryModule module,
      Provider<FileUploadApiService> fileUploadApiServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.module = module;
    this.fileUploadApiServiceProvider = fileUploadApiServiceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public FileUploadRepository get() {
    // Every call resolves both providers and asks the module for the repository again; this object
    // holds no instance between calls.
    return provideFileUploadRepository(module, fileUploadApiServiceProvider.get(), ioDispatcherProvider.get());
  }

  public static RepositoryModule_ProvideFileUploadRepositoryFactory create(RepositoryModule module,
      Provider<FileUploadApiService> fileUploadApiServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // Factory method matching the constructor's arguments one to one.
    return new RepositoryModule_ProvideFileUploadRepositoryFactory(module, fileUploadApiServiceProvider, ioDispatcherProvider);
  }

  public static FileUploadRepository provideFileUploadRepository(RepositoryModule instance,
      FileUploadApiService fileUploadApiService, CoroutineDispatcher ioDispatcher) {
    // Turns a null module result into a NullPointerException, so a missing repository surfaces at
    // injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideFileUploadRepository(fileUploadApiService, ioDispatcher));
  }
}
