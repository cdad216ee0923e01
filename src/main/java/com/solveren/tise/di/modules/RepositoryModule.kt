/*
 * Wires the app's repository layer into a Dagger graph. Each provider takes a remote service, or
 * for media a local data source, plus shared helpers, and returns a concrete Impl typed as its
 * domain interface. Dagger chooses providers by return type, so code that injects an interface
 * such as SearchRepository gets the matching Impl without ever naming it. Every provider except
 * the geocoder one receives the same unqualified CoroutineDispatcher, so the graph must hold
 * exactly one binding for that type. No method carries a scope annotation, so this module keeps no
 * state and Dagger calls a provider afresh for each injection.
 */
package com.solveren.tise.di.modules

import android.content.Context

import com.google.gson.Gson
import com.solveren.tise.data.datasource.MediaStoreDataSource
import com.solveren.tise.data.remote.services.AddressService
import com.solveren.tise.data.remote.services.AdminService
import com.solveren.tise.data.remote.services.AdvertService
import com.solveren.tise.data.remote.services.AuthApiService
import com.solveren.tise.data.remote.services.BrandService
import com.solveren.tise.data.remote.services.CardApiService
import com.solveren.tise.data.remote.services.CashStoreApiService
import com.solveren.tise.data.remote.services.ChatService
import com.solveren.tise.data.remote.services.CommonsService
import com.solveren.tise.data.remote.services.DIAddressApiService
import com.solveren.tise.data.remote.services.FileUploadApiService
import com.solveren.tise.data.remote.services.GeocoderService
import com.solveren.tise.data.remote.services.GiftCardApiService
import com.solveren.tise.data.remote.services.ListService
import com.solveren.tise.data.remote.services.MaterialService
import com.solveren.tise.data.remote.services.MembershipApiService
import com.solveren.tise.data.remote.services.MiscellaneousApiService
import com.solveren.tise.data.remote.services.OnboardApiService
import com.solveren.tise.data.remote.services.PaymentApiService
import com.solveren.tise.data.remote.services.PromptsApiService
import com.solveren.tise.data.remote.services.PushTokenService
import com.solveren.tise.data.remote.services.ReportApiService
import com.solveren.tise.data.remote.services.SavedSearchService
import com.solveren.tise.data.remote.services.SearchService
import com.solveren.tise.data.remote.services.ShippingService
import com.solveren.tise.data.remote.services.StripeApiService
import com.solveren.tise.data.remote.services.SubscriptionService
import com.solveren.tise.data.remote.services.TnCService
import com.solveren.tise.data.remote.services.UserApiService
import com.solveren.tise.data.remote.services.UserReviewApiService
import com.solveren.tise.data.repo.AddressRepositoryImpl
import com.solveren.tise.data.repo.AdminRepositoryImpl
import com.solveren.tise.data.repo.AdvertRepositoryImpl
import com.solveren.tise.data.repo.AuthRepositoryImpl
import com.solveren.tise.data.repo.BrandRepositoryImpl
import com.solveren.tise.data.repo.CardRepositoryImpl
import com.solveren.tise.data.repo.CashStoreRepositoryImpl
import com.solveren.tise.data.repo.ChatRepositoryImpl
import com.solveren.tise.data.repo.CommonsRepositoryImpl
import com.solveren.tise.data.repo.DIAddressRepositoryImpl
import com.solveren.tise.data.repo.FileUploadRepositoryImpl
import com.solveren.tise.data.repo.GeocoderRepositoryImpl
import com.solveren.tise.data.repo.GiftCardRepositoryImpl
import com.solveren.tise.data.repo.MaterialRepositoryImpl
import com.solveren.tise.data.repo.MediaStoreRepositoryImpl
import com.solveren.tise.data.repo.MembershipRepositoryImpl
import com.solveren.tise.data.repo.MiscellaneousRepositoryImpl
import com.solveren.tise.data.repo.OnboardRepositoryImpl
import com.solveren.tise.data.repo.PaymentRepositoryImpl
import com.solveren.tise.data.repo.PromptsRepositoryImpl
import com.solveren.tise.data.repo.PushTokenRepositoryImpl
import com.solveren.tise.data.repo.ReportRepositoryImpl
import com.solveren.tise.data.repo.SavedSearchRepositoryImpl
import com.solveren.tise.data.repo.SearchRepositoryImpl
import com.solveren.tise.data.repo.ShippingRepositoryImpl
import com.solveren.tise.data.repo.StripeRepositoryImpl
import com.solveren.tise.data.repo.SubscriptionRepositoryImpl
import com.solveren.tise.data.repo.TnCRepositoryImpl
import com.solveren.tise.data.repo.UDLRepositoryImpl
import com.solveren.tise.data.repo.UserRepositoryImpl
import com.solveren.tise.data.repo.UserReviewRepositoryImpl
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.repo.AddressRepository
import com.solveren.tise.domain.repo.AdminRepository
import com.solveren.tise.domain.repo.AdvertRepository
import com.solveren.tise.domain.repo.AuthRepository
import com.solveren.tise.domain.repo.BrandRepository
import com.solveren.tise.domain.repo.CardRepository
import com.solveren.tise.domain.repo.CashStoreRepository
import com.solveren.tise.domain.repo.ChatRepository
import com.solveren.tise.domain.repo.CommonsRepository
import com.solveren.tise.domain.repo.DIAddressRepository
import com.solveren.tise.domain.repo.FileUploadRepository
import com.solveren.tise.domain.repo.GeocoderRepository
import com.solveren.tise.domain.repo.GiftCardRepository
import com.solveren.tise.domain.repo.MaterialRepository
import com.solveren.tise.domain.repo.MediaStoreRepository
import com.solveren.tise.domain.repo.MembershipRepository
import com.solveren.tise.domain.repo.MiscellaneousRepository
import com.solveren.tise.domain.repo.OnboardRepository
import com.solveren.tise.domain.repo.PaymentRepository
import com.solveren.tise.domain.repo.PromptsRepository
import com.solveren.tise.domain.repo.PushTokenRepository
import com.solveren.tise.domain.repo.ReportRepository
import com.solveren.tise.domain.repo.SavedSearchRepository
import com.solveren.tise.domain.repo.SearchRepository
import com.solveren.tise.domain.repo.ShippingRepository
import com.solveren.tise.domain.repo.StripeRepository
import com.solveren.tise.domain.repo.SubscriptionRepository
import com.solveren.tise.domain.repo.TnCRepository
import com.solveren.tise.domain.repo.UDLRepository
import com.solveren.tise.domain.repo.UserRepository
import com.solveren.tise.domain.repo.UserReviewRepository
import com.solveren.tise.domain.utils.qualifiers.ApplicationContext

import dagger.Module
import dagger.Provides

import kotlinx.coroutines.CoroutineDispatcher

/**
 * A class rather than an object, so the providers are instance methods and Dagger needs a module
 * instance. With a no-argument constructor, Dagger can create that instance itself when a
 * component is not handed one. Being open, the class can be subclassed.
 */
@Module
open class RepositoryModule {
    /**
     * This is the only provider marked open, so it is the only one a subclass can override; the
     * rest are final by Kotlin's default.
     */
    @Provides
    open fun provideCashStoreRepository(
        cashStoreApiService: CashStoreApiService,
        ioDispatcher: CoroutineDispatcher
    ): CashStoreRepository {
        // Arguments follow the Impl constructor: service first, dispatcher second. Most providers
        // below repeat this two-argument shape.
        return CashStoreRepositoryImpl(cashStoreApiService, ioDispatcher)
    }

    /**
     * This binding is unscoped, so two classes that each inject PaymentRepository receive two
     * separate PaymentRepositoryImpl objects. The service and dispatcher inside them are shared
     * only if their own bindings are scoped.
     */
    @Provides
    fun providePaymentRepository(
        paymentApiService: PaymentApiService,
        ioDispatcher: CoroutineDispatcher
    ): PaymentRepository {
        return PaymentRepositoryImpl(paymentApiService, ioDispatcher)
    }

    @Provides
    fun provideAddressRepository(
        addressService: AddressService,
        ioDispatcher: CoroutineDispatcher
    ): AddressRepository {
        // AddressRepository is bound here, while DIAddressRepository further down is a separate
        // key with its own service. Injecting one never yields the other.
        return AddressRepositoryImpl(addressService, ioDispatcher)
    }

    @Provides
    fun provideFileUploadRepository(
        fileUploadApiService: FileUploadApiService,
        ioDispatcher: CoroutineDispatcher
    ): FileUploadRepository {
        return FileUploadRepositoryImpl(fileUploadApiService, ioDispatcher)
    }

    @Provides
    fun provideBrandRepository(
        brandService: BrandService,
        ioDispatcher: CoroutineDispatcher
    ): BrandRepository {
        return BrandRepositoryImpl(brandService, ioDispatcher)
    }

    @Provides
    fun provideUserRepository(
        userApiService: UserApiService,
        ioDispatcher: CoroutineDispatcher
    ): UserRepository {
        // If UserApiService or the dispatcher has no binding in the component, Dagger fails at
        // compile time naming this method, rather than failing when the app runs.
        return UserRepositoryImpl(userApiService, ioDispatcher)
    }

    @Provides
    fun provideChatRepository(
        @ApplicationContext context: Context,
        userPrefHelper: UserPrefHelper,
        chatService: ChatService,
        gson: Gson,
        ioDispatcher: CoroutineDispatcher
    ): ChatRepository {
        // The constructor wants the dispatcher second, so arguments are reordered from the
        // parameter list; Dagger ignores parameter order. All five argument types differ, so a
        // misordering here fails to compile rather than miswiring.
        return ChatRepositoryImpl(context, ioDispatcher, userPrefHelper, chatService, gson)
    }

    @Provides
    fun provideUserReviewRepository(
        userReviewApiService: UserReviewApiService,
        ioDispatcher: CoroutineDispatcher
    ): UserReviewRepository {
        return UserReviewRepositoryImpl(userReviewApiService, ioDispatcher)
    }

    @Provides
    fun providePromptsRepository(
        promptsApiService: PromptsApiService,
        ioDispatcher: CoroutineDispatcher
    ): PromptsRepository {
        return PromptsRepositoryImpl(promptsApiService, ioDispatcher)
    }

    @Provides
    fun provideSubscriptionRepository(
        subscriptionService: SubscriptionService,
        ioDispatcher: CoroutineDispatcher
    ): SubscriptionRepository {
        return SubscriptionRepositoryImpl(subscriptionService, ioDispatcher)
    }

    /**
     * Dagger binds by return type, not by method name, so this method supplies OnboardRepository
     * despite its name. Renaming it would change nothing for the classes that inject it.
     */
    @Provides
    fun provideUserPreferenceRepository(
        onboardApiService: OnboardApiService,
        ioDispatcher: CoroutineDispatcher
    ): OnboardRepository {
        return OnboardRepositoryImpl(onboardApiService, ioDispatcher)
    }

    @Provides
    fun provideAuthRepository(
        authApiService: AuthApiService,
        ioDispatcher: CoroutineDispatcher
    ): AuthRepository {
        return AuthRepositoryImpl(authApiService, ioDispatcher)
    }

    /**
     * The method name and the parameter name diDaService stay as they are. What Dagger keys on is
     * the DIAddressRepository return type and the DIAddressApiService parameter type.
     */
    @Provides
    fun provideDIRepository(
        diApiService: DIAddressApiService,
        ioDispatcher: CoroutineDispatcher
    ): DIAddressRepository {
        return DIAddressRepositoryImpl(diApiService, ioDispatcher)
    }

    /**
     * The parameter is named savedSearchesApiService, but Dagger resolves it by its type,
     * SavedSearchService. The names never need to match the service's own name.
     */
    @Provides
    fun provideSavedSearchesRepository(
        savedSearchesApiService: SavedSearchService,
        ioDispatcher: CoroutineDispatcher
    ): SavedSearchRepository {
        return SavedSearchRepositoryImpl(savedSearchesApiService, ioDispatcher)
    }

    @Provides
    fun provideTncRepository(
        tnCService: TnCService,
        ioDispatcher: CoroutineDispatcher
    ): TnCRepository {
        return TnCRepositoryImpl(tnCService, ioDispatcher)
    }

    @Provides
    fun provideMembershipRepository(
        membershipApiService: MembershipApiService,
        ioDispatcher: CoroutineDispatcher
    ): MembershipRepository {
        return MembershipRepositoryImpl(membershipApiService, ioDispatcher)
    }

    @Provides
    fun providePushTokenRepository(
        pushTokenService: PushTokenService,
        ioDispatcher: CoroutineDispatcher
    ): PushTokenRepository {
        return PushTokenRepositoryImpl(pushTokenService, ioDispatcher)
    }

    @Provides
    fun provideShippingRepository(
        shippingService: ShippingService,
        ioDispatcher: CoroutineDispatcher
    ): ShippingRepository {
        return ShippingRepositoryImpl(shippingService, ioDispatcher)
    }

    @Provides
    fun provideCommonsRepository(
        commonsService: CommonsService,
        ioDispatcher: CoroutineDispatcher
    ): CommonsRepository {
        return CommonsRepositoryImpl(commonsService, ioDispatcher)
    }

    @Provides
    fun provideReportRepository(
        reportApiService: ReportApiService,
        ioDispatcher: CoroutineDispatcher
    ): ReportRepository {
        return ReportRepositoryImpl(reportApiService, ioDispatcher)
    }

    /**
     * Alongside the dispatcher, this provider also takes Gson, the same type the chat provider
     * requests. Both receive whatever Gson binding the graph holds; the Impl constructor expects
     * Gson last.
     */
    @Provides
    fun provideAdvertRepository(
        advertService: AdvertService,
        ioDispatcher: CoroutineDispatcher,
        gson: Gson
    ): AdvertRepository {
        return AdvertRepositoryImpl(advertService, ioDispatcher, gson)
    }

    /**
     * This is the one repository built on a local MediaStoreDataSource instead of a remote
     * service, yet it still receives the shared dispatcher.
     */
    @Provides
    fun provideMediaStoreRepository(
        mediaStoreDataSource: MediaStoreDataSource,
        ioDispatcher: CoroutineDispatcher
    ): MediaStoreRepository {
        return MediaStoreRepositoryImpl(mediaStoreDataSource, ioDispatcher)
    }

    /**
     * This is the only provider here that takes no dispatcher, so GeocoderRepositoryImpl gets
     * nothing from this module beyond its service.
     */
    @Provides
    fun provideGeocoderRepository(
        geocoderService: GeocoderService
    ): GeocoderRepository {
        return GeocoderRepositoryImpl(geocoderService)
    }

    @Provides
    fun provideCardRepository(
        cardService: CardApiService,
        ioDispatcher: CoroutineDispatcher
    ): CardRepository {
        return CardRepositoryImpl(cardService, ioDispatcher)
    }

    /**
     * ListService feeds UDLRepositoryImpl. Classes obtain it by injecting UDLRepository, whatever
     * this method is called.
     */
    @Provides
    fun provideListRepository(
        listService: ListService,
        ioDispatcher: CoroutineDispatcher
    ): UDLRepository {
        return UDLRepositoryImpl(listService, ioDispatcher)
    }

    @Provides
    fun provideMiscellaneousRepository(
        miscellaneousApiService: MiscellaneousApiService,
        ioDispatcher: CoroutineDispatcher
    ): MiscellaneousRepository {
        return MiscellaneousRepositoryImpl(miscellaneousApiService, ioDispatcher)
    }

    @Provides
    fun provideStripeRepository(
        stripeApiService: StripeApiService,
        ioDispatcher: CoroutineDispatcher
    ): StripeRepository {
        // Like the others, this hands out a fresh StripeRepositoryImpl per injection. Anything the
        // Impl holds in fields is therefore per-consumer, not app-wide.
        return StripeRepositoryImpl(stripeApiService, ioDispatcher)
    }

    @Provides
    fun provideMaterialRepository(
        materialService: MaterialService,
        ioDispatcher: CoroutineDispatcher
    ): MaterialRepository {
        return MaterialRepositoryImpl(materialService, ioDispatcher)
    }

    @Provides
    fun provideGiftCardRepository(
        giftCardApiService: GiftCardApiService,
        ioDispatcher: CoroutineDispatcher
    ): GiftCardRepository {
        // Gift cards, cards and payments each have separate service and repository types here, so
        // each must be injected by its own interface.
        return GiftCardRepositoryImpl(giftCardApiService, ioDispatcher)
    }

    @Provides
    fun provideSearchRepository(
        searchService: SearchService,
        ioDispatcher: CoroutineDispatcher
    ): SearchRepository {
        // The odd spacing inside the call has no effect. The constructor is still given the
        // service first and the dispatcher second.
        return SearchRepositoryImpl ( searchService,ioDispatcher)
    }

    /**
     * Each domain interface in this module is bound exactly once. Adding a second provider
     * returning AdminRepository, or any other type already listed, would make Dagger report a
     * duplicate binding at compile time.
     */
    @Provides
    fun provideAdminRepository(
        adminService: AdminService,
        ioDispatcher: CoroutineDispatcher
    ): AdminRepository {
        // Adding a new repository means adding a provider shaped like this one. Its service type
        // must also be bound elsewhere in the component, or compilation fails.
        return AdminRepositoryImpl ( adminService,ioDispatcher)
    }

}
