/*
 * Section header row that holds only a string resource id for its title.
 */
package com.solveren.tise.settings.view.fragments.subsettings

import androidx.annotation.StringRes

class SubSettingsRowTypeHeader(
    @StringRes val title: Int
) : SubSettingsRowType
