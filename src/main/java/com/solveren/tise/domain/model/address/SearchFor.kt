/*
 * Names the address part a search targets: street name, number, floor or apartment.
 */
package com.solveren.tise.domain.model.address

enum class SearchFor {
    STREET_NAME,
    STREET_NUMBER,
    FLOOR,
    APARTMENT
}
