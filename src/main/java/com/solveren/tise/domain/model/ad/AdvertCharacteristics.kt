/*
 * Holds an advert's descriptive attributes, each optional, and formats the material list as
 * readable text.
 */
package com.solveren.tise.domain.model.ad

data class AdvertCharacteristics(
    val priceText: String?,
    val colors: List<AdColor>?,
    val brand: Brand?,
    val size: String?,
    val condition: String?,
    val materials: List<Material>?
) {
    /**
     * Joins names with commas and puts an ampersand before the last: [Wool, Silk, Cotton] gives
     * "Wool, Silk & Cotton", [Wool, Silk] gives "Wool & Silk", [Wool] gives "Wool". Null or empty
     * returns null.
     */
    fun getMaterialsText(): String? {
        materials.let {
            if (it == null || it.isEmpty()) {
                return null
            } else {
                return StringBuilder()
                    .apply {
                        for ((index, material) in it.withIndex()) {
                            if (index > 0) {
                                if (index == it.lastIndex) {
                                    append(" & ")
                                } else {
                                    append(", ")
                                }
                            }
                            append(material.name)
                        }
                    }
                    .toString()
            }
        }
    }
}
