/*
 * View model for previewing an advert. It passes the same injected services to the shared
 * create/edit base class. Its advert data is not built inside this class but is stored from
 * outside through setData. The field error and focus callbacks do nothing.
 */
package com.solveren.tise.createedit.viewmodel

import com.solveren.tise.background.manager.MediaUploadManager
import com.solveren.tise.commons.StringResourceProvider
import com.solveren.tise.components.MixpanelTracker
import com.solveren.tise.create.helper.DraftHelper
import com.solveren.tise.create.view.model.CreateEditAdData
import com.solveren.tise.createedit.model.AdvertField
import com.solveren.tise.createedit.utils.AdvertFileManager
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.managers.preflight.AdPreflightApiManager
import com.solveren.tise.domain.managers.savefile.SaveFileManager
import com.solveren.tise.domain.model.user.Decoration
import com.solveren.tise.domain.repo.AdvertRepository
import javax.inject.Inject

class PreviewTiseViewModel @Inject constructor(
    fileUploadManager: MediaUploadManager,
    advertRepository: AdvertRepository,
    saveFileManager: SaveFileManager,
    mixpanelTracker: MixpanelTracker,
    draftHelper: DraftHelper,
    userPrefHelper: UserPrefHelper,
    advertFileManager: AdvertFileManager,
    adPreflightApiManager: AdPreflightApiManager,
    stringResourceProvider: StringResourceProvider
) : AbsCreateEditViewModel(
    advertRepository,
    fileUploadManager,
    saveFileManager,
    mixpanelTracker,
    draftHelper,
    userPrefHelper,
    advertFileManager,
    adPreflightApiManager,
    stringResourceProvider
) {

    /**
     * lateinit: setData must run before getAdData, or reading data throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var data: CreateEditAdData

    fun getDecorations(): List<Decoration> = userPrefHelper.decorations

    /**
     * A missing profile picture or username becomes an empty string, so these getters never return
     * null.
     */
    fun getProfilePictureUrl() = userPrefHelper.profilePicture ?: ""

    fun getUsername() = userPrefHelper.username ?: ""

    fun setData(data: CreateEditAdData) {
        this.data = data
    }

    /**
     * Returns the same instance last passed to setData, not a copy.
     */
    override fun getAdData(): CreateEditAdData {
        return data
    }

    /**
     * Left empty on purpose, so validation errors and focus requests have no effect here.
     */
    override fun showErrorState(field: AdvertField, show: Boolean, messageRes: Int) {
        // ignore
    }

    override fun focusField(field: AdvertField) {
        // ignore
    }
}
