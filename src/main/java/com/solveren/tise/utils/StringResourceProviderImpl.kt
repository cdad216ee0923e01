/*
 * Supplies localized strings to code that sees only the StringResourceProvider interface, reading
 * them through the given Context. Each named getter passes a fixed resource id to one of the two
 * getString overloads, so the text follows the context's resources and locale.
 */
package com.solveren.tise.utils

import android.content.Context

import androidx.annotation.StringRes

import com.solveren.tise.R
import com.solveren.tise.commons.StringResourceProvider

class StringResourceProviderImpl(
    private val context: Context
) : StringResourceProvider {
    override fun getString(@StringRes resId: Int): String {
        return context.getString(resId)
    }

    /**
     * Spreads formatArgs into Context.getString, which formats the resource text with them; a
     * resource that needs more arguments than are given throws at runtime.
     */
    override fun getString(@StringRes resId: Int, vararg formatArgs: Any?): String {
        return context.getString(resId, *formatArgs)
    }

    /**
     * Formats the last_edited resource with arg as its only argument.
     */
    override fun getLastEditedString(arg: String): String {
        return getString(R.string.last_edited, arg)
    }

    override fun getSomethingWentWrong(): String {
        return getString(R.string.something_went_wrong)
    }

    override fun getUpdatePlayServicesErrorMessage(): String {
        return getString(R.string.need_to_update_play_services_to_use_tise)
    }

    override fun getUpdateHuaweiServicesErrorMessage(): String {
        return getString(R.string.need_to_update_huawei_services_to_use_tise)
    }

    override fun getSettingsSelectSizesPlaceholder(): String {
        return getString(R.string.settings_preferences__select_sizes__placeholder_text)
    }

    override fun getSettingsSelectBrandsPlaceholder(): String {
        return getString(R.string.settings_preferences__select_brands__placeholder_text)
    }

    override fun getSettingsSelectCategoriesPlaceholder(): String {
        return getString(R.string.settings_preferences__select_categories__placeholder_text)
    }

    override fun getSettingsSelectGenderPlaceholder(): String {
        return getString(R.string.settings_preferences__select_gender__placeholder_text)
    }

    override fun getGenderFemale(): String {
        return getString(R.string.onboarding_gender__selection_female)
    }

    override fun getGenderMale(): String {
        return getString(R.string.onboarding_gender__selection_male)
    }

    /**
     * The any-gender label reuses the onboarding "other" selection string.
     */
    override fun getGenderAny(): String {
        return getString(R.string.onboarding_gender__selection_other)
    }

    /**
     * The gift card payment title reuses the generic pay string.
     */
    override fun getGiftCardPaymentTitle(): String {
        return getString(R.string.pay)
    }
}
