/*
 * Builds the brand, category, material and ad-overlay data managers for Dagger from repositories,
 * the app-wide coroutine scope and a dispatcher. The brands manager takes the categories manager
 * as a dependency, so Dagger builds that one first. Because both are singletons, the brands
 * manager and every other consumer share the same categories instance. The class and all its
 * providers are open, so a subclass can override any single binding.
 */
package com.solveren.tise.di.modules

import android.app.Application

import com.solveren.tise.domain.helpers.FileHelper
import com.solveren.tise.domain.managers.AdOverlayDataManager
import com.solveren.tise.domain.managers.category.CategoriesDataManager
import com.solveren.tise.domain.managers.category.CategoriesDataManagerImpl
import com.solveren.tise.domain.repo.BrandRepository
import com.solveren.tise.domain.repo.CommonsRepository
import com.solveren.tise.domain.repo.MaterialRepository
import com.solveren.tise.domain.utils.qualifiers.AppCoroutineScope
import com.solveren.tise.network.datamanagers.brands.BrandsDataManager
import com.solveren.tise.network.datamanagers.brands.BrandsDataManagerImpl
import com.solveren.tise.network.datamanagers.material.MaterialDataManager
import com.solveren.tise.network.datamanagers.material.MaterialDataManagerImpl

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

@Module
open class DataManagerModule {

    /**
     * One instance per component. Its CategoriesDataManager argument is the singleton built by
     * provideCategoriesDataManager below.
     */
    @Provides
    @Singleton
    open fun provideBrandsDataManager(
        @AppCoroutineScope coroutineScope: CoroutineScope,
        mainDispatcher: CoroutineDispatcher,
        brandsRepository: BrandRepository,
        categoriesDataManager: CategoriesDataManager,
    ): BrandsDataManager {
        return BrandsDataManagerImpl(
            coroutineScope,
            mainDispatcher,
            brandsRepository,
            categoriesDataManager
        )
    }

    @Provides
    @Singleton
    open fun provideCategoriesDataManager(
        @AppCoroutineScope coroutineScope: CoroutineScope,
        mainDispatcher: CoroutineDispatcher,
        commonsRepository: CommonsRepository,
        fileHelper: FileHelper,
    ): CategoriesDataManager {
        return CategoriesDataManagerImpl(
            coroutineScope,
            mainDispatcher,
            commonsRepository,
            fileHelper
        )
    }

    @Provides
    open fun provideOverlaysDataManager(application: Application): AdOverlayDataManager {
        return AdOverlayDataManager(application.applicationContext)
    }

    /**
     * Built the same way as the brands manager, but with no dependency on categories.
     */
    @Provides
    @Singleton
    open fun provideMaterialsDataManager(
        @AppCoroutineScope coroutineScope: CoroutineScope,
        mainDispatcher: CoroutineDispatcher,
        materialRepository: MaterialRepository,
    ): MaterialDataManager {
        return MaterialDataManagerImpl(
            coroutineScope, mainDispatcher, materialRepository
        )
    }
}
