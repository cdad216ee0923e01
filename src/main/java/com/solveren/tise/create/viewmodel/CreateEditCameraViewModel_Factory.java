/*
 * Builds CreateEditCameraViewModel from a single SaveFileManager Provider. get() resolves it and
 * passes it to newInstance, and create() is a static alias for the constructor.
 */
package com.solveren.tise.create.viewmodel;

import com.solveren.tise.domain.managers.savefile.SaveFileManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateEditCameraViewModel_Factory implements Factory<CreateEditCameraViewModel> {
  private final Provider<SaveFileManager> saveFileManagerProvider;

  public CreateEditCameraViewModel_Factory(Provider<SaveFileManager> saveFileManagerProvider) {
    this.saveFileManagerProvider = saveFileManagerProvider;
  }

  @Override
  public CreateEditCameraViewModel get() {
    // Queries the Provider on every call, so each returned view model is a new object.
    return newInstance(saveFileManagerProvider.get());
  }

  public static CreateEditCameraViewModel_Factory create(
      Provider<SaveFileManager> saveFileManagerProvider) {
    return new CreateEditCameraViewModel_Factory(saveFileManagerProvider);
  }

  public static CreateEditCameraViewModel newInstance(SaveFileManager saveFileManager) {
    return new CreateEditCameraViewModel(saveFileManager);
  }
}
