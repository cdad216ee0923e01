/*
 * Defines a parcelable attachment that exposes its type string and its JSON form.
 */
package com.solveren.tise.domain.model.common

import android.os.Parcelable
import org.json.JSONObject

interface Attachment : Parcelable {
    val attachmentType: String
    val json: JSONObject

    /**
     * String constants for the attachment types.
     */
    object Type {
        const val ADVERT = "advert"
        const val CASH_STORE_PRODUCT = "cash_store_product"
        const val FILE = "file"
    }
}
