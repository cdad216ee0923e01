/*
 * Dagger module that gives the navigation layer a new DefaultRouter, an AppLinkParser built from
 * user preferences and the application context, and an AppsFlyerLinkParser, the two parsers bound
 * to their interfaces.
 */
package com.solveren.tise.di.modules.appNavigator

import android.content.Context
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.utils.qualifiers.ApplicationContext
import com.solveren.tise.navigator.applink.AppLinkParser
import com.solveren.tise.navigator.applink.IAppLinkParser
import com.solveren.tise.navigator.appsflyer.AppsFlyerLinkParser
import com.solveren.tise.navigator.appsflyer.IAppsFlyerLinkParser
import com.solveren.tise.navigator.router.DefaultRouter
import dagger.Module
import dagger.Provides

@Module
class AppNavigatorProviderAppModule {

    @Provides
    fun provideDefaultRouter(): DefaultRouter = DefaultRouter()

    /**
     * Unscoped, so Dagger builds a new parser for each place that injects IAppLinkParser.
     */
    @Provides
    fun provideAppLinkParser(
        userPrefHelper: UserPrefHelper,
        @ApplicationContext
        context: Context
    ): IAppLinkParser = AppLinkParser(userPrefHelper, context)

    @Provides
    fun provideAppsFlyerLinkParser(): IAppsFlyerLinkParser = AppsFlyerLinkParser()

}
