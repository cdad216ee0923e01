/*
 * Builds PreviewTiseViewModel instances for the dependency graph from nine Providers that stay
 * unresolved until an instance is needed. The graph calls create once with the providers, then
 * calls get for each new view model. get resolves every provider and passes the values to
 * newInstance, which calls the view model's constructor. Several dependencies overlap with the
 * create-and-edit view model's factory, but this one takes no dispatcher, no location or catalogue
 * data, and no formatters. The argument order is the same everywhere, because values are passed by
 * position.
 */
package com.solveren.tise.createedit.viewmodel;

import com.solveren.tise.background.manager.MediaUploadManager;
import com.solveren.tise.commons.StringResourceProvider;
import com.solveren.tise.components.MixpanelTracker;
import com.solveren.tise.create.helper.DraftHelper;
import com.solveren.tise.createedit.utils.AdvertFileManager;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.managers.preflight.AdPreflightApiManager;
import com.solveren.tise.domain.managers.savefile.SaveFileManager;
import com.solveren.tise.domain.repo.AdvertRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Because it implements Dagger's Factory, this object also serves as a Provider of
 * PreviewTiseViewModel.
 */
public final class PreviewTiseViewModel_Factory implements Factory<PreviewTiseViewModel> {
  private final Provider<MediaUploadManager> fileUploadManagerProvider;

  private final Provider<AdvertRepository> advertRepositoryProvider;

  private final Provider<SaveFileManager> saveFileManagerProvider;

  private final Provider<MixpanelTracker> mixpanelTrackerProvider;

  private final Provider<DraftHelper> draftHelperProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  private final Provider<AdvertFileManager> advertFileManagerProvider;

  private final Provider<AdPreflightApiManager> adPreflightApiManagerProvider;

  /**
   * Holds a Provider of StringResourceProvider, so calling get on it yields the
   * StringResourceProvider object itself.
   */
  private final Provider<StringResourceProvider> stringResourceProvider;

  /**
   * The constructor only stores the providers and resolves none of them, so no dependency exists
   * until get is called.
   */
  public PreviewTiseViewModel_Factory(Provider<MediaUploadManager> fileUploadManagerProvider,
      Provider<AdvertRepository> advertRepositoryProvider,
      Provider<SaveFileManager> saveFileManagerProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider,
      Provider<DraftHelper> draftHelperProvider, Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<AdvertFileManager> advertFileManagerProvider,
      Provider<AdPreflightApiManager> adPreflightApiManagerProvider,
      Provider<StringResourceProvider> stringResourceProvider) {
    this.fileUploadManagerProvider = fileUploadManagerProvider;
    this.advertRepositoryProvider = advertRepositoryProvider;
    this.saveFileManagerProvider = saveFileManagerProvider;
    this.mixpanelTrackerProvider = mixpanelTrackerProvider;
    this.draftHelperProvider = draftHelperProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.advertFileManagerProvider = advertFileManagerProvider;
    this.adPreflightApiManagerProvider = adPreflightApiManagerProvider;
    this.stringResourceProvider = stringResourceProvider;
  }

  /**
   * Each call resolves all nine providers once, in argument order, and returns a new view model.
   * Nothing is cached, so whether a dependency is shared between view models depends on its
   * binding's scope.
   */
  @Override
  public PreviewTiseViewModel get() {
    return newInstance(fileUploadManagerProvider.get(), advertRepositoryProvider.get(), saveFileManagerProvider.get(), mixpanelTrackerProvider.get(), draftHelperProvider.get(), userPrefHelperProvider.get(), advertFileManagerProvider.get(), adPreflightApiManagerProvider.get(), stringResourceProvider.get());
  }

  /**
   * Each call makes a new factory around the given providers, with no check on them.
   */
  public static PreviewTiseViewModel_Factory create(
      Provider<MediaUploadManager> fileUploadManagerProvider,
      Provider<AdvertRepository> advertRepositoryProvider,
      Provider<SaveFileManager> saveFileManagerProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider,
      Provider<DraftHelper> draftHelperProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<AdvertFileManager> advertFileManagerProvider,
      Provider<AdPreflightApiManager> adPreflightApiManagerProvider,
      Provider<StringResourceProvider> stringResourceProvider) {
    return new PreviewTiseViewModel_Factory(fileUploadManagerProvider, advertRepositoryProvider, saveFileManagerProvider, mixpanelTrackerProvider, draftHelperProvider, userPrefHelperProvider, advertFileManagerProvider, adPreflightApiManagerProvider, stringResourceProvider);
  }

  /**
   * Builds the view model straight from resolved values without using any provider. get relies on
   * this method, and callers that already hold the dependencies can use it too.
   */
  public static PreviewTiseViewModel newInstance(MediaUploadManager fileUploadManager,
      AdvertRepository advertRepository, SaveFileManager saveFileManager,
      MixpanelTracker mixpanelTracker, DraftHelper draftHelper, UserPrefHelper userPrefHelper,
      AdvertFileManager advertFileManager, AdPreflightApiManager adPreflightApiManager,
      StringResourceProvider stringResourceProvider) {
    return new PreviewTiseViewModel(fileUploadManager, advertRepository, saveFileManager, mixpanelTracker, draftHelper, userPrefHelper, advertFileManager, adPreflightApiManager, stringResourceProvider);
  }
}
