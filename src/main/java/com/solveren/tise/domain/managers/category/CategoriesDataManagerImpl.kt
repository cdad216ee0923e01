/*
 * Keeps categories and size sets in memory for lookups. syncData runs the category load and the
 * size-set load in parallel on the app scope, then runs the callback on mainDispatcher once both
 * end. Categories come from the given list, else the saved file, else the repository, which also
 * saves them to the file. Size sets come from the repository. All getters read the state as last
 * loaded, so calls made before sync finishes see empty data.
 */
package com.solveren.tise.domain.managers.category

import com.solveren.tise.domain.helpers.FileHelper
import com.solveren.tise.domain.model.ad.AdColor
import com.solveren.tise.domain.model.ad.Category
import com.solveren.tise.domain.model.ad.SizeSet
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.repo.CommonsRepository
import com.solveren.tise.domain.utils.flatten
import com.solveren.tise.domain.utils.getById
import com.solveren.tise.domain.utils.qualifiers.AppCoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CategoriesDataManagerImpl(
    @AppCoroutineScope val coroutineScope: CoroutineScope,
    val mainDispatcher: CoroutineDispatcher,
    private val commonsRepository: CommonsRepository,
    private val fileHelper: FileHelper,
) : CategoriesDataManager {
    private var categories = ArrayList<Category>()
    /**
     * Filled by flatten from categories; getById and the ancestry helpers resolve categories
     * through it.
     */
    private var categoriesFlatten = HashMap<Category, Category?>()
    /**
     * Starts empty so the first sync fetches; becomes null after a non-success state, which
     * isNullOrEmpty also treats as needing a fetch.
     */
    private var sizeSets: ArrayList<SizeSet>? = arrayListOf()

    override fun syncData(categories: List<Category>?, callback: (() -> Unit)?) {
        coroutineScope.launch {
            val tasks = listOf(
                async { syncCategoriesData(newData = categories) },
                async { syncSizeSets() }
            )

            // collect suspends until each repository flow ends, so the callback waits for the
            // whole load, not just the first emission.
            tasks.awaitAll()

            // The callback runs on mainDispatcher, not on the scope's own dispatcher.
            withContext(mainDispatcher) {
                callback?.invoke()
            }
        }
    }

    /**
     * Returns the live map, not a copy; a later restore clears and refills this same object.
     */
    override fun getFlattenCategories(): HashMap<Category, Category?> {
        return categoriesFlatten
    }

    override fun getAllCategories(): List<Category> {
        return categories
    }

    override fun getFilteredCategoriesByGender(gender: String): List<Category> {
        // Filtering builds copies for categories whose subcategories are filtered, so this list
        // can differ in structure from getAllCategories.
        return filterCategoriesByGender(categories.toTypedArray(), gender).toList()
    }

    override fun getCategoryById(id: String): Category? {
        return categoriesFlatten.getById(id)
    }

    override fun buildAncestryFor(category: Category): ArrayList<Category> {
        val ancestry = ArrayList<Category>()
        category.buildAncestry(ancestry, categoriesFlatten)
        return ancestry
    }

    override fun hasBrandsEnabledInAncestry(categoryId: String): Boolean {
        val category = getCategoryById(categoryId) ?: return false
        return category.hasBrandsEnabledInAncestry(categoriesFlatten)
    }

    override fun hasColorsEnabledInAncestry(categoryId: String): Boolean {
        val category = getCategoryById(categoryId) ?: return false
        val colorAncestry = category.getColorsFromAncestry(categoriesFlatten)
        // True only when the ancestry yields a non-null, non-empty color list.
        return ((colorAncestry?.isNotEmpty()) == true)
    }

    override fun hasMaterialsEnabledInAncestry(categoryId: String): Boolean {
        val category = getCategoryById(categoryId) ?: return false
        return category.hasMaterialsEnabledInAncestry(categoriesFlatten)
    }

    override fun getColorsInAncestry(categoryId: String): List<AdColor>? {
        val category = getCategoryById(categoryId) ?: return null
        return category.getColorsFromAncestry(categoriesFlatten)
    }

    private suspend fun syncSizeSets() {
        // Already-loaded size sets are kept, so repeated syncs do not fetch again.
        if (sizeSets.isNullOrEmpty()) {
            commonsRepository.getSizeSets().collect {
                if (it is CallState.Success) {
                    it.data?.let { s ->
                        sizeSets = s as ArrayList<SizeSet>
                    }
                } else {
                    // Any state other than Success sets sizeSets to null, so the last emission of
                    // the flow decides the result.
                    sizeSets = null
                }
            }
        }
    }

    override fun getSizeTableImageUrl(gender: String, sizeSetId: String): String? {
        val sizeSet = sizeSets?.find { it.id == sizeSetId }
        // Only the conversion with id "regular" supplies images.
        val regularConversion = sizeSet?.conversions?.find { c -> c.conversionId == "regular" }

        // Any gender other than "male" gets the female image.
        return if (gender == "male") {
            regularConversion?.conversionImages?.male?.default
        } else {
            regularConversion?.conversionImages?.female?.default
        }
    }

    override fun getSizeSets(): ArrayList<SizeSet>? {
        return sizeSets
    }

    override fun getSizes(sizeSetId: String, gender: String?): List<SizeSet.Size>? {
        return sizeSets?.find { it.id == sizeSetId }?.sizes?.let {
            // A null or unknown gender also falls to the female sizes.
            if (gender == "male") it.male
            else it.female
        }
    }

    private suspend fun syncCategoriesData(newData: List<Category>? = null) {
        // Loads only when memory is empty, so newData passed to a later sync is ignored once
        // categories are held.
        if (categories.isEmpty() || categoriesFlatten.isEmpty()) {
            // Order: the caller's list, then the saved file; an empty list from either ends up
            // fetched from the repository.
            val data = newData ?: fileHelper.getAllCategories()

            if (data.isEmpty()) {
                fetchCategories()
            } else {
                restoreCategories(data)
            }
        }
    }

    private suspend fun fetchCategories() {
        commonsRepository.getCategories().collect {
            if (it is CallState.Success) {
                it.data?.run {
                    // Saving the fetched list lets a later sync with empty memory read it from
                    // fileHelper instead of the repository.
                    fileHelper.saveAllCategories(this)
                    restoreCategories(this)
                }
            }
        }
    }

    private fun restoreCategories(newData: List<Category>) {
        // Clears and refills the existing objects instead of replacing them, so the list and map
        // returned earlier show the new data.
        categories.clear()
        categoriesFlatten.clear()
        categories.addAll(newData)
        flatten(categories.toTypedArray(), null, categoriesFlatten)
    }

    // Categories without genders are kept for every gender.
    private fun filterCategoriesByGender(mCategories: Array<Category>, gender: String): Array<Category> {
        // "any" returns the same array unfiltered, nested levels included.
        if (gender == "any") return mCategories
        val mutableList = mCategories.toMutableList()
        // For gender "male": genders ["female"] is removed, ["male","female"] is kept, and null or
        // [] is kept.
        mutableList.removeAll { cat -> !cat.genders.isNullOrEmpty() && !cat.genders!!.contains(gender) }
        // Filtered subcategories go onto copies, so the Category objects held in categories keep
        // their whole trees.
        mutableList.replaceAll { cat -> cat.subcategories?.let { cat.copy(subcategories = filterCategoriesByGender(it, gender)) } ?: cat }
        return mutableList.toTypedArray()
    }
}
