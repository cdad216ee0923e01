/*
 * Declares the contract for holding the category tree and size sets in memory. syncData loads that
 * data. The other methods read what it has loaded: the whole category list, a gender-filtered
 * list, one category's ancestry and its brand, material and color settings, or sizes and
 * size-table images for a size set.
 */
package com.solveren.tise.domain.managers.category

import com.solveren.tise.domain.model.ad.AdColor
import com.solveren.tise.domain.model.ad.Category
import com.solveren.tise.domain.model.ad.SizeSet

interface CategoriesDataManager {
    fun syncData(categories: List<Category>? = null, callback: (() -> Unit)? = null)
    fun getFlattenCategories(): HashMap<Category, Category?>
    fun getAllCategories(): List<Category>
    fun getFilteredCategoriesByGender(gender: String): List<Category>
    fun getCategoryById(id: String): Category?
    fun buildAncestryFor(category: Category): ArrayList<Category>
    fun hasBrandsEnabledInAncestry(categoryId: String): Boolean
    fun hasMaterialsEnabledInAncestry(categoryId: String): Boolean
    fun hasColorsEnabledInAncestry(categoryId: String): Boolean
    fun getColorsInAncestry(categoryId: String): List<AdColor>?
    fun getSizeTableImageUrl(gender: String, sizeSetId: String): String?
    fun getSizeSets(): List<SizeSet>?
    fun getSizes(sizeSetId: String, gender: String?): List<SizeSet.Size>?
}
