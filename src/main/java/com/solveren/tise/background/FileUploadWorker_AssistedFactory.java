/*
 * Assisted factory type that creates a FileUploadWorker from a context and worker parameters.
 */
package com.solveren.tise.background;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface FileUploadWorker_AssistedFactory extends WorkerAssistedFactory<FileUploadWorker> {
}
