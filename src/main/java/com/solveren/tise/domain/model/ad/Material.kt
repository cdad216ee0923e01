package com.solveren.tise.domain.model.ad

import android.os.Parcelable
import com.solveren.tise.commons.Cloneable
import kotlinx.parcelize.Parcelize

/**
 * A material an advert can be tagged with. isSelected is the picker's state and is changed in
 * place; selected reads the same value.
 */
@Parcelize
data class Material(
    val id: String,
    val name: String,
    var isSelected: Boolean = false,
) : Parcelable, Cloneable<Material> {

    val selected: Boolean
        get() = isSelected

    /**
     * A copy, so a cached list is not changed when a picker selects its items.
     */
    override fun clone(): Material = copy()
}
