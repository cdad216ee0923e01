/*
 * Holds a saved address as a Parcelable data class: primary shipping and billing flags, a nested
 * MinimalAddress, timestamps, an optional icon, type and nickname, a selection flag, and exact or
 * approximate coordinates.
 */
package com.solveren.tise.domain.model.address

import android.os.Parcelable
import com.solveren.tise.domain.model.address.diaddress.DIAddress
import com.solveren.tise.domain.model.common.Icon
import kotlinx.parcelize.Parcelize

@Parcelize
data class Address(
    var isPrimaryShipping: Boolean,
    var isPrimaryBilling: Boolean,
    val id: String,
    var address: MinimalAddress,
    val createdAt: String,
    val updatedAt: String?,
    val shippingProviderSupport: String? = null,
    val shippingProviderSupportDescription: String? = null,
    val icon: Icon? = null,
    val type: String?,
    val distributionInnovationAddress: DIAddress?,
    val nickname: String? = null,
    var selected: Boolean = false,
    var location: AddressLocation? = null,
    var approximateLocation: AddressApproximateLocation? = null
) : Parcelable {

    /**
     * The hash depends only on id, so changing the mutable flags, selection or locations keeps the
     * same hash code.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Prints only the nested address's printable form, leaving out the id and flags.
     */
    override fun toString(): String {
        return address.printableAddress
    }

    companion object {
        /**
         * Possible values of [shippingProviderSupport].
         */
        const val SUPPORTED = "supported"
        const val NOT_SUPPORTED = "not_supported"
        const val PROVIDER_PROPERTIES_REQUIRED = "provider_properties_required"
    }
}
