/*
 * Assembles AdCreateViewModel from seven Providers: an AssetManager, the advert, file-upload and
 * address repositories, a DraftHelper, and two CoroutineDispatchers. The constructor or the static
 * create() stores the Providers. get() resolves each one and passes the results to newInstance,
 * which calls the view model constructor. Both dispatchers have the same type, so only their
 * position tells main apart from io.
 */
package com.solveren.tise.create.viewmodel;

import android.content.res.AssetManager;

import com.solveren.tise.create.helper.DraftHelper;
import com.solveren.tise.domain.repo.AddressRepository;
import com.solveren.tise.domain.repo.AdvertRepository;
import com.solveren.tise.domain.repo.FileUploadRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AdCreateViewModel_Factory implements Factory<AdCreateViewModel> {
  private final Provider<AssetManager> assetsProvider;

  private final Provider<AdvertRepository> adRepositoryProvider;

  private final Provider<FileUploadRepository> fileUploadRepositoryProvider;

  /**
   * The main and io dispatcher Providers have the same type. Swapping them at construction still
   * compiles, but the view model then gets each dispatcher in the other's role.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<AddressRepository> addressRepositoryProvider;

  private final Provider<DraftHelper> draftHelperProvider;

  public AdCreateViewModel_Factory(Provider<AssetManager> assetsProvider,
      Provider<AdvertRepository> adRepositoryProvider,
      Provider<FileUploadRepository> fileUploadRepositoryProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<DraftHelper> draftHelperProvider) {
    this.assetsProvider = assetsProvider;
    this.adRepositoryProvider = adRepositoryProvider;
    this.fileUploadRepositoryProvider = fileUploadRepositoryProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.draftHelperProvider = draftHelperProvider;
  }

  @Override
  public AdCreateViewModel get() {
    // Arguments resolve left to right, from the assets first to the draft helper last. An
    // exception from any Provider ends the call before the view model is built.
    return newInstance(assetsProvider.get(), adRepositoryProvider.get(), fileUploadRepositoryProvider.get(), mainDispatcherProvider.get(), ioDispatcherProvider.get(), addressRepositoryProvider.get(), draftHelperProvider.get());
  }

  /**
   * The positional parameters follow the constructor exactly, with mainDispatcherProvider fourth
   * and ioDispatcherProvider fifth.
   */
  public static AdCreateViewModel_Factory create(Provider<AssetManager> assetsProvider,
      Provider<AdvertRepository> adRepositoryProvider,
      Provider<FileUploadRepository> fileUploadRepositoryProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<DraftHelper> draftHelperProvider) {
    return new AdCreateViewModel_Factory(assetsProvider, adRepositoryProvider, fileUploadRepositoryProvider, mainDispatcherProvider, ioDispatcherProvider, addressRepositoryProvider, draftHelperProvider);
  }

  /**
   * Bypasses the Providers. mainDispatcher must come before ioDispatcher to match the
   * AdCreateViewModel constructor.
   */
  public static AdCreateViewModel newInstance(AssetManager assets, AdvertRepository adRepository,
      FileUploadRepository fileUploadRepository, CoroutineDispatcher mainDispatcher,
      CoroutineDispatcher ioDispatcher, AddressRepository addressRepository,
      DraftHelper draftHelper) {
    return new AdCreateViewModel(assets, adRepository, fileUploadRepository, mainDispatcher, ioDispatcher, addressRepository, draftHelper);
  }
}
