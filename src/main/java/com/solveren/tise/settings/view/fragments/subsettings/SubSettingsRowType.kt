/*
 * Sealed row type shared by all sub-page list entries, allowing an exhaustive when.
 */
package com.solveren.tise.settings.view.fragments.subsettings

sealed interface SubSettingsRowType
