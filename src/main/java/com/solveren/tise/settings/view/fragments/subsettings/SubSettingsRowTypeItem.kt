/*
 * Clickable row that pairs the action it reports when tapped with its group position, icon, title
 * and optional extra text.
 */
package com.solveren.tise.settings.view.fragments.subsettings

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

class SubSettingsRowTypeItem(
    val row: SubSettingsActionType,
    val uiState: SubSettingsActionUIState,
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    val extraInfo: CharSequence? = null
) : SubSettingsRowType
