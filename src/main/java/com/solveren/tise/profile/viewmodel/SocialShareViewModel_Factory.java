/*
 * Builds SocialShareViewModel objects for Dagger from five providers: a user preference helper, a
 * miscellaneous repository, a coroutine dispatcher, a media store repository and a File. get
 * resolves each provider and hands the values to newInstance, which calls the view model
 * constructor with the same parameter order. The factory keeps only the providers, so the graph
 * decides whether each dependency is shared or created fresh.
 */
package com.solveren.tise.profile.viewmodel;

import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.repo.MediaStoreRepository;
import com.solveren.tise.domain.repo.MiscellaneousRepository;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SocialShareViewModel_Factory implements Factory<SocialShareViewModel> {
  private final Provider<UserPrefHelper> userPrefHelperProvider;

  private final Provider<MiscellaneousRepository> miscellaneousRepositoryProvider;

  /**
   * The graph chooses which CoroutineDispatcher is bound here. The view model receives it as its
   * main dispatcher.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<MediaStoreRepository> mediaStoreRepositoryProvider;

  /**
   * The graph supplies this File as the cache directory. This class does not check that the file
   * exists or is a directory.
   */
  private final Provider<File> cacheDirProvider;

  public SocialShareViewModel_Factory(Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<MiscellaneousRepository> miscellaneousRepositoryProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<MediaStoreRepository> mediaStoreRepositoryProvider,
      Provider<File> cacheDirProvider) {
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.miscellaneousRepositoryProvider = miscellaneousRepositoryProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.mediaStoreRepositoryProvider = mediaStoreRepositoryProvider;
    this.cacheDirProvider = cacheDirProvider;
  }

  @Override
  public SocialShareViewModel get() {
    // The providers are resolved left to right on every call, and each call yields a new view
    // model. The argument order must match newInstance, which must in turn match the constructor.
    return newInstance(userPrefHelperProvider.get(), miscellaneousRepositoryProvider.get(), mainDispatcherProvider.get(), mediaStoreRepositoryProvider.get(), cacheDirProvider.get());
  }

  public static SocialShareViewModel_Factory create(
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<MiscellaneousRepository> miscellaneousRepositoryProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<MediaStoreRepository> mediaStoreRepositoryProvider,
      Provider<File> cacheDirProvider) {
    return new SocialShareViewModel_Factory(userPrefHelperProvider, miscellaneousRepositoryProvider, mainDispatcherProvider, mediaStoreRepositoryProvider, cacheDirProvider);
  }

  /**
   * This static helper lets code that already holds the five dependencies build the view model
   * directly, without any providers.
   */
  public static SocialShareViewModel newInstance(UserPrefHelper userPrefHelper,
      MiscellaneousRepository miscellaneousRepository, CoroutineDispatcher mainDispatcher,
      MediaStoreRepository mediaStoreRepository, File cacheDir) {
    return new SocialShareViewModel(userPrefHelper, miscellaneousRepository, mainDispatcher, mediaStoreRepository, cacheDir);
  }
}
