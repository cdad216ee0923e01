/*
 * Seeds the create/edit view model from an existing advert: the advert becomes form data using the
 * user's addresses and its looked-up category, that data is pushed into the model, and then views,
 * likes and a last-edited label are published as stats.
 */
package com.solveren.tise.createedit.viewmodel

import com.solveren.tise.create.view.model.toCreateEditAdData
import com.solveren.tise.createedit.model.AdStats
import com.solveren.tise.domain.model.ad.Advert

class InitiateWithAdvertUpdate(
    private val advert: Advert,
    private val model: CreateEditTiseViewModel
) {

    suspend operator fun invoke() {
        val data = advert.toCreateEditAdData(
            model.userAddresses,
            model.categoriesDataManager.getCategoryById(advert.category)
        ).apply {
            // Flags brand, category, color and material as set in userSelection before the data
            // reaches the model.
            userSelection.run {
                brand = true
                category = true
                color = true
                material = true
            }
        }
        model.updateWithCreateEditData(data)
        // Stays empty if updatedAt, the formatted date or the resource string is null, so
        // lastUpdated is then an empty string.
        var lastUpdatedDate = ""
        advert.updatedAt?.let { updateDate ->
            model.dateFormatter.formatAsLastUpdatedDate(
                updateDate,
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
            )?.let { formattedDate ->
                model.stringResourceProvider.getLastEditedString(formattedDate.lowercase())
                    ?.let { lastUpdatedDate = it }
            }
        }
        // Views fall back to 0 when the advert has no stats.
        model.updateStats(
            AdStats(
                views = advert.stats?.views ?: 0,
                likes = advert.likeCount,
                lastUpdated = lastUpdatedDate
            )
        )
    }
}
