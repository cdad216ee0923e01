/*
 * Registers FileUploadWorker's assisted factory in a string-keyed map of worker factories.
 */
package com.solveren.tise.background;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface FileUploadWorker_HiltModule {

    /**
     * The key has to match FileUploadWorker's fully qualified class name, or a lookup by name will
     * not find this factory.
     */
    @Binds
    @IntoMap
    @StringKey("com.solveren.tise.background.FileUploadWorker")
    WorkerAssistedFactory<? extends ListenableWorker> bind(
            FileUploadWorker_AssistedFactory factory);
}
