/*
 * Dagger module that turns Retrofit instances into implementations of the app's remote service
 * interfaces. Each provider asks Retrofit.create for a proxy of one interface. Calls on that proxy
 * become HTTP requests that use the base URL, client and converters of the Retrofit the provider
 * received. Most providers take the unqualified Retrofit binding, but the chat, DI address and
 * geocoder services take Retrofits bound under their own qualifiers, so those three go through
 * separately configured instances. No provider is scoped, so Dagger runs the method again for each
 * injection and each consumer holds its own proxy.
 */
package com.solveren.tise.di.modules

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
import com.solveren.tise.domain.utils.qualifiers.ChatBaseRetrofit
import com.solveren.tise.domain.utils.qualifiers.DIAddressRetrofit
import com.solveren.tise.domain.utils.qualifiers.GeocoderRetrofit
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

/**
 * Dagger keys every binding here by its return type, so method names play no part in lookup. A
 * second provider returning an interface already listed would make the graph fail at compile time.
 */
@Module
class ApiServiceModule {
    @Provides
    fun provideCashStoreApiService(retrofit: Retrofit): CashStoreApiService {
        // Retrofit.create throws IllegalArgumentException when given a class that is not an
        // interface, so every type listed here must stay an interface.
        return retrofit.create(CashStoreApiService::class.java)
    }

    @Provides
    fun providePaymentApiService(retrofit: Retrofit): PaymentApiService {
        return retrofit.create(PaymentApiService::class.java)
    }

    @Provides
    fun provideAddressService(retrofit: Retrofit): AddressService {
        return retrofit.create(AddressService::class.java)
    }

    @Provides
    fun provideFileUploadApiService(retrofit: Retrofit): FileUploadApiService {
        return retrofit.create(FileUploadApiService::class.java)
    }

    /**
     * The return type is BrandService, so consumers inject BrandService whatever this method is
     * called.
     */
    @Provides
    fun provideBrandApiService(retrofit: Retrofit): BrandService {
        return retrofit.create(BrandService::class.java)
    }

    @Provides
    fun provideUserApiService(retrofit: Retrofit): UserApiService {
        return retrofit.create(UserApiService::class.java)
    }

    @Provides
    fun provideChatService(@ChatBaseRetrofit retrofit: Retrofit): ChatService {
        return retrofit.create(ChatService::class.java)
    }

    @Provides
    fun provideUserReviewService(retrofit: Retrofit): UserReviewApiService {
        return retrofit.create(UserReviewApiService::class.java)
    }

    @Provides
    fun providePromptsService(retrofit: Retrofit): PromptsApiService {
        return retrofit.create(PromptsApiService::class.java)
    }

    @Provides
    fun provideSubscriptionApiService(retrofit: Retrofit): SubscriptionService {
        return retrofit.create(SubscriptionService::class.java)
    }

    /**
     * Binds OnboardApiService, so callers must request that type rather than anything that matches
     * the method name.
     */
    @Provides
    fun provideUserPreferenceApiService(retrofit: Retrofit): OnboardApiService {
        return retrofit.create(OnboardApiService::class.java)
    }

    @Provides
    fun provideDIApiService(@DIAddressRetrofit retrofit: Retrofit): DIAddressApiService {
        return retrofit.create(DIAddressApiService::class.java)
    }

    @Provides
    fun provideSavedSearchApiService(retrofit: Retrofit): SavedSearchService {
        return retrofit.create(SavedSearchService::class.java)
    }

    @Provides
    fun provideAuthService(retrofit: Retrofit): AuthApiService {
        return retrofit.create(AuthApiService::class.java)
    }

    @Provides
    fun provideTncService(retrofit: Retrofit): TnCService {
        return retrofit.create(TnCService::class.java)
    }

    @Provides
    fun provideMembershipApiService(retrofit: Retrofit): MembershipApiService {
        return retrofit.create(MembershipApiService::class.java)
    }

    @Provides
    fun providePushTokenService(retrofit: Retrofit): PushTokenService {
        return retrofit.create(PushTokenService::class.java)
    }

    @Provides
    fun provideShippingService(retrofit: Retrofit): ShippingService {
        return retrofit.create(ShippingService::class.java)
    }

    @Provides
    fun provideCommonsService(retrofit: Retrofit): CommonsService {
        return retrofit.create(CommonsService::class.java)
    }

    @Provides
    fun provideReportApiService(retrofit: Retrofit): ReportApiService {
        return retrofit.create(ReportApiService::class.java)
    }

    @Provides
    fun provideAdvertService(retrofit: Retrofit): AdvertService {
        return retrofit.create(AdvertService::class.java)
    }

    @Provides
    fun provideGeocoderService(@GeocoderRetrofit retrofit: Retrofit): GeocoderService {
        return retrofit.create(GeocoderService::class.java)
    }

    @Provides
    fun provideCardService(retrofit: Retrofit): CardApiService {
        return retrofit.create(CardApiService::class.java)
    }

    @Provides
    fun provideListService(retrofit: Retrofit): ListService {
        return retrofit.create(ListService::class.java)
    }

    @Provides
    fun provideMiscellaneousService(retrofit: Retrofit): MiscellaneousApiService {
        return retrofit.create(MiscellaneousApiService::class.java)
    }

    /**
     * StripeApiService uses the default Retrofit like the others; only the three qualified
     * providers above differ.
     */
    @Provides
    fun provideStripeApiService(retrofit: Retrofit): StripeApiService {
        return retrofit.create(StripeApiService::class.java)
    }

    @Provides
    fun provideMaterialService(retrofit: Retrofit): MaterialService {
        return retrofit.create(MaterialService::class.java)
    }

    @Provides
    fun provideGiftCardService(retrofit: Retrofit): GiftCardApiService {
        return retrofit.create(GiftCardApiService::class.java)
    }

    @Provides
    fun provideSearchService(retrofit: Retrofit): SearchService {
        return retrofit.create(SearchService::class.java)
    }

    @Provides
    fun provideAdminService(retrofit: Retrofit): AdminService {
        // A new service follows the same pattern: one unscoped @Provides method that returns
        // retrofit.create for its interface, with a qualifier only when it needs a different
        // Retrofit.
        return retrofit.create(AdminService::class.java)
    }
}
