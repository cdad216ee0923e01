/*
 * Describes account fields to update, which Gson serializes under snake_case keys. Every field
 * defaults to null, so callers set only what changes, and Gson by default leaves null fields out
 * of the JSON. The dob property combines the three date-of-birth parts into a Calendar, and @Keep
 * stops shrinking from removing or renaming the class.
 */
package com.solveren.tise.domain.model.payment.stripe

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.Calendar

@Keep
data class StripeAccountUpdateRequest (
    @SerializedName("dob_day")
    var dobDay: Int? = null,
    @SerializedName("dob_month")
    var dobMonth: Int? = null,
    @SerializedName("dob_year")
    var dobYear: Int? = null,
    @SerializedName("first_name")
    var firstName: String? = null,
    @SerializedName("last_name")
    var lastName: String? = null,
    @SerializedName("address_city")
    var city: String? = null,
    @SerializedName("address_line1")
    var line1: String? = null,
    @SerializedName("address_postal_code")
    var postalCode: String? = null,
    @SerializedName("tos_acceptance")
    var tosAcceptance: String? = null,
    @SerializedName("document")
    var document: DocumentInfo? = null,
    @SerializedName("additional_document")
    var additionalDocument: DocumentInfo? = null
) {
    val dob: Calendar?
        get() {
            // Returns null unless all three parts are set; for example, day 5, month 3 and year
            // 1990 give 5 March, because month 3 becomes index 2.
            return if (dobDay != null && dobMonth != null && dobYear != null) {
                val mDate = Calendar.getInstance()
                // Calendar months are zero-based
                mDate.set(dobYear ?: 0, (dobMonth ?: 1) - 1, dobDay ?: 0)
                mDate
            } else {
                null
            }
        }

    data class DocumentInfo(var front: String? = null, var back: String? = null)

}
