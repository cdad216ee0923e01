/*
 * Builds CreateEditTiseViewModel instances for the dependency graph by keeping one javax.inject
 * Provider for each of its twenty-one dependencies and resolving them only when an instance is
 * asked for. The graph calls create once with the providers, then calls get whenever a view model
 * is needed. get pulls a value from every provider and hands them to newInstance, which calls the
 * view model's constructor. newInstance can also be called directly with values that are already
 * resolved, skipping the providers. The dependencies keep one fixed order in the constructor,
 * create, get and newInstance, because every argument is passed by position.
 */
package com.solveren.tise.createedit.viewmodel;

import com.solveren.tise.background.manager.MediaUploadManager;
import com.solveren.tise.commons.StringResourceProvider;
import com.solveren.tise.commons.money.MoneyFormatter;
import com.solveren.tise.components.LocationManager;
import com.solveren.tise.components.MixpanelTracker;
import com.solveren.tise.create.helper.DraftHelper;
import com.solveren.tise.createedit.utils.AdvertFileManager;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.helpers.VideoThumbnailsGenerator;
import com.solveren.tise.domain.helpers.dateformat.DateFormatter;
import com.solveren.tise.domain.managers.AdOverlayDataManager;
import com.solveren.tise.domain.managers.category.CategoriesDataManager;
import com.solveren.tise.domain.managers.preflight.AdPreflightApiManager;
import com.solveren.tise.domain.managers.savefile.SaveFileManager;
import com.solveren.tise.domain.repo.AddressRepository;
import com.solveren.tise.domain.repo.AdvertRepository;
import com.solveren.tise.domain.repo.ShippingRepository;
import com.solveren.tise.domain.use_case.SyncLocationDataInAddressUseCase;
import com.solveren.tise.network.datamanagers.brands.BrandsDataManager;
import com.solveren.tise.network.datamanagers.material.MaterialDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Dagger's Factory extends Provider, so the graph can pass this object anywhere a Provider of
 * CreateEditTiseViewModel is expected.
 */
public final class CreateEditTiseViewModel_Factory implements Factory<CreateEditTiseViewModel> {
  /**
   * The providers are kept unresolved and no result is cached here, so whether a dependency is
   * shared between view models depends on the scope of its binding, not on this factory.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<SyncLocationDataInAddressUseCase> syncLocationDataInAddressUseCaseProvider;

  private final Provider<DraftHelper> draftHelperProvider;

  /**
   * Despite its field name, this field supplies a MediaUploadManager, which reaches the view model
   * through the fileUploadManager parameter.
   */
  private final Provider<MediaUploadManager> fileUploadManagerProvider;

  private final Provider<AdvertRepository> advertRepositoryProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<CategoriesDataManager> categoriesDataManagerProvider;

  private final Provider<AdOverlayDataManager> overlaysDataManagerProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  private final Provider<SaveFileManager> saveFileManagerProvider;

  private final Provider<BrandsDataManager> brandsDataManagerProvider;

  private final Provider<MaterialDataManager> materialDataManagerProvider;

  private final Provider<VideoThumbnailsGenerator> videoThumbnailsGeneratorProvider;

  private final Provider<AddressRepository> addressRepositoryProvider;

  private final Provider<ShippingRepository> shippingRepositoryProvider;

  private final Provider<AdvertFileManager> advertFileManagerProvider;

  private final Provider<DateFormatter> dateFormatterProvider;

  private final Provider<MixpanelTracker> mixpanelTrackerProvider;

  private final Provider<AdPreflightApiManager> adPreflightApiManagerProvider;

  /**
   * This is a Provider of StringResourceProvider, so calling get on it returns the
   * StringResourceProvider object, not a string.
   */
  private final Provider<StringResourceProvider> stringResourceProvider;

  private final Provider<MoneyFormatter> moneyFormatterProvider;

  /**
   * The constructor only stores the providers and resolves none of them, so building the factory
   * creates no dependency. A null provider would only show up later, as a NullPointerException
   * when get runs.
   */
  public CreateEditTiseViewModel_Factory(Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<SyncLocationDataInAddressUseCase> syncLocationDataInAddressUseCaseProvider,
      Provider<DraftHelper> draftHelperProvider,
      Provider<MediaUploadManager> fileUploadManagerProvider,
      Provider<AdvertRepository> advertRepositoryProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<CategoriesDataManager> categoriesDataManagerProvider,
      Provider<AdOverlayDataManager> overlaysDataManagerProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<SaveFileManager> saveFileManagerProvider,
      Provider<BrandsDataManager> brandsDataManagerProvider,
      Provider<MaterialDataManager> materialDataManagerProvider,
      Provider<VideoThumbnailsGenerator> videoThumbnailsGeneratorProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<ShippingRepository> shippingRepositoryProvider,
      Provider<AdvertFileManager> advertFileManagerProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider,
      Provider<AdPreflightApiManager> adPreflightApiManagerProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<MoneyFormatter> moneyFormatterProvider) {
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.syncLocationDataInAddressUseCaseProvider = syncLocationDataInAddressUseCaseProvider;
    this.draftHelperProvider = draftHelperProvider;
    this.fileUploadManagerProvider = fileUploadManagerProvider;
    this.advertRepositoryProvider = advertRepositoryProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.categoriesDataManagerProvider = categoriesDataManagerProvider;
    this.overlaysDataManagerProvider = overlaysDataManagerProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.saveFileManagerProvider = saveFileManagerProvider;
    this.brandsDataManagerProvider = brandsDataManagerProvider;
    this.materialDataManagerProvider = materialDataManagerProvider;
    this.videoThumbnailsGeneratorProvider = videoThumbnailsGeneratorProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.shippingRepositoryProvider = shippingRepositoryProvider;
    this.advertFileManagerProvider = advertFileManagerProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.mixpanelTrackerProvider = mixpanelTrackerProvider;
    this.adPreflightApiManagerProvider = adPreflightApiManagerProvider;
    this.stringResourceProvider = stringResourceProvider;
    this.moneyFormatterProvider = moneyFormatterProvider;
  }

  /**
   * Each call resolves every provider exactly once, left to right in argument order, and then
   * builds a new view model through newInstance. If a provider throws, the view model is not built
   * and the providers after it are not queried.
   */
  @Override
  public CreateEditTiseViewModel get() {
    // All twenty-one parameter types of newInstance are different, so putting two of these
    // arguments in the wrong order causes a compile error rather than silently swapping
    // dependencies.
    return newInstance(mainDispatcherProvider.get(), syncLocationDataInAddressUseCaseProvider.get(), draftHelperProvider.get(), fileUploadManagerProvider.get(), advertRepositoryProvider.get(), locationManagerProvider.get(), categoriesDataManagerProvider.get(), overlaysDataManagerProvider.get(), userPrefHelperProvider.get(), saveFileManagerProvider.get(), brandsDataManagerProvider.get(), materialDataManagerProvider.get(), videoThumbnailsGeneratorProvider.get(), addressRepositoryProvider.get(), shippingRepositoryProvider.get(), advertFileManagerProvider.get(), dateFormatterProvider.get(), mixpanelTrackerProvider.get(), adPreflightApiManagerProvider.get(), stringResourceProvider.get(), moneyFormatterProvider.get());
  }

  /**
   * Static entry point for building the factory. It forwards straight to the constructor, so each
   * call returns a new factory object rather than a shared one.
   */
  public static CreateEditTiseViewModel_Factory create(
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<SyncLocationDataInAddressUseCase> syncLocationDataInAddressUseCaseProvider,
      Provider<DraftHelper> draftHelperProvider,
      Provider<MediaUploadManager> fileUploadManagerProvider,
      Provider<AdvertRepository> advertRepositoryProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<CategoriesDataManager> categoriesDataManagerProvider,
      Provider<AdOverlayDataManager> overlaysDataManagerProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<SaveFileManager> saveFileManagerProvider,
      Provider<BrandsDataManager> brandsDataManagerProvider,
      Provider<MaterialDataManager> materialDataManagerProvider,
      Provider<VideoThumbnailsGenerator> videoThumbnailsGeneratorProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<ShippingRepository> shippingRepositoryProvider,
      Provider<AdvertFileManager> advertFileManagerProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider,
      Provider<AdPreflightApiManager> adPreflightApiManagerProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<MoneyFormatter> moneyFormatterProvider) {
    return new CreateEditTiseViewModel_Factory(mainDispatcherProvider, syncLocationDataInAddressUseCaseProvider, draftHelperProvider, fileUploadManagerProvider, advertRepositoryProvider, locationManagerProvider, categoriesDataManagerProvider, overlaysDataManagerProvider, userPrefHelperProvider, saveFileManagerProvider, brandsDataManagerProvider, materialDataManagerProvider, videoThumbnailsGeneratorProvider, addressRepositoryProvider, shippingRepositoryProvider, advertFileManagerProvider, dateFormatterProvider, mixpanelTrackerProvider, adPreflightApiManagerProvider, stringResourceProvider, moneyFormatterProvider);
  }

  /**
   * Builds the view model from values that are already resolved and never touches a provider. get
   * delegates here, and code that already holds the dependencies can call it directly to get a new
   * instance on each call.
   */
  public static CreateEditTiseViewModel newInstance(CoroutineDispatcher mainDispatcher,
      SyncLocationDataInAddressUseCase syncLocationDataInAddressUseCase, DraftHelper draftHelper,
      MediaUploadManager fileUploadManager, AdvertRepository advertRepository,
      LocationManager locationManager, CategoriesDataManager categoriesDataManager,
      AdOverlayDataManager overlaysDataManager, UserPrefHelper userPrefHelper,
      SaveFileManager saveFileManager, BrandsDataManager brandsDataManager,
      MaterialDataManager materialDataManager, VideoThumbnailsGenerator videoThumbnailsGenerator,
      AddressRepository addressRepository, ShippingRepository shippingRepository,
      AdvertFileManager advertFileManager, DateFormatter dateFormatter,
      MixpanelTracker mixpanelTracker, AdPreflightApiManager adPreflightApiManager,
      StringResourceProvider stringResourceProvider, MoneyFormatter moneyFormatter) {
    // The arguments are passed on unchanged and in parameter order, so the view model receives
    // exactly what the caller gave.
    return new CreateEditTiseViewModel(mainDispatcher, syncLocationDataInAddressUseCase, draftHelper, fileUploadManager, advertRepository, locationManager, categoriesDataManager, overlaysDataManager, userPrefHelper, saveFileManager, brandsDataManager, materialDataManager, videoThumbnailsGenerator, addressRepository, shippingRepository, advertFileManager, dateFormatter, mixpanelTracker, adPreflightApiManager, stringResourceProvider, moneyFormatter);
  }
}
