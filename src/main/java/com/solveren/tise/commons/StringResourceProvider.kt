package com.solveren.tise.commons

/**
 * Code that depends on this interface gets text without holding a Context, so tests can supply a
 * fake implementation.
 */
interface StringResourceProvider : CommonStringProvider {

    /** Message to users telling them they need to update the version */
    /** of Google Play Services on their phone. */
    fun getUpdatePlayServicesErrorMessage(): String

    /** Message to users telling them they need to update the version */
    /** of Huawei Mobile Services (HMS) on their phone. */
    fun getUpdateHuaweiServicesErrorMessage(): String

    /** Get string resource value from string id */
    fun getString(resId: Int): String

    /** Get formatted string resource value from string id using the given arguments */
    fun getString(resId: Int, vararg formatArgs: Any?): String

    /** Get the localized 'last edited' string for the given date. */
    fun getLastEditedString(dateString: String): String

    /** Get Gift Card Payment Information. */
    fun getGiftCardPaymentTitle(): String

}
