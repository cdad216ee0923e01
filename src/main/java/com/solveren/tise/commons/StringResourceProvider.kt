package com.solveren.tise.commons

/**
 * Code that depends on this interface gets text without holding a Context, so tests can supply a
 * fake implementation.
 */
interface StringResourceProvider {

    /** Message to users telling them they need to update the version */
    /** of Google Play Services on their phone. */
    fun getUpdatePlayServicesErrorMessage(): String

    /** Message to users telling them they need to update the version */
    /** of Huawei Mobile Services (HMS) on their phone. */
    fun getUpdateHuaweiServicesErrorMessage(): String

    /** generic something went wrong string to show when data loading fails */
    fun getSomethingWentWrong(): String

    /** Get string resource value from string id */
    fun getString(resId: Int): String

    /** Get formatted string resource value from string id using the given arguments */
    fun getString(resId: Int, vararg formatArgs: Any): String

    /** Get the options for the user's selection of gender */
    fun getGenderFemale(): String

    /**
     * Returns display text, which changes with locale; stored or compared gender values are the
     * Genders constants, not this text.
     */
    fun getGenderMale(): String

    fun getGenderAny(): String

    /** Get the localized 'last edited' string for the given date. */
    fun getLastEditedString(dateString: String): String

    /** Get Gift Card Payment Information. */
    fun getGiftCardPaymentTitle(): String

    /** Strings for settings */
    fun getSettingsSelectBrandsPlaceholder(): String
    /**
     * Placeholder text shown while the matching setting has no selection.
     */
    fun getSettingsSelectGenderPlaceholder(): String
    fun getSettingsSelectCategoriesPlaceholder(): String
    fun getSettingsSelectSizesPlaceholder(): String
}
