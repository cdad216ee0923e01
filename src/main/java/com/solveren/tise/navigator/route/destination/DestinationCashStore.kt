/*
 * Describes a cash store target with an optional referrer, product id and action. The referrer and
 * product id go into the Bundle when set; the action is not bundled and is read as a public
 * property. Every instance validates, so all-default arguments produce an empty Bundle.
 */
package com.solveren.tise.navigator.route.destination

import android.os.Bundle
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target
import kotlinx.parcelize.Parcelize

@Parcelize
class DestinationCashStore(private val extraReferrer: String? = null,
                           private val extraProductId: String? = null,
                           val action: String? = null) : IDestination {

    companion object {

        const val EXTRA_REFERRER = "_referrer"
        const val EXTRA_PRODUCT_ID = "_product_id"

        /**
         * Unlike the EXTRA keys, these values are never written to the Bundle.
         */
        const val ACTION_OPEN_ALL = "_open_all"
        const val ACTION_OPEN_ALL_PURCHASED = "_open_all_purchased"
        const val ACTION_OPEN_PRODUCT = "_open_product"

    }

    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Action

    /**
     * Validation never fails here, even with no product id for ACTION_OPEN_PRODUCT.
     */
    override fun validate(): Boolean = true

    override fun bundle() : Bundle {
        val bundle = Bundle()

        if (extraReferrer != null) {
            bundle.putString(EXTRA_REFERRER, extraReferrer)
        }

        if (extraProductId != null) {
            bundle.putString(EXTRA_PRODUCT_ID, extraProductId)
        }

        return bundle
    }

    override fun isPresentableInStack(): Boolean = false

}
