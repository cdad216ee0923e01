/*
 * Callbacks through which the settings list delegates report switch toggles and row taps to the
 * list's owner.
 */
package com.solveren.tise.adapters.delegates.subsettings

import com.solveren.tise.settings.view.fragments.subsettings.SubSettingsActionType

interface SubSettingsActionCallbacks {
    fun onSearchIndexingStateChanged(state : Boolean)
    fun subSettingsRowClicked(subSettingsActionType: SubSettingsActionType)
    fun onNotificationStateChanged(key : String , newValue : String)
}
