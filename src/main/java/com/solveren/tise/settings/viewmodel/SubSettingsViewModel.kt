/*
 * Builds the rows for one settings sub-page and publishes them through LiveData, picking the
 * builder by subSettingsType, which must be set before initiate is called. For notifications it
 * first loads the user's profile, saves it and keeps its notification preferences. For preferences
 * it loads brands, then works out summary titles for gender, sizes, brands and categories, using
 * placeholder strings when nothing is chosen. Other page types are built at once from local data.
 * The toggle handlers send each change to the repository and update local state only after a
 * success result, without rebuilding the rows.
 */
package com.solveren.tise.settings.viewmodel

import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.solveren.tise.commons.StringResourceProvider
import com.solveren.tise.commons.concatValues
import com.solveren.tise.commons.concatenate
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.managers.category.CategoriesDataManager
import com.solveren.tise.domain.model.ad.Brand
import com.solveren.tise.domain.model.ad.Category
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.user.NotificationSettingRequest
import com.solveren.tise.domain.model.user.profile.MeUser
import com.solveren.tise.domain.repo.UserRepository
import com.solveren.tise.domain.utils.flatten
import com.solveren.tise.domain.utils.getById
import com.solveren.tise.network.datamanagers.DataManagerCallback
import com.solveren.tise.network.datamanagers.brands.BrandsDataManager
import com.solveren.tise.settings.view.fragments.subsettings.SubSettingsActionType
import com.solveren.tise.settings.view.fragments.subsettings.SubSettingsType
import com.solveren.tise.settings.view.fragments.subsettings.generateNotificationPreferencePageData
import com.solveren.tise.settings.view.fragments.subsettings.generateSubSettingPageDataFor
import com.solveren.tise.settings.view.fragments.subsettings.generateSubSettingPageDataForPreferences
import com.solveren.tise.settings.view.fragments.subsettings.generateSubSettingPageDataForPrivacy

import javax.inject.Inject

import kotlinx.coroutines.launch

class SubSettingsViewModel @Inject constructor(
        private val userRepository: UserRepository,
        private val userPrefHelper: UserPrefHelper,
        private val brandsDataManager: BrandsDataManager,
        private val categoriesDataManager: CategoriesDataManager,
        private val stringResourceProvider: StringResourceProvider
) : ViewModel() {


    /**
     * Holds mixed row objects from the generate functions. Assigning value uses setValue, which
     * LiveData requires on the main thread.
     */
    private val _adapterData = MutableLiveData<List<Any>>()
    val adapterData: LiveData<List<Any>>
        get() = _adapterData

    /**
     * Filled only by configurePrefInfoTitles. Any missing key makes generateAdapterData use that
     * row's placeholder. The Brands entry may be a SpannableString carrying strikethrough spans.
     */
    private val prefInfoTitles = mutableMapOf<SubSettingsActionType, CharSequence>()
    /**
     * Holds the preferences from the last successful profile load.
     * updateNotificationSettingNewValue edits these entries in place, so a later rebuild shows the
     * changed values.
     */
    private val notificationSettings = ArrayList<MeUser.NotificationPreference>()

    /**
     * When this is null, initiate does nothing and generateAdapterData posts null.
     */
    var subSettingsType: SubSettingsType? = null


    /**
     * Every emission is collected, but only Success acts. A Success with null data still rebuilds
     * from whatever list is already held, which may be empty.
     */
    private fun fetchProfile() {
        viewModelScope.launch {
            userRepository.getSelfProfile().collect { callState ->
                if (callState is CallState.Success) {
                    callState.data?.let {
                        userPrefHelper.save(it)
                        // Clearing first stops repeated successes from piling up duplicate
                        // entries.
                        notificationSettings.clear()
                        notificationSettings.addAll(it.settings?.notificationPreferences
                                ?: emptyList())
                    }
                    generateAdapterData()
                }
            }
        }
    }

    private fun generateAdapterData() {
        // Copying the var into a local val lets the else branch smart-cast it to a non-null
        // SubSettingsType.
        val type = subSettingsType
        _adapterData.value = when (type) {
            SubSettingsType.Notifications -> generateNotificationPreferencePageData(notificationSettings)
            SubSettingsType.PrivacyAndTerms -> generateSubSettingPageDataForPrivacy(userPrefHelper.isSearchIndexingDisabled)
            // Each title uses its placeholder when the map lacks it, as it does before
            // configurePrefInfoTitles has run.
            SubSettingsType.Preferences -> generateSubSettingPageDataForPreferences(prefInfoTitles[SubSettingsActionType.Gender]
                    ?: stringResourceProvider.settingsSelectGenderPlaceholder, prefInfoTitles[SubSettingsActionType.Sizes]
                    ?: stringResourceProvider.settingsSelectSizesPlaceholder, prefInfoTitles[SubSettingsActionType.Brands]
                    ?: stringResourceProvider.settingsSelectBrandsPlaceholder, prefInfoTitles[SubSettingsActionType.Categories]
                    ?: stringResourceProvider.settingsSelectCategoriesPlaceholder)
            null -> null
            else -> {
                generateSubSettingPageDataFor(type)
            }
        }

    }


    /**
     * Notifications and Preferences post data only after an asynchronous load. Every other
     * non-null type posts synchronously here.
     */
    fun initiate() {
        when (subSettingsType) {
            SubSettingsType.Notifications -> {
                fetchProfile()
            }
            SubSettingsType.Preferences -> {
                fetchBrands()
            }
            null -> {
            }
            else -> {
                generateAdapterData()
            }
        }
    }

    /**
     * The local pref is saved only on a success result, so a failed call leaves the stored state
     * unchanged.
     */
    fun onSearchIndexingStateChanged(state: Boolean) {
        viewModelScope.launch {
            userRepository.updateSearchIndexingState(state).collect {
                if (it is CallState.Success) {
                    userPrefHelper.saveSearchIndexingState(state)
                }
            }
        }
    }

    fun onNotificationStateChanged(key: String, newValue: String) {
        viewModelScope.launch {
            userRepository.updateNotificationSetting(key, NotificationSettingRequest(newValue)).collect {
                if (it is CallState.Success) {
                    updateNotificationSettingNewValue(key, newValue)
                }
            }
        }
    }

    /**
     * Only the first entry whose name equals key is updated. An unknown key is ignored.
     */
    private fun updateNotificationSettingNewValue(key: String, newValue: String) {
        notificationSettings.find {
            it.name == key
        }?.let {
            it.currentValue = newValue
        }
    }


    private fun fetchBrands() {
        // The error callback still builds titles, with null brands, so the brands row falls back
        // to its placeholder while the other three titles are still computed.
        brandsDataManager.getBrands(null, null, null, object : DataManagerCallback<ArrayList<Brand>> {

            override fun startFetchingFromRemote() {
            }

            override fun onResultWithError(message: String?) {
                configurePrefInfoTitles(null)
            }

            override fun onResult(data: ArrayList<Brand>) {
                configurePrefInfoTitles(data)
            }
        })
    }


    /**
     * All four entries are written before generateAdapterData, so the rebuilt page sees a complete
     * set of titles.
     */
    private fun configurePrefInfoTitles(allBrands: ArrayList<Brand>?) {
        prefInfoTitles[SubSettingsActionType.Brands] = getPrefBrandsTitle(allBrands)
        prefInfoTitles[SubSettingsActionType.Categories] = getPrefCategoriesTitle(categoriesDataManager.getAllCategories())
        prefInfoTitles[SubSettingsActionType.Sizes] = getSizesTitle()
        prefInfoTitles[SubSettingsActionType.Gender] = getGenderTitle()
        generateAdapterData()
    }

    /**
     * Returns the placeholder when the user has no highlighted or hidden ids, or the brand list is
     * null or empty. Otherwise it keeps matching brands in allBrands order. An id found in both
     * lists counts as highlighted, since that branch is checked first. The preference field is set
     * on the Brand objects themselves.
     */
    private fun getPrefBrandsTitle(allBrands: ArrayList<Brand>?): CharSequence {
        val highlightedBrands = userPrefHelper.userPreferences?.highlightedBrandIds
                ?: ArrayList()
        val hiddenBrands = userPrefHelper.userPreferences?.hiddenBrandIds ?: ArrayList()
        val selectedUserBrands =
                if (highlightedBrands.plus(hiddenBrands).isNotEmpty() && !allBrands.isNullOrEmpty()) {
                    allBrands.mapNotNull { brand ->
                        when {
                            highlightedBrands.contains(brand.id) -> {
                                brand.preference = "highlighted"
                                brand
                            }
                            hiddenBrands.contains(brand.id) -> {
                                brand.preference = "hidden"
                                brand
                            }
                            else -> null
                        }
                    }
                } else {
                    return stringResourceProvider.settingsSelectBrandsPlaceholder
                }

        // This happens when none of the stored ids match a fetched brand.
        if (selectedUserBrands.isEmpty()) {
            return stringResourceProvider.settingsSelectBrandsPlaceholder
        }
        val prefRowTitle = getPrefRowTitleFor(selectedUserBrands.mapNotNull { it.name })

        val sp = SpannableString(prefRowTitle)

        var startIndex = 0
        var endIndex = 0
        // Only the first MAX_ITEM_COUNT_FOR_TITLE brands are spanned, matching the count passed to
        // concatValues in getPrefRowTitleFor.
        val length = selectedUserBrands.size.coerceAtMost(MAX_ITEM_COUNT_FOR_TITLE)

        // Strike through the names of hidden brands shown in the title
        for (index in 0 until length) {
            val brand = selectedUserBrands[index]

            // The span covers this name's characters. Example: with names "Aa" and "Bbb", the
            // first span is 0..2 and the second starts at 3 and ends at 6.
            endIndex = startIndex + (brand.name?.length ?: 0)

            if (brand.preference == "hidden") {
                sp.setSpan(StrikethroughSpan(), startIndex,
                        endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            // The next name is taken to start one character after this one ends.
            startIndex = endIndex + 1
        }
        return sp
    }

    private fun getPrefCategoriesTitle(allCategories: List<Category>?): String {
        val userSelectedCategoryIds = userPrefHelper.userPreferences?.categories
        // Null or empty selections and a missing category tree both give the placeholder.
        if (userSelectedCategoryIds.isNullOrEmpty() || allCategories.isNullOrEmpty()) {
            return stringResourceProvider.settingsSelectCategoriesPlaceholder
        }
        val allCategoriesMap = hashMapOf<Category, Category>()
        // Flattens the category tree into the map so that ids at any depth can be looked up.
        flatten(allCategories.toTypedArray(), null, allCategoriesMap)
        // Unknown ids become empty strings that still take a slot in the title. A single unknown
        // id gives "", which checkForDefaultValue turns into the placeholder.
        val selectedUserCategories = userSelectedCategoryIds.map { itemId ->
            getById(allCategoriesMap, itemId)?.title ?: ""
        }
        val prefRowTitle = getPrefRowTitleFor(selectedUserCategories)
        return checkForDefaultValue(prefRowTitle, stringResourceProvider.settingsSelectCategoriesPlaceholder)

    }


    private fun getSizesTitle(): String {
        val userPreferenceSizes = userPrefHelper.userPreferences?.sizes
        val prefSizesTitle = getPrefSizesTitle(userPreferenceSizes)
        return checkForDefaultValue(prefSizesTitle, stringResourceProvider.settingsSelectSizesPlaceholder)
    }

    private fun getGenderTitle(): String {
        val gender = userPrefHelper.gender
        // Only these three stored values map to a label. Anything else, null included, yields the
        // placeholder.
        val replacement = when (gender) {
            "male" -> stringResourceProvider.genderMale
            "female" -> stringResourceProvider.genderFemale
            "any" -> stringResourceProvider.genderAny
            else -> null
        }
        return checkForDefaultValue(replacement, stringResourceProvider.settingsSelectGenderPlaceholder)
    }

    private fun checkForDefaultValue(value: String?, placeholder: String): String {
        return if (value.isNullOrEmpty()) {
            placeholder
        } else {
            value
        }
    }

    /**
     * Joins shoes, bottoms and tops in that order, treating missing groups as empty. Null sizes,
     * or all groups empty, end as the placeholder in getSizesTitle.
     */
    private fun getPrefSizesTitle(sizes: MeUser.Settings.Preferences.Size?): String? {
        return if (sizes == null) {
            null
        } else {
            getPrefRowTitleFor(concatenate(sizes.shoes ?: arrayListOf(), sizes.bottoms ?: arrayListOf(), sizes.tops
                    ?: arrayListOf()))
        }
    }

    /**
     * A single item is returned as is. Two or more are joined by concatValues, capped at
     * MAX_ITEM_COUNT_FOR_TITLE.
     */
    private fun getPrefRowTitleFor(data: List<String>?): String {
        return if (data.isNullOrEmpty()) {
            ""
        } else if (data.size == 1) {
            data[0]
        } else {
            concatValues(data, MAX_ITEM_COUNT_FOR_TITLE)
        }
    }


    companion object {
        /**
         * The same cap limits both the joined title and the strikethrough loop in
         * getPrefBrandsTitle.
         */
        private const val MAX_ITEM_COUNT_FOR_TITLE = 5
    }

}
