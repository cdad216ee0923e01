/*
 * Builds the app's HTTP stack for Dagger: interceptors, one shared OkHttpClient, two Gson
 * converter factories and four Retrofit instances. Every Retrofit here sends through the singleton
 * client from provideOkHttp, which sets the interceptor chain, the timeouts and a persistent
 * cookie jar. The main Retrofit uses the configured base URL and scalar plus custom Gson
 * converters. The geocoder and address Retrofits use default Gson and fixed hosts. The chat
 * Retrofit is copied from the main one, so it inherits that client and those converters.
 */
package com.solveren.tise.di.modules

import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.net.Uri

import com.facebook.stetho.okhttp3.StethoInterceptor
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.android.play.core.integrity.IntegrityManager
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.gson.GsonBuilder
import com.solveren.tise.R
import com.solveren.tise.commons.AndroidIdProvider
import com.solveren.tise.data.remote.model.address.PostPutAddressRequest
import com.solveren.tise.data.utils.AppConfigData
import com.solveren.tise.data.utils.BasicClientCookieParser
import com.solveren.tise.data.utils.converters.NullValueGsonConverterFactory
import com.solveren.tise.data.utils.deserializers.PostAddressRequestTypeHierarchyAdapter
import com.solveren.tise.data.utils.interceptors.ConnectivityInterceptor
import com.solveren.tise.data.utils.interceptors.CookieInterceptor
import com.solveren.tise.data.utils.interceptors.FeatureToggleInterceptor
import com.solveren.tise.data.utils.interceptors.RequestInterceptor
import com.solveren.tise.data.utils.interceptors.SystemIntegrityInterceptor
import com.solveren.tise.data.utils.interceptors.privileged.ReAuthInterceptor
import com.solveren.tise.domain.model.ad.AdvertRequest
import com.solveren.tise.domain.model.bid.AcceptCounterPaymentRequest
import com.solveren.tise.domain.model.tnc.TnC
import com.solveren.tise.domain.utils.deserializers.AdvertRequestTypeHierarchyAdapter
import com.solveren.tise.domain.utils.deserializers.CharSequenceTypeHierarchyAdapter
import com.solveren.tise.domain.utils.deserializers.DateTimeTypeHierarchyAdapter
import com.solveren.tise.domain.utils.deserializers.PutAcceptCounterPaymentRequestTypeHierarchyAdapter
import com.solveren.tise.domain.utils.deserializers.TnCDeserializer
import com.solveren.tise.domain.utils.deserializers.UriTypeHierarchyAdapter
import com.solveren.tise.domain.utils.qualifiers.ApplicationContext
import com.solveren.tise.domain.utils.qualifiers.ChatBaseRetrofit
import com.solveren.tise.domain.utils.qualifiers.ConstantsPreferences
import com.solveren.tise.domain.utils.qualifiers.DIAddressRetrofit
import com.solveren.tise.domain.utils.qualifiers.GeocoderRetrofit
import com.solveren.tise.utils.AndroidIdProviderImpl
import com.solveren.tise.utils.UrlUtils

import dagger.Module
import dagger.Provides

import java.security.KeyStore
import java.util.Arrays
import java.util.concurrent.TimeUnit

import javax.inject.Singleton
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.joda.time.DateTime

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Module
class NetworkModule {

    /**
     * This provider is unscoped, so each CookieInterceptor provision gets a fresh parser.
     */
    @Provides
    fun provideBasicClientCookieParser(): BasicClientCookieParser {
        return BasicClientCookieParser()
    }

    /**
     * This provider is unscoped, but provideOkHttp is a singleton, so in practice the client holds
     * one RequestInterceptor.
     */
    @Provides
    fun provideRequestInterceptor(
        appConfigData: AppConfigData,
        androidIdProvider: AndroidIdProvider,
        @ConstantsPreferences sharedPreferences: SharedPreferences,
    ): RequestInterceptor {
        return RequestInterceptor(
            appConfigData,
            androidIdProvider,
            sharedPreferences,
        )
    }

    /**
     * BODY level logs the headers and bodies of requests and responses. provideOkHttp adds this
     * interceptor only in debuggable builds.
     */
    @Provides
    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }
    }

    @Provides
    fun provideCookieInterceptor(basicClientCookieParser: BasicClientCookieParser): CookieInterceptor {
        return CookieInterceptor(basicClientCookieParser)
    }

    /**
     * The message is read from resources once, at provision time, so it follows the locale in
     * effect at that moment.
     */
    @Provides
    fun provideConnectivityInterceptor(@ApplicationContext context: Context): ConnectivityInterceptor {
        return ConnectivityInterceptor(context, context.getString(R.string.no_connectivity))
    }

    /**
     * Builds a TLS socket factory backed by the platform's default trust store.
     */
    @Provides
    fun provideSSLSocketFactory(): SSLSocketFactory {
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // The cast selects the KeyStore overload of init, because a bare null would be ambiguous.
        // A null KeyStore makes the factory load the system default trusted certificates.
        trustManagerFactory.init(null as KeyStore?)
        val trustManagers = trustManagerFactory.trustManagers
        // Fails fast unless there is exactly one X509TrustManager, for example if there are two
        // managers or a non-X509 one. This guard keeps the cast below from failing.
        if (trustManagers.size != 1 || trustManagers[0] !is X509TrustManager) {
            throw IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers))
        }
        val trustManager = trustManagers[0] as X509TrustManager
        val sslContext = SSLContext.getInstance("TLS")
        // Null key managers means no client certificate is offered. A null SecureRandom uses the
        // default source.
        sslContext.init(null, arrayOf<TrustManager>(trustManager), null)
        return sslContext.socketFactory
    }

    /**
     * Retrofit asks converter factories in the order they were added and uses the first that
     * accepts a type. Scalars therefore handle String and primitive bodies first, then the
     * null-serializing Gson factory is asked, and the plain Gson factory is asked last.
     */
    @Singleton
    @Provides
    fun provideRetrofit(
        okHttp: OkHttpClient,
        appConfigData: AppConfigData,
        gsonConverterFactory: GsonConverterFactory,
        nullValueGsonConverterFactory: NullValueGsonConverterFactory,
    ): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(nullValueGsonConverterFactory)
            .addConverterFactory(gsonConverterFactory)
            .client(okHttp)
            .baseUrl(appConfigData.tiseURL)
            .build()
    }

    @Singleton
    @Provides
    fun provideNullValueGsonConverterFactory(): NullValueGsonConverterFactory {
        // serializeNulls writes null fields as JSON null instead of leaving them out. Unlike the
        // plain Gson below, this one registers the AdvertRequest and AcceptCounterPaymentRequest
        // adapters but not the TnC deserializer.
        val gson = GsonBuilder()
            .serializeNulls()
            .registerTypeAdapter(
                DateTime::class.java,
                DateTimeTypeHierarchyAdapter()
            ).registerTypeAdapter(
                Uri::class.java,
                UriTypeHierarchyAdapter()
            ).registerTypeAdapter(
                CharSequence::class.java,
                CharSequenceTypeHierarchyAdapter()
            ).registerTypeAdapter(
                AdvertRequest::class.java,
                AdvertRequestTypeHierarchyAdapter()
            ).registerTypeAdapter(
                PostPutAddressRequest::class.java,
                PostAddressRequestTypeHierarchyAdapter()
            ).registerTypeAdapter(
                AcceptCounterPaymentRequest::class.java,
                PutAcceptCounterPaymentRequestTypeHierarchyAdapter()
            ).create()
        return NullValueGsonConverterFactory(gson)
    }

    @Singleton
    @Provides
    fun provideGsonConverterFactory(): GsonConverterFactory {
        // Without serializeNulls, null fields are left out of the output. This is the only Gson
        // here that registers TnCDeserializer.
        val gson = GsonBuilder()
            .registerTypeAdapter(
                DateTime::class.java,
                DateTimeTypeHierarchyAdapter()
            ).registerTypeAdapter(
                Uri::class.java,
                UriTypeHierarchyAdapter()
            ).registerTypeAdapter(
                TnC::class.java,
                TnCDeserializer()
            ).registerTypeAdapter(
                CharSequence::class.java,
                CharSequenceTypeHierarchyAdapter()
            ).registerTypeAdapter(
                PostPutAddressRequest::class.java,
                PostAddressRequestTypeHierarchyAdapter()
            ).create()
        return GsonConverterFactory.create(gson)
    }

    /**
     * Uses a default Gson with none of the custom adapters. It shares the singleton OkHttpClient,
     * so all app interceptors and the cookie jar also apply to these calls.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    @GeocoderRetrofit
    @Singleton
    @Provides
    fun provideGeocoderRetrofit(okHttp: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttp)
            .baseUrl("https://maps.googleapis.com")
            .build()
    }

    /**
     * newBuilder keeps the main Retrofit's client and converter factories, so only the base URL
     * changes here.
     */
    @Singleton
    @Suppress("MemberVisibilityCanBePrivate")
    @ChatBaseRetrofit
    @Provides
    fun provideChatBaseRetrofit(retrofit: Retrofit): Retrofit {
        return retrofit.newBuilder()
            .baseUrl(UrlUtils.hostOrigin("https://chat.app.example"))
            .build()
    }

    /**
     * Retrofit rejects a base URL whose path does not end in '/', so the trailing slash is
     * required. Relative endpoint paths resolve under it.
     */
    @DIAddressRetrofit
    @Singleton
    @Provides
    fun provideDIRetrofit(okHttp: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttp)
            .baseUrl("https://ws.di.no/ws/json/addressHelper/v-2/")
            .build()
    }

    /**
     * Singleton, so every Retrofit above shares one connection pool, one interceptor chain and one
     * cookie jar.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    @Singleton
    @Provides
    fun provideOkHttp(
        requestInterceptor: RequestInterceptor,
        loggingInterceptor: HttpLoggingInterceptor,
        cookieInterceptor: CookieInterceptor,
        connectivityInterceptor: ConnectivityInterceptor,
        systemIntegrityInterceptor: SystemIntegrityInterceptor,
        reAuthInterceptor: ReAuthInterceptor,
        featureToggleInterceptor: FeatureToggleInterceptor,
        application: Application,
    ): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // Connect, read and write each get their own 30-second limit. A read that stalls for 30
        // seconds fails the call with a timeout.
        builder.connectTimeout(30L, TimeUnit.SECONDS)
        builder.readTimeout(30L, TimeUnit.SECONDS)
        builder.writeTimeout(30L, TimeUnit.SECONDS)
        builder.followRedirects(true)
        // Application interceptors run in the order they are added. Logging comes right after the
        // request interceptor, so it shows the headers that interceptor added but not changes made
        // by the ones added later.
        builder.addInterceptor(requestInterceptor)
        // Tests the FLAG_DEBUGGABLE bit, so release builds skip body logging.
        if ((application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            builder.addInterceptor(loggingInterceptor)
        }
        builder.addInterceptor(connectivityInterceptor)
        builder.addInterceptor(systemIntegrityInterceptor)
        builder.addInterceptor(reAuthInterceptor)
        builder.addInterceptor(cookieInterceptor)
        builder.addInterceptor(featureToggleInterceptor)
        // Added in every build type, last in the application chain.
        builder.addInterceptor(StethoInterceptor())
        // cookie jar implementation
        val cookieJar =
            PersistentCookieJar(
                SetCookieCache(),
                SharedPrefsCookiePersistor(application)
            )
        builder.cookieJar(cookieJar)
        // return the built OkHttpClient
        return builder.build()
    }

    /**
     * One provider instance is reused for the lifetime of the component.
     */
    @Singleton
    @Provides
    fun provideAndroidIdProvider(
        contentResolver: ContentResolver,
    ): AndroidIdProvider {
        return AndroidIdProviderImpl(contentResolver)
    }

    @Singleton
    @Provides
    fun provideIntegrityManager(
        @ApplicationContext context: Context,
    ): IntegrityManager {
        // One IntegrityManager for the component, built from the context with the
        // @ApplicationContext qualifier.
        return IntegrityManagerFactory.create(context)
    }
}
