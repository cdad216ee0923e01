/*
 * Lists the ad form fields, each with a numeric value and, for some, a property name. Entries
 * without one keep propertyName null.
 */
package com.solveren.tise.createedit.model

enum class AdvertField(
    val value: Int,
    val propertyName: String? = null,
) {
    TITLE(0, propertyName = "Title"),
    DETAILS(1),
    CATEGORY(2, propertyName = "Category"),
    MEDIA(3, propertyName = "Photo"),
    DESCRIPTION(4),
    CONDITION(5, propertyName = "Condition"),
    BRAND(6),
    COLOR(7),
    MATERIAL(8),
    PRICE(9, propertyName = "Price"),
    LOCATION(10, propertyName = "Location"),
    SHIPPING_SIZE(11),
}
