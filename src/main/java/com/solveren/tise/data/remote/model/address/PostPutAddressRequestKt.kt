/*
 * Maps the domain AddUpdateAddressRequest onto the same PostPutAddressRequest type in two ways,
 * one used as the POST body and one as the PUT body.
 */
package com.solveren.tise.data.remote.model.address

import com.solveren.tise.domain.model.address.AddUpdateAddressRequest

/**
 * Copies every field unchanged, so null optional fields stay null.
 */
fun AddUpdateAddressRequest.toPostRequest() = PostPutAddressRequest(
    name = this.name,
    line1 = this.line1,
    line2 = this.line2,
    city = this.city,
    postalCode = this.postalCode,
    countryCode = this.countryCode,
    nickname = this.nickname,
    type = this.type,
    distributionInnovationAddress = this.distributionInnovationAddress,
    location = this.location,
    subLocality = this.subLocality,
)

// Null optional text fields are sent as empty String ""
fun AddUpdateAddressRequest.toPutRequest(): PostPutAddressRequest {
    // For example, a null city becomes "" here but stays null from toPostRequest; type,
    // distributionInnovationAddress and location are not defaulted and may remain null.
    return PostPutAddressRequest(
        name = this.name,
        line1 = this.line1,
        line2 = this.line2 ?: "",
        city = this.city ?: "",
        postalCode = this.postalCode,
        countryCode = this.countryCode,
        nickname = this.nickname ?: "",
        type = this.type,
        distributionInnovationAddress = this.distributionInnovationAddress,
        location = this.location,
        subLocality = this.subLocality ?: "",
    )
}
