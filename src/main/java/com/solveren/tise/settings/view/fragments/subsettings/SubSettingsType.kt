/*
 * Identifies which settings sub-page to build or navigate to.
 */
package com.solveren.tise.settings.view.fragments.subsettings

enum class SubSettingsType {
    Account,
    Payments,
    Preferences,
    Support,
    PrivacyAndTerms,
    Notifications
}
