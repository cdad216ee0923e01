package com.solveren.tise.commons.money

import java.util.Locale

/**
 * MoneyFormatter helps formatting money correctly, based on the locale.
 *
 * If you want it based on a user's location, set the respective locale.
 * @param locale Locale used when no other locale is given.
 * @constructor Creates an instance of MoneyFormatter with the provided locale information.
 */
abstract class MoneyFormatter(
    private val locale: Locale,
) {
    data class FormatCurrencyOpts(
        val forceDecimals: Boolean = false,
        val forceIsoCode: Boolean = false,
        val forceSpacing: Boolean = false,
        val includeCurrency: Boolean = true
    )

    /**
     * Helps format an amount in the main unit and for the currency with ISO code to its respective currency symbol
     * and the correct layout (order of amount and currency symbol)
     */
    fun formatByMainUnit(
        amountMainUnit: Number,
        currencyCode: String,
        opts: FormatCurrencyOpts = FormatCurrencyOpts(),
        locale: Locale? = null,
    ): String {
        /**
         * Uses the locale given at construction when the caller passes none.
         */
        return format(amountMainUnit.toDouble(), currencyCode, opts, locale ?: this.locale)
    }

    /**
     * Helps format an amount in the currency's fractional unit and for the currency with ISO code to its respective
     * currency symbol and correct layout (order of amount and currency symbol)
     */
    @Throws(IllegalArgumentException::class)
    fun formatByFractionalUnit(
        amountFractionalUnit: Number,
        currencyCode: String,
        opts: FormatCurrencyOpts = FormatCurrencyOpts(),
        locale: Locale? = null,
    ): String {
        // Divides by 100, so 1999 becomes 19.99.
        val amountMainUnit = convertAmountToMainUnit(amountFractionalUnit)

        // Throws IllegalArgumentException if the conversion returned null.
        require(amountMainUnit != null)

        return formatByMainUnit(amountMainUnit, currencyCode, opts, locale)
    }

    @Throws(IllegalArgumentException::class)
    fun formatByMoney(
        money: Money,
        opts: FormatCurrencyOpts = FormatCurrencyOpts(),
        locale: Locale? = null,
    ): String {
        // The Money value is always in fractional units, so it goes through the same divide-by-100
        // conversion.
        val amountMainUnit = convertAmountToMainUnit(money.getFractionalValue())

        require(amountMainUnit != null)

        return formatByMainUnit(amountMainUnit, money.currencyCode, opts, locale)
    }

    abstract fun getDisplayableCurrency(
        currencyCode: String,
        opts: FormatCurrencyOpts = FormatCurrencyOpts(),
        locale: Locale = this.locale,
    ): String

    /**
     * format: The format method here helps format an amount in the main unit and shows the correct
     * symbol of the respective currency based on ISO code.
     */
    protected abstract fun format(
        amountInMainUnit: Double,
        currencyCode: String,
        opts: FormatCurrencyOpts = FormatCurrencyOpts(),
        locale: Locale,
    ): String

    /**
     * Every currency is treated as having 100 fractional units per main unit. A String is parsed
     * first, so "250" gives 2.5. Text that fails to parse, and any non-numeric type, yield null.
     */
    private fun convertAmountToMainUnit(
        amountFractionalUnit: Any,
    ): Double? {
        when (amountFractionalUnit) {
            is Long -> return amountFractionalUnit.toDouble() / 100
            is Double -> return amountFractionalUnit / 100
            is Number -> return amountFractionalUnit.toDouble() / 100
            is String -> {
                val parsedResult = amountFractionalUnit.toDoubleOrNull()

                parsedResult?.let {
                    return parsedResult / 100
                }
            }
            else -> {
                return null
            }
        }
        // Reached only when a String could not be parsed as a double.
        return null
    }
}
