/*
 * Builds CreateEditMediaPickerViewModel instances from five injected providers. The constructor or
 * create() stores the providers. Each get() call asks every provider for a value and passes the
 * five values to newInstance, which calls the view model constructor directly. newInstance can
 * also be called alone with ready-made dependencies, without any providers.
 */
package com.solveren.tise.create.viewmodel;

import android.content.SharedPreferences;

import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.managers.savefile.SaveFileManager;
import com.solveren.tise.domain.repo.MediaStoreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CreateEditMediaPickerViewModel_Factory implements Factory<CreateEditMediaPickerViewModel> {
  private final Provider<MediaStoreRepository> mediaStoreRepositoryProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  private final Provider<SaveFileManager> saveFileManagerProvider;

  /**
   * Supplies the SharedPreferences handed to the view model as constPreferences; which preferences
   * file this is depends on how the binding is declared.
   */
  private final Provider<SharedPreferences> constPreferencesProvider;

  public CreateEditMediaPickerViewModel_Factory(
      Provider<MediaStoreRepository> mediaStoreRepositoryProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<SaveFileManager> saveFileManagerProvider,
      Provider<SharedPreferences> constPreferencesProvider) {
    this.mediaStoreRepositoryProvider = mediaStoreRepositoryProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.saveFileManagerProvider = saveFileManagerProvider;
    this.constPreferencesProvider = constPreferencesProvider;
  }

  /**
   * Providers are queried in constructor-parameter order. A provider that throws stops
   * construction before the view model exists. Nothing is cached here, so each call returns a new
   * view model.
   */
  @Override
  public CreateEditMediaPickerViewModel get() {
    return newInstance(mediaStoreRepositoryProvider.get(), mainDispatcherProvider.get(), userPrefHelperProvider.get(), saveFileManagerProvider.get(), constPreferencesProvider.get());
  }

  /**
   * Same as calling the constructor. No provider is checked, so a null provider only fails later,
   * when get() calls it.
   */
  public static CreateEditMediaPickerViewModel_Factory create(
      Provider<MediaStoreRepository> mediaStoreRepositoryProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<SaveFileManager> saveFileManagerProvider,
      Provider<SharedPreferences> constPreferencesProvider) {
    return new CreateEditMediaPickerViewModel_Factory(mediaStoreRepositoryProvider, mainDispatcherProvider, userPrefHelperProvider, saveFileManagerProvider, constPreferencesProvider);
  }

  /**
   * Argument order must match the view model constructor: repository, main dispatcher, preference
   * helper, save-file manager, preferences.
   */
  public static CreateEditMediaPickerViewModel newInstance(MediaStoreRepository mediaStoreRepository,
      CoroutineDispatcher mainDispatcher, UserPrefHelper userPrefHelper,
      SaveFileManager saveFileManager, SharedPreferences constPreferences) {
    return new CreateEditMediaPickerViewModel(mediaStoreRepository, mainDispatcher, userPrefHelper, saveFileManager, constPreferences);
  }
}
