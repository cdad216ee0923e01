/*
 * Builds the app-wide object graph for Dagger from the Application. It provides platform handles
 * such as the context, resources, cache directory and telephony service, plus three separate
 * SharedPreferences files and the request configuration with its base URL. It also provides the
 * JSON parser, the event bus, payment and support clients, and the managers and flows that sit
 * between screens and repositories. Providers marked @Singleton are built on first request and
 * then shared by every injector in the component, so a manager's state is seen app-wide; unmarked
 * providers run again for each injection. Many managers also receive the @AppCoroutineScope scope
 * and the unqualified CoroutineDispatcher, both supplied by DispatcherModule.
 */
package com.solveren.tise.di.modules

import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.content.res.Resources
import android.location.Geocoder
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.solveren.tise.BuildConfig
import com.solveren.tise.background.manager.MediaUploadManager
import com.solveren.tise.commons.StringResourceProvider
import com.solveren.tise.commons.money.MoneyFormatter
import com.solveren.tise.commons.money.MoneyFormatterImpl
import com.solveren.tise.components.LocationManager
import com.solveren.tise.components.MixpanelTracker
import com.solveren.tise.components.SaveFileManagerImpl
import com.solveren.tise.components.TrimVideoHandler
import com.solveren.tise.components.VideoThumbnailsGeneratorImpl
import com.solveren.tise.create.helper.DraftHelper
import com.solveren.tise.createedit.utils.AdvertFileManager
import com.solveren.tise.data.manager.featuretoggles.FeatureToggleManager
import com.solveren.tise.data.manager.featuretoggles.FeatureToggleManagerImpl
import com.solveren.tise.data.utils.AppConfigData
import com.solveren.tise.domain.LocationDataProvider
import com.solveren.tise.domain.analytics.sprig.SprigTracker
import com.solveren.tise.domain.analytics.sprig.sampler.SprigSampler
import com.solveren.tise.domain.helpers.FileHelper
import com.solveren.tise.domain.helpers.FilePrefHelper
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.helpers.UserPrefHelperImpl
import com.solveren.tise.domain.helpers.VideoThumbnailsGenerator
import com.solveren.tise.domain.helpers.dateformat.DateFormatter
import com.solveren.tise.domain.helpers.dateformat.DateFormatterImpl
import com.solveren.tise.domain.helpers.geocode.GeocoderHelper
import com.solveren.tise.domain.helpers.geocode.GeocoderHelperImpl
import com.solveren.tise.domain.helpers.intercom.IntercomHelper
import com.solveren.tise.domain.helpers.intercom.IntercomHelperImpl
import com.solveren.tise.domain.managers.UnseenCountsDataManager
import com.solveren.tise.domain.managers.advert.UpdateAdLikeManager
import com.solveren.tise.domain.managers.advert.UpdateAdLikeManagerImpl
import com.solveren.tise.domain.managers.category.CategoriesDataManager
import com.solveren.tise.domain.managers.config.ConfigDataManager
import com.solveren.tise.domain.managers.config.ConfigDataManagerImpl
import com.solveren.tise.domain.managers.filters.SearchFiltersApiManagerProvider
import com.solveren.tise.domain.managers.filters.SearchFiltersApiManagerProviderImpl
import com.solveren.tise.domain.managers.overlay.AdOverlayDataManagerImplV2
import com.solveren.tise.domain.managers.overlay.AdOverlayDataManagerV2
import com.solveren.tise.domain.managers.preflight.AdPreflightApiManager
import com.solveren.tise.domain.managers.preflight.AdPreflightApiManagerImpl
import com.solveren.tise.domain.managers.savefile.SaveFileManager
import com.solveren.tise.domain.managers.session.SessionDataManager
import com.solveren.tise.domain.managers.session.SessionDataManagerImpl
import com.solveren.tise.domain.repo.AdvertRepository
import com.solveren.tise.domain.repo.CommonsRepository
import com.solveren.tise.domain.repo.FileUploadRepository
import com.solveren.tise.domain.repo.GeocoderRepository
import com.solveren.tise.domain.repo.MembershipRepository
import com.solveren.tise.domain.repo.MiscellaneousRepository
import com.solveren.tise.domain.repo.UserRepository
import com.solveren.tise.domain.use_case.CheckPaymentStatusUseCase
import com.solveren.tise.domain.use_case.FetchPushTokenUseCase
import com.solveren.tise.domain.use_case.prompts.DismissPromptUseCase
import com.solveren.tise.domain.use_case.prompts.FetchPromptsUseCase
import com.solveren.tise.domain.use_case.prompts.HandlePromptActionUseCase
import com.solveren.tise.domain.utils.deserializers.CharSequenceTypeHierarchyAdapter
import com.solveren.tise.domain.utils.deserializers.DateTimeTypeHierarchyAdapter
import com.solveren.tise.domain.utils.deserializers.UriTypeHierarchyAdapter
import com.solveren.tise.domain.utils.qualifiers.AppCoroutineScope
import com.solveren.tise.domain.utils.qualifiers.ApplicationContext
import com.solveren.tise.domain.utils.qualifiers.ConstantsPreferences
import com.solveren.tise.domain.utils.qualifiers.DraftPreferences
import com.solveren.tise.domain.utils.qualifiers.UserPreferences
import com.solveren.tise.launcher.flows.main.AppLauncherFlow
import com.solveren.tise.launcher.flows.main.AppLauncherFlowImpl
import com.solveren.tise.launcher.flows.prompt.FullScreenPromptFlow
import com.solveren.tise.launcher.flows.prompt.FullScreenPromptFlowImpl
import com.solveren.tise.network.connectivity.ConnectivityObserver
import com.solveren.tise.network.connectivity.NetworkConnectivityObserver
import com.solveren.tise.utils.StringResourceProviderImpl
import com.solveren.tise.utils.validator.AuthValidatorUtil
import com.solveren.tise.utils.validator.AuthValidatorUtilImpl
import com.squareup.otto.Bus
import com.squareup.otto.ThreadEnforcer
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe

import dagger.Module
import dagger.Provides

import io.intercom.android.sdk.push.IntercomPushClient
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

import java.io.File
import java.util.Locale

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import org.joda.time.DateTime

/**
 * Holds no state of its own. Each provider reads only its parameters, the Application and the
 * constants below, so Dagger may call the unscoped ones any number of times.
 */
@Module
class AppModule {

    /**
     * Compile-time constants; the three base-URL ones are public, the rest are visible only inside
     * this class.
     */
    companion object {
        /**
         * The backend's base URL is read from this system property, then from the environment
         * variable below, so the app can be pointed at a local server. Unset, it is the
         * marketplace's own host.
         */
        const val BASE_URL_PROPERTY = "tise.baseUrl"
        const val BASE_URL_ENV = "TISE_BASE_URL"
        /**
         * Already ends in a slash, so the slash check in provideAppConfigData leaves it unchanged.
         */
        const val DEFAULT_TISE_URL = "https://marketplace.example/"

        /**
         * Each name maps to its own preference file, so keys written through one qualifier never
         * show up through another.
         */
        private const val USER_PREFERENCES = "com.solveren.tise.USER"
        private const val CONSTANTS_PREFERENCES = "com.solveren.tise.CONSTANTS"

        // AdMediaItem opens this file by name too, to drop a draft's stored upload ids.
        private const val DRAFT_PREFERENCES = "com.solveren.tise.DRAFT"

        /**
         * Passed unchanged to both PaymentConfiguration.init and the Stripe constructor, so the
         * two see the same key.
         */
        private const val STRIPE_PUBLISHABLE_KEY = "pk_test_YOUR_STRIPE_PUBLISHABLE_KEY"
    }

    @ApplicationContext
    @Provides
    fun provideAppContext(application: Application): Context = application.applicationContext

    @Provides
    fun provideResources(application: Application): Resources = application.resources

    @Provides
    fun provideAssets(application: Application): AssetManager = application.assets

    /**
     * The only unqualified File binding in this module, so a plain File parameter receives the
     * cache directory.
     */
    @Provides
    fun provideCacheDir(application: Application): File = application.cacheDir

    @Provides
    fun provideContentResolver(application: Application): ContentResolver = application.contentResolver

    /**
     * Unscoped, so Locale.getDefault() is read at each injection. Objects built after a locale
     * change get the new locale, while singletons and formatters already built keep the one they
     * were given.
     */
    @Provides
    fun provideAppLocale(): Locale = Locale.getDefault()

    /**
     * Nullable: a device without telephony has no TelephonyManager, and its callers take a null.
     */
    @Provides
    fun provideTelephonyManager(application: Application): TelephonyManager? =
        application.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

    /**
     * Device and build details go into every request's headers (RequestInterceptor). tiseURL is the
     * base URL of every Retrofit service: the system property [BASE_URL_PROPERTY], else the
     * environment variable [BASE_URL_ENV], else [DEFAULT_TISE_URL]. Retrofit needs it to end in "/",
     * so one is added when missing.
     */
    @Singleton
    @Provides
    fun provideAppConfigData(application: Application): AppConfigData {
        // In this elvis chain, the system property wins when set. The environment variable is read
        // only when the property is null, and the default is used only when both are null. For
        // example, with the property unset and the variable set to a host ending in ":8080",
        // baseUrl is that host, and tiseURL below gains the trailing slash.
        val baseUrl = System.getProperty(BASE_URL_PROPERTY) ?: System.getenv(BASE_URL_ENV) ?: DEFAULT_TISE_URL
        // Build.VERSION.RELEASE and Build.MODEL are platform strings Kotlin cannot prove non-null,
        // so a null becomes empty text. versionName and appVersion carry the same VERSION_NAME,
        // and the build number goes in as text.
        return AppConfigData(
            versionName = BuildConfig.VERSION_NAME,
            versionRelease = Build.VERSION.RELEASE ?: "",
            versionSdkInt = Build.VERSION.SDK_INT,
            deviceModel = Build.MODEL ?: "",
            appVersion = BuildConfig.VERSION_NAME,
            appBuild = BuildConfig.VERSION_CODE.toString(),
            vendorName = BuildConfig.FLAVOR,
            tiseURL = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
        )
    }

    /**
     * MODE_PRIVATE limits the file to this app. Though this provider is unscoped, the platform
     * caches one SharedPreferences instance per file name in a process, so every injector of this
     * qualifier shares that instance.
     */
    @UserPreferences
    @Provides
    fun provideUserSharedPreferences(application: Application): SharedPreferences =
        application.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE)

    /**
     * Returns the same file each time; the feature toggle manager below is one of its readers.
     */
    @ConstantsPreferences
    @Provides
    fun provideConstantsSharedPreferences(application: Application): SharedPreferences =
        application.getSharedPreferences(CONSTANTS_PREFERENCES, Context.MODE_PRIVATE)

    /**
     * Kept apart from the user and constants files, so an editor opened on this file commits
     * nothing to the others.
     */
    @DraftPreferences
    @Provides
    fun provideDraftSharedPreferences(application: Application): SharedPreferences =
        application.getSharedPreferences(DRAFT_PREFERENCES, Context.MODE_PRIVATE)

    @Singleton
    @Provides
    fun providePrefHelper(@UserPreferences userPreferences: SharedPreferences): UserPrefHelper =
        UserPrefHelperImpl(userPreferences)

    /**
     * The Gson for the app's own parsing (caches, drafts, chat, adverts), with the same DateTime,
     * Uri and CharSequence adapters as the network's Gson.
     */
    @Singleton
    @Provides
    fun provideGson(): Gson = GsonBuilder()
        .registerTypeAdapter(DateTime::class.java, DateTimeTypeHierarchyAdapter())
        .registerTypeAdapter(Uri::class.java, UriTypeHierarchyAdapter())
        .registerTypeAdapter(CharSequence::class.java, CharSequenceTypeHierarchyAdapter())
        .create()

    /**
     * One bus for the app: pushes, the launch flow and the screens post to and listen on it. Events
     * are posted on the main thread.
     */
    @Singleton
    @Provides
    fun provideEventBus(application: Application): Bus = Bus(ThreadEnforcer.MAIN, application.packageName)

    /**
     * Takes no dependencies. Because it is a singleton, the config manager and the launcher flow
     * are handed the same session object.
     */
    @Singleton
    @Provides
    fun provideSessionDataManager(): SessionDataManager = SessionDataManagerImpl()

    /**
     * No constructor arguments and no scope, so each injection gets a new validator.
     */
    @Provides
    fun provideAuthValidatorUtil(): AuthValidatorUtil = AuthValidatorUtilImpl()

    /**
     * Built on the application context, so it holds no Activity; being unscoped, each injection
     * gets a new provider.
     */
    @Provides
    fun provideStringResourceProvider(@ApplicationContext context: Context): StringResourceProvider =
        StringResourceProviderImpl(context)

    /**
     * Captures the Locale from provideAppLocale at injection time, together with the string
     * provider.
     */
    @Provides
    fun provideDateFormatter(locale: Locale, stringResourceProvider: StringResourceProvider): DateFormatter =
        DateFormatterImpl(locale, stringResourceProvider)

    @Provides
    fun provideMoneyFormatter(locale: Locale): MoneyFormatter = MoneyFormatterImpl(locale)

    /**
     * A singleton, so PhoneNumberUtil.createInstance runs once per component and all callers share
     * that instance.
     */
    @Singleton
    @Provides
    fun providePhoneNumberUtil(@ApplicationContext context: Context): PhoneNumberUtil =
        PhoneNumberUtil.createInstance(context)

    /**
     * Unscoped: each injection gets its own observer over the application context.
     */
    @Provides
    fun provideConnectivityObserver(@ApplicationContext context: Context): ConnectivityObserver =
        NetworkConnectivityObserver(context)

    /**
     * Stripe's payment helpers read the key from PaymentConfiguration, so it is set here as well.
     */
    @Singleton
    @Provides
    fun provideStripe(application: Application): Stripe {
        // Runs only when the singleton is first built, so PaymentConfiguration holds the key only
        // after something has injected Stripe.
        PaymentConfiguration.init(application, STRIPE_PUBLISHABLE_KEY)
        return Stripe(application, STRIPE_PUBLISHABLE_KEY)
    }

    /**
     * A new push client per injection; nothing is kept here.
     */
    @Provides
    fun provideIntercomPushClient(): IntercomPushClient = IntercomPushClient()

    /**
     * One instance, built over the shared user-pref helper.
     */
    @Singleton
    @Provides
    fun provideIntercomHelper(userPrefHelper: UserPrefHelper): IntercomHelper = IntercomHelperImpl(userPrefHelper)

    /**
     * Scoped once here and bound again as LocationDataProvider below, so both types lead to one
     * object.
     */
    @Singleton
    @Provides
    fun provideLocationManager(application: Application, userPrefHelper: UserPrefHelper): LocationManager =
        LocationManager(application, userPrefHelper)

    /**
     * Unscoped, yet it adds no second instance, because it returns the scoped LocationManager it
     * was given.
     */
    @Provides
    fun provideLocationDataProvider(locationManager: LocationManager): LocationDataProvider = locationManager

    /**
     * Unscoped; each Geocoder takes the locale current when it is built.
     */
    @Provides
    fun provideGeocoder(@ApplicationContext context: Context, locale: Locale): Geocoder = Geocoder(context, locale)

    /**
     * Singleton, so the Geocoder it receives is the one built at its first injection. That
     * Geocoder keeps its locale for the process, even if the default locale later changes.
     */
    @Singleton
    @Provides
    fun provideGeocoderHelper(
        @AppCoroutineScope coroutineScope: CoroutineScope,
        mainDispatcher: CoroutineDispatcher,
        ioDispatcher: CoroutineDispatcher,
        geocoderRepository: GeocoderRepository,
        geocoder: Geocoder,
    ): GeocoderHelper = GeocoderHelperImpl(coroutineScope, mainDispatcher, Dispatchers.IO, geocoderRepository, geocoder)

    @Singleton
    @Provides
    fun provideFeatureToggleManager(
        @AppCoroutineScope coroutineScope: CoroutineScope,
        mainDispatcher: CoroutineDispatcher,
        miscellaneousRepository: MiscellaneousRepository,
        @ConstantsPreferences sharedPreferences: SharedPreferences,
    ): FeatureToggleManager =
        FeatureToggleManagerImpl(miscellaneousRepository, coroutineScope, mainDispatcher, sharedPreferences)

    /**
     * Reuses the app Gson from provideGson, with its DateTime, Uri and CharSequence adapters. The
     * implementation takes fileHelper first, the reverse of this parameter list.
     */
    @Singleton
    @Provides
    fun provideAdOverlayManagerV2(gson: Gson, fileHelper: FileHelper): AdOverlayDataManagerV2 =
        AdOverlayDataManagerImplV2(fileHelper, gson)

    /**
     * Needs the session, user-pref and overlay singletons, so Dagger resolves those first. The
     * session and user-pref instances it holds are the same ones the launcher flow gets.
     */
    @Singleton
    @Provides
    fun provideConfigDataManager(
        commonsRepository: CommonsRepository,
        membershipRepository: MembershipRepository,
        @AppCoroutineScope coroutineScope: CoroutineScope,
        mainDispatcher: CoroutineDispatcher,
        userPrefHelper: UserPrefHelper,
        fileHelper: FileHelper,
        filePrefHelper: FilePrefHelper,
        unseenCountsDataManager: UnseenCountsDataManager,
        categoriesDataManager: CategoriesDataManager,
        miscellaneousRepository: MiscellaneousRepository,
        sessionDataManager: SessionDataManager,
        sprigSampler: SprigSampler,
        overlayDataManagerV2: AdOverlayDataManagerV2,
    ): ConfigDataManager = ConfigDataManagerImpl(
        commonsRepository,
        membershipRepository,
        coroutineScope,
        mainDispatcher,
        userPrefHelper,
        fileHelper,
        filePrefHelper,
        unseenCountsDataManager,
        categoriesDataManager,
        miscellaneousRepository,
        sessionDataManager,
        sprigSampler,
        overlayDataManagerV2,
    )

    /**
     * A new flow for each launcher screen that asks; what it shares lives in the singletons it is
     * given.
     */
    @Provides
    fun provideAppLauncherFlowManager(
        sessionDataManager: SessionDataManager,
        featureToggleManager: FeatureToggleManager,
        userPrefHelper: UserPrefHelper,
        @AppCoroutineScope coroutineScope: CoroutineScope,
        mainDispatcher: CoroutineDispatcher,
        userRepository: UserRepository,
        configDataManager: ConfigDataManager,
        mixpanelTracker: MixpanelTracker,
        fetchPushTokenUseCase: FetchPushTokenUseCase,
        checkPaymentStatusUseCase: CheckPaymentStatusUseCase,
        eventBus: Bus,
        intercomHelper: IntercomHelper,
        sprigTracker: SprigTracker,
    ): AppLauncherFlow = AppLauncherFlowImpl(
        sessionDataManager,
        featureToggleManager,
        userPrefHelper,
        coroutineScope,
        mainDispatcher,
        userRepository,
        configDataManager,
        mixpanelTracker,
        fetchPushTokenUseCase,
        checkPaymentStatusUseCase,
        eventBus,
        intercomHelper,
        sprigTracker,
    )

    /**
     * Unscoped like the launcher flow: each injector gets a new prompt flow over the three prompt
     * use cases.
     */
    @Provides
    fun provideFullScreenPromptFlow(
        fetchPromptsUseCase: FetchPromptsUseCase,
        dismissPromptUseCase: DismissPromptUseCase,
        handlePromptActionUseCase: HandlePromptActionUseCase,
    ): FullScreenPromptFlow = FullScreenPromptFlowImpl(fetchPromptsUseCase, dismissPromptUseCase, handlePromptActionUseCase)

    /**
     * Its LocationDataProvider resolves through provideLocationDataProvider to the LocationManager
     * singleton, so search filters and location share one object.
     */
    @Singleton
    @Provides
    fun provideSearchFiltersApiManager(
        @AppCoroutineScope coroutineScope: CoroutineScope,
        advertRepository: AdvertRepository,
        mainDispatcher: CoroutineDispatcher,
        userPrefeHelper: UserPrefHelper,
        stringResourceProvider: StringResourceProvider,
        locationDataProvider: LocationDataProvider,
    ): SearchFiltersApiManagerProvider = SearchFiltersApiManagerProviderImpl(
        coroutineScope,
        advertRepository,
        mainDispatcher,
        userPrefeHelper,
        stringResourceProvider,
        locationDataProvider,
    )

    /**
     * One like manager for the app, so a like made on one screen reaches the observers of the
     * others.
     */
    @Singleton
    @Provides
    fun provideUpdateAdLikeManager(
        @AppCoroutineScope coroutineScope: CoroutineScope,
        mainDispatcher: CoroutineDispatcher,
        advertRepository: AdvertRepository,
    ): UpdateAdLikeManager = UpdateAdLikeManagerImpl(coroutineScope, mainDispatcher, advertRepository)

    /**
     * Shared by the create and preview screens of one advert, so both observe the same checks.
     */
    @Singleton
    @Provides
    fun provideAdPreflightApiManager(
        @AppCoroutineScope coroutineScope: CoroutineScope,
        advertRepository: AdvertRepository,
        mainDispatcher: CoroutineDispatcher,
    ): AdPreflightApiManager = AdPreflightApiManagerImpl(coroutineScope, advertRepository, mainDispatcher)

    /**
     * Unscoped, so the copy handed to provideSaveFileManager stays with that singleton for the
     * process, while every other injector gets its own.
     */
    @Provides
    fun provideAdvertFileManager(@ApplicationContext context: Context): AdvertFileManager = AdvertFileManager(context)

    /**
     * Works like the file manager above: the save manager keeps its own handler, created when the
     * save manager itself is first built.
     */
    @Provides
    fun provideTrimVideoHandler(@ApplicationContext context: Context): TrimVideoHandler = TrimVideoHandler(context)

    /**
     * Built once, on first injection, with the trim handler and file manager made for it at that
     * moment.
     */
    @Singleton
    @Provides
    fun provideSaveFileManager(
        @ApplicationContext context: Context,
        @AppCoroutineScope coroutineScope: CoroutineScope,
        mainDispatcher: CoroutineDispatcher,
        trimVideoHandler: TrimVideoHandler,
        advertFileManager: AdvertFileManager,
    ): SaveFileManager = SaveFileManagerImpl(context, coroutineScope, mainDispatcher, trimVideoHandler, advertFileManager)

    /**
     * One generator for the graph, built on the application context, the shared scope and the
     * unqualified dispatcher.
     */
    @Singleton
    @Provides
    fun provideVideoThumbnailsGenerator(
        @ApplicationContext context: Context,
        @AppCoroutineScope coroutineScope: CoroutineScope,
        mainDispatcher: CoroutineDispatcher,
    ): VideoThumbnailsGenerator = VideoThumbnailsGeneratorImpl(context, coroutineScope, mainDispatcher)

    /**
     * Bound as the concrete class, not an interface. As a singleton, every injector receives the
     * same upload manager.
     */
    @Singleton
    @Provides
    fun provideMediaUploadManager(
        @AppCoroutineScope coroutineScope: CoroutineScope,
        mainDispatcher: CoroutineDispatcher,
        fileUploadRepository: FileUploadRepository,
        draftHelper: DraftHelper,
    ): MediaUploadManager = MediaUploadManager(coroutineScope, mainDispatcher, fileUploadRepository, draftHelper)
}
