/*
 * Row wrapping a single MeUser.NotificationPreference, with one row per preference on the
 * notification page.
 */
package com.solveren.tise.settings.view.fragments.subsettings

import com.solveren.tise.domain.model.user.profile.MeUser

class SubSettingsRowTypeNotificationPreference(
    val notificationPreferences: MeUser.NotificationPreference
) : SubSettingsRowType
