/*
 * Four plain constants, Top, Bottom, Middle and Single, with no fields or behavior.
 */
package com.solveren.tise.settings.view.fragments.subsettings

enum class SubSettingsActionUIState {
    Top,
    Bottom,
    Middle,
    Single
}
