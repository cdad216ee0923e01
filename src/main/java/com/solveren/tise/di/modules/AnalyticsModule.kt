/*
 * Dagger module that builds the analytics trackers, each marked @Singleton so it is created once
 * per component. MixpanelAPI is built from the application context and shared: MixpanelTracker
 * wraps it, and the AppsFlyer provider reads its distinct id, so requesting AppsFlyerLib always
 * makes Dagger create MixpanelAPI first. The Sprig tracker receives a sampler that is also built
 * here, from FilePrefHelper and Random.
 */
package com.solveren.tise.di.modules

import android.app.Application
import com.appsflyer.AppsFlyerLib
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.squareup.otto.Bus
import com.solveren.tise.components.AppsFlyerEventTracker
import com.solveren.tise.components.LocationManager
import com.solveren.tise.components.MixpanelTracker
import com.solveren.tise.domain.analytics.sprig.SprigTracker
import com.solveren.tise.domain.analytics.sprig.SprigTrackerImpl
import com.solveren.tise.domain.analytics.sprig.sampler.SprigSampler
import com.solveren.tise.domain.analytics.sprig.sampler.SprigSamplerImpl
import com.solveren.tise.domain.helpers.FilePrefHelper
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.helpers.dateformat.DateFormatter
import com.solveren.tise.domain.utils.qualifiers.AppCoroutineScope
import com.userleap.Sprig
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlin.random.Random
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

@Module
class AnalyticsModule {
    @Provides
    @Singleton
    fun provideAppsFlyerLib(mixpanelAPI: MixpanelAPI) =
        AppsFlyerLib
            .getInstance().apply {
            // The distinct id is read only once, when this provider first runs, and is set on the
            // shared instance that getInstance returns.
            setCustomerUserId(mixpanelAPI.distinctId)
        }

    @Provides
    @Singleton
    fun provideAFEventTracker(application: Application): AppsFlyerEventTracker =
        AppsFlyerEventTracker(application.applicationContext)

    @Provides
    @Singleton
    fun provideMixpanelTracker(
        mixpanelAPI: MixpanelAPI,
        locationManager: LocationManager,
        userPrefHelper: UserPrefHelper,
    ) = MixpanelTracker(mixpanelAPI, locationManager, userPrefHelper)

    @Provides
    @Singleton
    fun provideMixpanelAPI(application: Application): MixpanelAPI =
        MixpanelAPI.getInstance(application.applicationContext, "YOUR_MIXPANEL_TOKEN")

    @Provides
    @Singleton
    fun provideSprigTracker(
        sprigSampler: SprigSampler,
        dateFormatter: DateFormatter,
        @AppCoroutineScope coroutineScope: CoroutineScope,
        mainDispatcher: CoroutineDispatcher,
        bus: Bus,
    ): SprigTracker {
        // The Sprig SDK object and the sampler are passed in as constructor arguments, along with
        // the app coroutine scope and the unqualified CoroutineDispatcher binding.
        return SprigTrackerImpl(dateFormatter, coroutineScope, mainDispatcher, bus, sprigSampler, Sprig)
    }

    @Provides
    @Singleton
    fun provideSprigSampler(filePrefHelper: FilePrefHelper): SprigSampler {
        // Random here is the default kotlin.random.Random generator, not a seeded one.
        return SprigSamplerImpl(
            filePrefHelper,
            Random
        )
    }
}
