/*
 * Parcelable destination for settings that can name one sub-page to open. Only a non-null sub-page
 * adds EXTRA_OPEN_PREF to the bundle, so a missing key means no sub-page was given.
 */
package com.solveren.tise.navigator.route.destination

import android.os.Bundle
import androidx.annotation.StringDef
import kotlinx.parcelize.Parcelize

@Parcelize
class DestinationSettings(
    private val extraSubPage: @SubPage String? = null
) : IDestination {

    override fun bundle() = Bundle().apply {
        // With extraSubPage = EXTRA_PREF_TYPE_BIO the bundle holds "_open_pref" mapped to "_bio";
        // with null the bundle stays empty.
        extraSubPage?.let { putString(EXTRA_OPEN_PREF, it) }
    }

    override fun validate() = true

    override fun isPresentableInStack() = false

    companion object {

        const val EXTRA_OPEN_PREF = "_open_pref"
        const val EXTRA_PREF_TYPE_EMAIL = "_email"
        const val EXTRA_PREF_TYPE_PHONE = "_phone"
        const val EXTRA_PREF_TYPE_PASSWORD = "_password"
        const val EXTRA_PREF_TYPE_PREFERENCES = "_preferences"
        const val EXTRA_PREF_TYPE_VACATION_MODE = "_vacation_mode"
        const val EXTRA_PREF_TYPE_NOTIFICATIONS = "_notifications"
        const val EXTRA_PREF_TYPE_BIO = "_bio"

    }

    /**
     * Source-only StringDef that lets lint limit the sub-page to the seven EXTRA_PREF_TYPE values;
     * it adds no check at runtime.
     */
    @Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(
        value = [
            EXTRA_PREF_TYPE_EMAIL,
            EXTRA_PREF_TYPE_PHONE,
            EXTRA_PREF_TYPE_PASSWORD,
            EXTRA_PREF_TYPE_PREFERENCES,
            EXTRA_PREF_TYPE_VACATION_MODE,
            EXTRA_PREF_TYPE_NOTIFICATIONS,
            EXTRA_PREF_TYPE_BIO
        ]
    )
    annotation class SubPage

}
