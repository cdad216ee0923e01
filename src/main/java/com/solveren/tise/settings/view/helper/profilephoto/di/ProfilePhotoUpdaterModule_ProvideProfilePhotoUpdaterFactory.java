/*
 * Builds a ProfilePhotoUpdater by delegating to
 * ProfilePhotoUpdaterModule.INSTANCE.provideProfilePhotoUpdater with six dependencies. These are
 * the Activity, the user and file-upload repositories, the user-preference helper, a
 * CoroutineScope and a main CoroutineDispatcher. The six providers are stored at construction, and
 * each get() call reads all six once and passes them on. Any caching of the result therefore
 * depends on how this factory is wrapped, not on this class. The module's return value is checked
 * for null before it is handed back.
 */
package com.solveren.tise.settings.view.helper.profilephoto.di;

import android.app.Activity;

import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.repo.FileUploadRepository;
import com.solveren.tise.domain.repo.UserRepository;
import com.solveren.tise.settings.view.helper.profilephoto.ProfilePhotoUpdater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProfilePhotoUpdaterModule_ProvideProfilePhotoUpdaterFactory implements Factory<ProfilePhotoUpdater> {
  // Read on every get(), so each updater built receives whatever Activity this provider returns at
  // that call.
  private final Provider<Activity> activityProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FileUploadRepository> fileUploadRepositoryProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  // Passed unchanged as the last argument, which the module call names mainDispatcher.
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public ProfilePhotoUpdaterModule_ProvideProfilePhotoUpdaterFactory(
      Provider<Activity> activityProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<FileUploadRepository> fileUploadRepositoryProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.activityProvider = activityProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.fileUploadRepositoryProvider = fileUploadRepositoryProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  // Arguments are fetched left to right in field order. An exception from any provider aborts the
  // build before the module is called.
  @Override
  public ProfilePhotoUpdater get() {
    return provideProfilePhotoUpdater(activityProvider.get(), userRepositoryProvider.get(), fileUploadRepositoryProvider.get(), userPrefHelperProvider.get(), coroutineScopeProvider.get(), mainDispatcherProvider.get());
  }

  public static ProfilePhotoUpdaterModule_ProvideProfilePhotoUpdaterFactory create(
      Provider<Activity> activityProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<FileUploadRepository> fileUploadRepositoryProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new ProfilePhotoUpdaterModule_ProvideProfilePhotoUpdaterFactory(activityProvider, userRepositoryProvider, fileUploadRepositoryProvider, userPrefHelperProvider, coroutineScopeProvider, mainDispatcherProvider);
  }

  // Static, so the module can be invoked with ready values and no providers.
  // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
  // updater never reaches the caller.
  public static ProfilePhotoUpdater provideProfilePhotoUpdater(Activity activity,
      UserRepository userRepository, FileUploadRepository fileUploadRepository,
      UserPrefHelper userPrefHelper, CoroutineScope coroutineScope,
      CoroutineDispatcher mainDispatcher) {
    return Preconditions.checkNotNullFromProvides(ProfilePhotoUpdaterModule.INSTANCE.provideProfilePhotoUpdater(activity, userRepository, fileUploadRepository, userPrefHelper, coroutineScope, mainDispatcher));
  }
}
