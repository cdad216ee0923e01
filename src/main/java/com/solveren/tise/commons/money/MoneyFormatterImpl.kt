/*
 * Formats money amounts and currency labels, either from per-currency and per-language rule tables
 * or by falling back to java.text.NumberFormat. format sends empty or unlisted currency codes to
 * the NumberFormat path; listed codes go through formatWithRulesCurrency, which builds the digits
 * itself and then picks the symbol, its placement and the spacing. A currency rule only takes
 * effect when opts.forceIsoCode is off and the locale's country is in that rule's country list;
 * otherwise the ISO code is shown. Both rule maps are filled once per instance and are only read
 * afterwards.
 */
package com.solveren.tise.commons.money

import java.text.NumberFormat
import java.util.Currency
import java.util.EnumMap
import java.util.Locale

class MoneyFormatterImpl(locale: Locale) : MoneyFormatter(locale) {
    /**
     * Names are compared exactly with the incoming code string in getCurrencyRule, so "nok"
     * matches no entry and takes the default path.
     */
    private enum class CurrencyCode { NOK, SEK, DKK, EUR, BrazilReal }
    private enum class CountryCode { NO, SE, DK, FI, DE, BR }
    /**
     * Matched against the uppercased locale language, and any language not listed gets EN's rule.
     * For example, pt_BR formats with a dot separator and its symbol first.
     */
    private enum class Language {
        EN,
        NB,
        NN,
        SV,
        DA,
        FI
    }
    private enum class Placement { BEFORE, AFTER }
    private enum class DecimalSeparator(val value: String) { COMMA(","), DOT(".") }
    private enum class CurrencySymbol(val value: String) {
        NOK("kr"),
        SEK("kr"),
        DKK("kr"),
        EUR("€"),
        BrazilReal("R$")
    }

    private data class CurrencyFormattingRule (
        // Symbol to use for displaying currency.
        // Example: "kr"
        val symbol: CurrencySymbol,

        // Whether symbol should be placed before or after amount. Defaults to following language rule.
        val placement: Placement?,

        // Whether to put a space between the number and the currency.
        val space: Boolean,

        // Country codes that should be formatted this way if currency matches and region is allowed.
        // Example: "['NO', 'SE', 'DK']
        val countryCodes: List<CountryCode>,
    )

    private data class LanguageFormattingRule (
        // Whether to put the currency string before or after the amount.
        val placement: Placement,

        // Whether to use space instead of blank string.
        val space: Boolean,

        val decimalSeparator: DecimalSeparator,
    )

    /**
     * Krone entries force the symbol after the amount with a space. EUR and BrazilReal leave
     * placement to the language rule and join without a space, so fi_FI gives "12€".
     */
    private val currencyFormattingRules = EnumMap<CurrencyCode, CurrencyFormattingRule>(CurrencyCode::class.java).apply {
        put(CurrencyCode.NOK, CurrencyFormattingRule(CurrencySymbol.NOK, Placement.AFTER, true, listOf(CountryCode.NO)))
        put(CurrencyCode.SEK, CurrencyFormattingRule(CurrencySymbol.SEK, Placement.AFTER, true, listOf(CountryCode.SE)))
        put(CurrencyCode.DKK, CurrencyFormattingRule(CurrencySymbol.DKK, Placement.AFTER, true, listOf(CountryCode.DK)))
        put(CurrencyCode.EUR, CurrencyFormattingRule(CurrencySymbol.EUR, null, false, listOf(CountryCode.FI, CountryCode.DE)))
        put(CurrencyCode.BrazilReal, CurrencyFormattingRule(CurrencySymbol.BrazilReal, null, false, listOf(CountryCode.BR)))
    }

    private val languageFormattingRules = EnumMap<Language, LanguageFormattingRule>(Language::class.java).apply {
        put(Language.EN, LanguageFormattingRule(Placement.BEFORE, false, DecimalSeparator.DOT))
        put(Language.NB, LanguageFormattingRule(Placement.BEFORE, true, DecimalSeparator.COMMA))
        put(Language.NN, LanguageFormattingRule(Placement.BEFORE, true, DecimalSeparator.COMMA))
        put(Language.SV, LanguageFormattingRule(Placement.AFTER, true, DecimalSeparator.COMMA))
        put(Language.DA, LanguageFormattingRule(Placement.AFTER, true, DecimalSeparator.COMMA))
        put(Language.FI, LanguageFormattingRule(Placement.AFTER, true, DecimalSeparator.COMMA))
    }

    /**
     * Unknown codes, and codes whose rule does not apply, are returned unchanged. For example,
     * "SEK" gives "kr" under sv_SE but "SEK" under en_US.
     */
    override fun getDisplayableCurrency(currencyCode: String, opts: FormatCurrencyOpts, locale: Locale): String {
        var result = currencyCode
        val currencyRule = getCurrencyRule(currencyCode)
        if (currencyRule != null) {
            val country = locale.country

            if (shouldApplyCurrencyRules(opts, country, currencyRule)) {
                result = currencyRule.symbol.value
            }
        }

        return result
    }

    override fun format(amountInMainUnit: Double, currencyCode: String, opts: FormatCurrencyOpts, locale: Locale): String {
        // An empty code reaches formatWithDefault, which then prints only the number because its
        // currency branch needs a non-empty code.
        if(currencyCode.isEmpty()){
            return formatWithDefault(amountInMainUnit, currencyCode, opts, locale)
        }
        val currencyRule = getCurrencyRule(currencyCode) ?: return formatWithDefault(amountInMainUnit, currencyCode, opts, locale)
        // Never null while EN has an entry, because getLanguageRuleByLocale falls back to it.
        val languageRule = getLanguageRuleByLocale(locale)
        val country = locale.country

        return formatWithRulesCurrency(amountInMainUnit, currencyRule, languageRule, opts, currencyCode, country)
    }

    private fun getLanguageRuleByLocale(locale: Locale): LanguageFormattingRule? {
        // Uppercasing with Locale.ROOT avoids locale-specific case mapping such as Turkish dotted
        // i. A language like "no" is not listed, so it resolves to EN.
        val language = Language.values().find { it.name == locale.language.uppercase(Locale.ROOT) }
        return language?.let { languageFormattingRules[it] } ?: languageFormattingRules[Language.EN]
    }

    private fun getCurrencyRule (currencyCode: String): CurrencyFormattingRule? {
        val code = CurrencyCode.values().find { it.name == currencyCode } ?: return null
        return currencyFormattingRules[code]
    }

    private fun formatWithDefault(
        amountInMainUnit: Double,
        currencyCode: String,
        opts: FormatCurrencyOpts = FormatCurrencyOpts(),
        locale: Locale
    ): String {
        val formattedAmount = if (opts.includeCurrency && currencyCode.isNotEmpty()) {
            try {
                // Currency.getInstance throws for codes that are not ISO 4217, which sends the
                // catch branch to print the plain number with the code appended.
                val currency = Currency.getInstance(currencyCode)
                NumberFormat.getCurrencyInstance(locale).apply {
                    setCurrency(currency)
                    // If this cap is below the currency instance's minimum, NumberFormat lowers
                    // the minimum too, so whole amounts print without decimals.
                    maximumFractionDigits =
                        if (shouldForceDecimals(amountInMainUnit, opts)) 2 else 0
                }.format(amountInMainUnit)
            } catch (e: Exception) {
                NumberFormat.getInstance(locale).apply {
                    maximumFractionDigits =
                        if (shouldForceDecimals(amountInMainUnit, opts)) 2 else 0
                }.format(amountInMainUnit) + " $currencyCode"
            }
        } else {
            NumberFormat.getInstance(locale).apply {
                // The plain instance keeps a minimum of zero fraction digits, so 12.5 prints as
                // "12.5" here even when decimals are forced.
                maximumFractionDigits = if (shouldForceDecimals(amountInMainUnit, opts)) 2 else 0
            }.format(amountInMainUnit)
        }

        // Several locales group digits or separate the symbol with U+00A0, which is replaced so
        // the output uses ordinary spaces.
        return formattedAmount.replace("\u00A0", " ", false)
    }

    private fun formatWithRulesCurrency(
        amountInMainUnit: Double,
        currencyRule: CurrencyFormattingRule?,
        languageRule: LanguageFormattingRule?,
        opts: FormatCurrencyOpts = FormatCurrencyOpts(),
        currencyCode: String,
        countryCode: String
    ): String {
        // Format with two decimals, if needed
        var number = if (shouldForceDecimals(amountInMainUnit, opts)) "%.2f".format(Locale.ROOT, amountInMainUnit) else "%.0f".format(Locale.ROOT, amountInMainUnit)

        // Add spaces between the thousands
        val regex = "\\B(?=(\\d{3})+(?!\\d))".toRegex()
        // Inserts a space at each position followed by whole groups of three digits up to a
        // non-digit. For example, "1234567.89" becomes "1 234 567.89". A minus sign sits on a word
        // boundary, so "-1234" becomes "-1 234".
        number = regex.replace(number, " ")

        // Find out relevant settings for the currency string and placement
        val rule = if (currencyRule != null && shouldApplyCurrencyRules(opts, countryCode, currencyRule)) {
            // Placement falls back from the currency rule to the language rule to AFTER. For
            // example, EUR under de_DE uses EN's BEFORE and gives "€1 234.50".
            Triple(currencyRule.placement ?: languageRule?.placement ?: Placement.AFTER, currencyRule.symbol.value, currencyRule.space)
        } else {
            // The ISO code is always separated by a space here, for example "NOK 1 234" under
            // en_US.
            Triple(languageRule?.placement ?: Placement.AFTER, currencyCode, true)
        }
        val placement = rule.first
        val currency = rule.second

        // Insert the correct decimal separator
        languageRule?.let {
            // Only the "." from the root-locale formatting is affected, since grouping already
            // uses spaces.
            number = number.replace(".", it.decimalSeparator.value)
        }

        if (!opts.includeCurrency) {
            // Remove blank space at start and end of string
            return number.trim()
        }
        // Place the currency string before or after the number
        val parts = mutableListOf(number, currency)
        // parts starts as number then currency, so reversing it puts the symbol first.
        if (placement == Placement.BEFORE) parts.reverse()

        // opts.forceSpacing adds a space even when the rule asks for none.
        return parts.joinToString(if(rule.third || opts.forceSpacing) " " else "").trim()
    }

    private fun shouldApplyCurrencyRules(opts: FormatCurrencyOpts, countryCode: String, currencyRule: CurrencyFormattingRule): Boolean {
        if (opts.forceIsoCode) return false
        // A locale without a country, such as plain "nb", never matches, so the ISO code is used.
        return CountryCode.values().any { it.name == countryCode } && countryCode in currencyRule.countryCodes.map { it.name }
    }

    private fun shouldForceDecimals(amountInMainUnit: Double, opts: FormatCurrencyOpts): Boolean {
        // Any fractional part, negative ones included (-2.5 % 1 is -0.5), selects two decimals.
        return amountInMainUnit % 1 != 0.0 || opts.forceDecimals
    }
}
