/*
 * Dagger module that builds a ProfilePhotoUpdater by passing the injected repositories, preference
 * helper, app coroutine scope and dispatcher into ProfilePhotoUpdaterImpl. The injected Activity
 * also serves as the update callback, so this module fits only activity graphs whose Activity
 * implements ProfilePhotoUpdater.Callback.
 */
package com.solveren.tise.settings.view.helper.profilephoto.di

import android.app.Activity

import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.repo.FileUploadRepository
import com.solveren.tise.domain.repo.UserRepository
import com.solveren.tise.domain.utils.qualifiers.AppCoroutineScope
import com.solveren.tise.settings.view.helper.profilephoto.ProfilePhotoUpdater
import com.solveren.tise.settings.view.helper.profilephoto.ProfilePhotoUpdaterImpl

import dagger.Module
import dagger.Provides

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

@Module
object ProfilePhotoUpdaterModule {

    /*
    * The activity is expected to implement ProfilePhotoUpdater.Callback
    * */
    @Provides
    fun provideProfilePhotoUpdater(
        activity: Activity,
        userRepository: UserRepository,
        fileUploadRepository: FileUploadRepository,
        userPrefHelper: UserPrefHelper,
        @AppCoroutineScope coroutineScope: CoroutineScope,
        mainDispatcher: CoroutineDispatcher
    ): ProfilePhotoUpdater {

        // If the activity does not implement ProfilePhotoUpdater.Callback, this cast throws
        // ClassCastException when the updater is provided, and no instance is returned.
        return ProfilePhotoUpdaterImpl(
            callback = activity as ProfilePhotoUpdater.Callback,
            userRepository = userRepository,
            fileUploadRepository = fileUploadRepository,
            userPrefHelper = userPrefHelper,
            coroutineScope = coroutineScope,
            mainDispatcher = mainDispatcher
        )
    }
}
