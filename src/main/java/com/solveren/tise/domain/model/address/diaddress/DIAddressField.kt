/*
 * Empty open base type that Floor extends to mark it as an address field.
 */
package com.solveren.tise.domain.model.address.diaddress

open class DIAddressField(
)
