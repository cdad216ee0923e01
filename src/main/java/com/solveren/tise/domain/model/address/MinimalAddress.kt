/*
 * Parcelable postal address with a completeness check and a one-line display form.
 */
package com.solveren.tise.domain.model.address

import android.os.Parcelable
import android.text.TextUtils
import com.solveren.tise.commons.notNullOrEmpty
import kotlinx.parcelize.Parcelize
import java.util.Locale

@Parcelize
data class MinimalAddress(
        var line1: String,
        var line2: String?,
        var city: String?,
        var postalCode: String,
        var countryCode: String,
        var name: String? = null,
        var subLocality: String? = null

): Parcelable {

    /**
     * True if any of line1, city, postalCode or countryCode is null or empty; line2, name and
     * subLocality are not checked.
     */
    fun isEmpty(): Boolean{
        return TextUtils.isEmpty(line1) || TextUtils.isEmpty(city) || TextUtils.isEmpty(postalCode) || TextUtils.isEmpty(countryCode)
    }

    val printableAddress: String get() {
        // The country is named in the default locale, e.g. "A 1, 0150 Oslo, Norway", or "A 1,
        // 0150, Norway" when city is empty.
        return "${line1}, $postalCode${ if(city.notNullOrEmpty()) " $city, " else ", " }${Locale("", countryCode).displayCountry}"
    }
}
