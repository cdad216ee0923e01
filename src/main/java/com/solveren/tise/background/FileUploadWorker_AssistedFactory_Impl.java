/*
 * Implements the worker's assisted factory by passing the runtime context and parameters straight
 * to FileUploadWorker_Factory, which builds the worker and fills its fields. Both static methods
 * wrap one new instance in a provider that returns that same instance every time.
 */
package com.solveren.tise.background;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class FileUploadWorker_AssistedFactory_Impl implements FileUploadWorker_AssistedFactory {
  private final FileUploadWorker_Factory delegateFactory;

  FileUploadWorker_AssistedFactory_Impl(FileUploadWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Each call yields a new worker, because the delegate constructs one per call.
   */
  @Override
  public FileUploadWorker create(Context context, WorkerParameters parameters) {
    return delegateFactory.get(context, parameters);
  }

  public static Provider<FileUploadWorker_AssistedFactory> create(
      FileUploadWorker_Factory delegateFactory) {
    return InstanceFactory.create(new FileUploadWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Same as create, but typed to Dagger's own Provider interface for callers that require that
   * type.
   */
  public static dagger.internal.Provider<FileUploadWorker_AssistedFactory> createFactoryProvider(
      FileUploadWorker_Factory delegateFactory) {
    return InstanceFactory.create(new FileUploadWorker_AssistedFactory_Impl(delegateFactory));
  }
}
