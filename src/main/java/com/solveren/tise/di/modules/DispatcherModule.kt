package com.solveren.tise.di.modules

import com.solveren.tise.domain.utils.qualifiers.AppCoroutineScope

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Module
class DispatcherModule {

    /**
     * The one unqualified dispatcher in the graph. Callers inject it as their "main" dispatcher and
     * set LiveData values on it directly, so it is the main thread's dispatcher. The repositories
     * receive the same one as their "io" dispatcher; their Retrofit calls suspend, so they do not
     * block it.
     */
    @Provides
    fun providesDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Main

    /**
     * The app-wide scope, one for the whole process. A SupervisorJob keeps one failed child from
     * cancelling the others.
     */
    @AppCoroutineScope
    @Singleton
    @Provides
    fun providesCoroutineScope(defaultDispatcher: CoroutineDispatcher): CoroutineScope =
        CoroutineScope(SupervisorJob() + defaultDispatcher)
}
