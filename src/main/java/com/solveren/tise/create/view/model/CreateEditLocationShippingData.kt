package com.solveren.tise.create.view.model

import android.os.Parcelable
import com.solveren.tise.domain.model.ad.DeliveryOptions
import com.solveren.tise.domain.model.address.Address
import com.solveren.tise.domain.model.shipping.ShippingTypeConstants.ShippingSize
import kotlinx.parcelize.Parcelize

/**
 * Where an advert is and how it can be handed over: the chosen address, whether the exact or an
 * approximate location is shown, the delivery options picked, and the shipping constants the
 * server gave for that address (null until they are fetched).
 */
@Parcelize
data class CreateEditLocationShippingData(
    var selectedAddress: Address? = null,
    var selectedDeliveryOptions: DeliveryOptions? = null,
    var locationType: String = LOCATION_TYPE_APPROXIMATE,
    var shippingSizesEnable: Boolean? = null,
    var allowMeet: Boolean? = null,
    var shippingSizes: List<ShippingSize>? = null,
) : Parcelable {

    val isLocationApproximate: Boolean
        get() = locationType == LOCATION_TYPE_APPROXIMATE

    fun isValid(): Boolean = selectedAddress != null

    companion object {
        const val LOCATION_TYPE_APPROXIMATE = "approximate"
    }
}
