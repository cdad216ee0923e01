/*
 * Keeps the signed-in user's profile fields, counters, flags, location, push tokens, membership
 * and browsing preferences in one SharedPreferences instance, each under a fixed string key. Plain
 * values are read and written directly. Decorations and membership are stored as JSON through a
 * lazily built Gson, and preference lists are stored as string sets. save(MeUser) writes a whole
 * user snapshot in one edit and then passes decorations and settings to their own writers, which
 * commit in separate edits. Writes go through apply, so readers in the same process see them at
 * once while the disk write happens in the background.
 */
package com.solveren.tise.domain.helpers

import android.content.SharedPreferences
import android.net.Uri

import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.solveren.tise.commons.getDateWithServerTimeStamp
import com.solveren.tise.domain.model.membership.UserMembership
import com.solveren.tise.domain.model.tiselist.TiseList
import com.solveren.tise.domain.model.user.Decoration
import com.solveren.tise.domain.model.user.profile.MeUser
import com.solveren.tise.domain.model.user.profile.MeUser.Settings.Preferences.PreferredBrand
import com.solveren.tise.domain.utils.deserializers.CharSequenceTypeHierarchyAdapter
import com.solveren.tise.domain.utils.deserializers.UriTypeHierarchyAdapter

import java.util.Date
import java.util.Locale

/**
 * Implements UserPrefHelper over the injected SharedPreferences. Apart from the lazy Gson it holds
 * no state, so every getter reflects whatever the last write to the shared file left there.
 */
class UserPrefHelperImpl(
    // Renamed on the JVM so the getter does not clash with getUserPreferences() below
    @get:JvmName("getUserPreferences_2") val userPreferences: SharedPreferences
) : UserPrefHelper {
    /**
     * These strings are the stored keys, so renaming one orphans values already on disk. The key
     * named PLACES_SUGGESTION_FOUND is the one read and written by the pending payout status
     * methods.
     */
    companion object {
        private const val USER_COUNTRY_CODE_KEY = "_user_location_country_code"
        private const val USER_COUNTRY_NAME_KEY = "_user_location_country_name"
        private const val USER_ADDRESS_LINE_0 = "_user_location_address_line0"
        private const val USER_ADDRESS_LINE_1 = "_user_location_address_line1"
        private const val USER_LATITUDE_KEY = "_user_location_lat"
        private const val USER_LONGITUDE_KEY = "_user_location_lon"
        private const val HAS_RATED_APP_KEY = "_has_rated_app"
        private const val HAS_VIEWED_CASH_STORE_KEY = "_has_viewed_cash_store"
        private const val USER_LOGGED_IN_KEY = "_user_logged_in"
        private const val USER_FCM_PUSH_TOKEN = "_user_fcm_push_token"
        private const val USER_PUSH_HMS_MSG_TOKEN = "_user_hms_push_token"
        private const val USER_PUSH_MSG_PENDING = "_pending_push_msg"
        private const val PLACES_SUGGESTION_FOUND = "_pending_payout_status"
        private const val HAS_ENTERED_CREATE_BEFORE = "has_entered_create_before"
        private const val PHONE_VERIFIED_KEY = "_phone_verified"
        private const val IDENTITY_STATUS_KEY = "_identity_status"

        private const val USER_PROFILE_FIRST_NAME = "first_name"
        private const val USER_PROFILE_BIO = "bio"
        private const val USER_PROFILE_GENDER = "gender"
        private const val USER_PROFILE_LAST_NAME = "last_name"
        private const val USER_PROFILE_NAME = "name"
        private const val USER_FEED_VERSION = "feed_version"
        private const val USER_PROFILE_USERNAME = "username"
        private const val USER_PROFILE_EMAIL = "email"
        private const val USER_PHONE_COUNTRY_CODE = "phoneCountryCode"
        private const val USER_PROFILE_PHONE = "phone"
        private const val USER_ID = "userID"
        private const val USER_POINTS = "points"
        private const val USER_STREAK = "streak"
        private const val USER_TISE_CASH = "tiseCash"
        private const val EMAIL_VERIFIED = "_email_verified"
        private const val FRONTEND_PERMISSIONS = "frontendPermissions"
        private const val ONE_TIME_ACTION_SHARED = "one_tise_shared"
        private const val USER_ADVERT_COUNT = "adCount"
        private const val USER_PROFILE_PICTURE = "profilePictureUrl"
        private const val USER_PROFILE_PICTURE_SET = "pictureSet"
        private const val DATE_OF_BIRTH = "dateOfBirth"
        private const val USER_FOLLOWING_COUNT = "followingCount"
        private const val USER_INTERCOM_HASH_ID = "intercomHashId"
        private const val USER_CREATED_AT = "createdAt"
        private const val USER_PREF_HS = "preference_sizes_shoes"
        private const val USER_PREF_HT = "preference_sizes_tops"
        private const val USER_PREF_BOTTOM = "preference_size_bottoms"
        private const val USER_PREF_BRANDS_HIGHLIGHTED = "preference_brands_highlighted"
        private const val USER_PREF_BRANDS_HIDDEN = "preference_brands_hidden"
        private const val USER_PREF_CATEGORIES = "preference_categories"
        private const val USER_ADVERT_IN_CUSTOM_LISTS_IDS_KEY = "custom_list_add_short_ids"
        private const val SEARCH_INDEXING_DISABLED = "search_indexing_disabled"
        private const val USER_DECORATION_ARRAY = "decorationObjects"
        /**
         * Unlike the other constants these are public. getLatitude and getLongitude return them as
         * strings when no coordinates have been saved.
         */
        const val CUSTOM_PLACE_LAT = "59.9261545"
        const val CUSTOM_PLACE_LON = "10.7077596"
        private const val MEMBERSHIP_KEY = "membership"
        private const val PUG_IMAGE_URL = "pug_image_url"
    }

    /**
     * Built on first JSON use with adapters registered for Uri and CharSequence, so those field
     * types can be written and read back when decorations and membership go through toJson and
     * fromJson.
     */
    private val gson: Gson by lazy {
        GsonBuilder().apply {
            registerTypeAdapter(Uri::class.java, UriTypeHierarchyAdapter())
            registerTypeAdapter(CharSequence::class.java, CharSequenceTypeHierarchyAdapter())
        }.create()
    }

    /**
     * Only save(MeUser) writes this flag, so setProfilePicture alone leaves it unchanged.
     */
    override fun isProfilePictureSet(): Boolean =
        userPreferences.getBoolean(USER_PROFILE_PICTURE_SET, false)

    override fun setProfilePicture(url: String) {
        with(userPreferences.edit()) {
            putString(USER_PROFILE_PICTURE, url)
            apply()
        }
    }

    override fun getProfilePicture(): String? =
        userPreferences.getString(USER_PROFILE_PICTURE, null)

    /**
     * The argument is stored as given under the disabled key. isSearchIndexingDisabled therefore
     * returns exactly the last value passed here or written by saveSettings.
     */
    override fun saveSearchIndexingState(enabled: Boolean) {
        userPreferences.edit().putBoolean(SEARCH_INDEXING_DISABLED, enabled).apply()
    }

    override fun isSearchIndexingDisabled(): Boolean =
        userPreferences.getBoolean(SEARCH_INDEXING_DISABLED, false)

    override fun saveCountryCode(countryCode: String) {
        userPreferences
            .edit()
            .putString(USER_COUNTRY_CODE_KEY, countryCode)
            .apply()
    }

    /**
     * Falls back to the device locale's country when nothing is stored; that value can be empty
     * for a language-only locale. The explicit null branch also covers a key that exists with a
     * null value. For example, with nothing saved on an en_US device this returns "US".
     */
    override fun getCountryCode(): String {
        val savedCountry = userPreferences.getString(USER_COUNTRY_CODE_KEY, Locale.getDefault().country)
        return if (savedCountry == null) {
            Locale.getDefault().country
        } else savedCountry
    }

    override fun getPhoneCountryCode(): String? =
        userPreferences.getString(USER_PHONE_COUNTRY_CODE, null)

    override fun getPhone(): String? = userPreferences.getString(USER_PROFILE_PHONE, null)

    /**
     * Returns an empty string rather than null when no country name has been saved.
     */
    override fun getCountryName(): String? = userPreferences.getString(USER_COUNTRY_NAME_KEY, "")

    override fun setProfileName(name: String) {
        userPreferences
            .edit()
            .putString(USER_PROFILE_NAME, name)
            .apply()
    }

    override fun getProfileName(): String? = userPreferences.getString(USER_PROFILE_NAME, null)

    override fun setFirstName(firstName: String) {
        userPreferences
            .edit()
            .putString(USER_PROFILE_FIRST_NAME, firstName)
            .apply()
    }

    override fun getFirstName(): String? = userPreferences.getString(USER_PROFILE_FIRST_NAME, null)

    override fun setLastName(lastName: String) {
        userPreferences
            .edit()
            .putString(USER_PROFILE_LAST_NAME, lastName)
            .apply()
    }

    override fun getLastName(): String? = userPreferences.getString(USER_PROFILE_LAST_NAME, null)

    override fun setProfileBio(bio: String) {
        userPreferences
            .edit()
            .putString(USER_PROFILE_BIO, bio)
            .apply()
    }

    override fun getProfileBio(): String? = userPreferences.getString(USER_PROFILE_BIO, null)

    override fun getUserId(): String? = userPreferences.getString(USER_ID, null)

    override fun setUsername(username: String) {
        userPreferences
            .edit()
            .putString(USER_PROFILE_USERNAME, username)
            .apply()
    }

    override fun getUsername(): String? = userPreferences.getString(USER_PROFILE_USERNAME, null)

    override fun setUserEmail(email: String) {
        userPreferences
            .edit()
            .putString(USER_PROFILE_EMAIL, email)
            .apply()
    }

    override fun getUserEmail(): String? = userPreferences.getString(USER_PROFILE_EMAIL, null)

    /**
     * Decrements the stored advert count but never below zero: 3 becomes 2 and 0 stays 0. Both
     * advert methods also set the one-time shared flag in the same edit.
     */
    override fun userDeletedAdvert() {
        val currentAdvCount = userPreferences.getInt(USER_ADVERT_COUNT, 0)
        val updatedAdCount = if (currentAdvCount > 0) currentAdvCount - 1 else currentAdvCount
        val sharedPreferenceEditor = userPreferences.edit()
        sharedPreferenceEditor?.apply {
            putInt(USER_ADVERT_COUNT, updatedAdCount)
            putBoolean(ONE_TIME_ACTION_SHARED, true)
            apply()
        }
    }

    /**
     * The count is read and then written back plus one. A missing key counts as 0, so the first
     * call stores 1.
     */
    override fun userCreatedNewAdvert() {
        val currentAdvCount = userPreferences.getInt(USER_ADVERT_COUNT, 0)
        val updatedAdCount = currentAdvCount + 1
        val sharedPreferenceEditor = userPreferences.edit()
        sharedPreferenceEditor?.apply {
            putInt(USER_ADVERT_COUNT, updatedAdCount)
            putBoolean(ONE_TIME_ACTION_SHARED, true)
            apply()
        }
    }

    /**
     * Writes the same text that save stores from the identity status enum's name. Both paths
     * therefore leave the same form under this key.
     */
    override fun updateUserAsVerified() {
        val sharedPreferenceEditor = userPreferences.edit()
        sharedPreferenceEditor?.apply {
            putString(IDENTITY_STATUS_KEY, "VERIFIED")
            apply()
        }
    }

    override fun getFollowingCount(): Int = userPreferences.getInt(USER_FOLLOWING_COUNT, 0)

    /**
     * Negative input is clamped, so -2 is stored as 0.
     */
    override fun updateFollowingCount(newCount: Int) {
        userPreferences.edit().putInt(USER_FOLLOWING_COUNT, newCount.coerceAtLeast(0)).apply()
    }

    /**
     * The default is an empty string, and Gson parses that to null, so a missing key yields a new
     * empty list. A stored "null" from saveDecorations(null) also reads back as an empty list.
     * Gson builds an ArrayList for the List type token.
     */
    override fun getDecorations(): ArrayList<Decoration> {
        val decorationsJson = userPreferences.getString(USER_DECORATION_ARRAY, "")
        val type = object : TypeToken<List<Decoration>>() {}.type
        return gson.fromJson<ArrayList<Decoration>>(decorationsJson, type) ?: arrayListOf()
    }

    /**
     * A null list is serialized as the JSON literal null rather than removing the key.
     */
    override fun saveDecorations(decorations: List<Decoration>?) {
        userPreferences.edit()
            .putString(USER_DECORATION_ARRAY, gson.toJson(decorations))
            .apply()
    }


    override fun setLoggedIn(loggedIn: Boolean) {
        userPreferences
            .edit()
            .putBoolean(USER_LOGGED_IN_KEY, loggedIn)
            .apply()
    }

    override fun isLoggedIn(): Boolean = userPreferences.getBoolean(USER_LOGGED_IN_KEY, false)

    /**
     * The androidx edit block commits with apply unless told to commit.
     */
    override fun setFeedVersion(feedVersion: String) {
        userPreferences.edit { putString(USER_FEED_VERSION, feedVersion) }
    }

    override fun getFeedVersion(): String? =
        userPreferences.getString(USER_FEED_VERSION, null)

    override fun getIntercomHashId(): String? {
        return userPreferences.getString(USER_INTERCOM_HASH_ID, null)
    }

    override fun getUserCreatedAt(): String? {
        return userPreferences.getString(USER_CREATED_AT, null)
    }

    override fun getGender(): String? = userPreferences.getString(USER_PROFILE_GENDER, null)

    /**
     * Returns an empty set when the key is missing. Android requires that a set returned by
     * getStringSet not be modified, so callers must copy it before changing it.
     */
    override fun getFrontEndPermissions(): Set<String> {
        return userPreferences.getStringSet(FRONTEND_PERMISSIONS, hashSetOf()) ?: hashSetOf()
    }

    override fun setPhoneNumber(phoneNumber: String, phoneCountryCode: String) {
        with(userPreferences.edit()) {
            putString(USER_PROFILE_PHONE, phoneNumber)
            putString(USER_PHONE_COUNTRY_CODE, phoneCountryCode)
            apply()
        }
    }

    override fun setPhoneVerified(verified: Boolean) {
        with(userPreferences.edit()) {
            putBoolean(PHONE_VERIFIED_KEY, verified)
            apply()
        }
    }

    /**
     * Only positive amounts count, and each is added to both the points total and the cash
     * balance. Starting from 10 points and 5 cash, a call with 3 stores 13 and 8. Zero or negative
     * input leaves both unchanged.
     */
    override fun saveRewardPoints(point: Int) {
        if (point > 0) {
            val currentPoint = userPreferences.getInt(USER_POINTS, 0)
            val updatedPoint = currentPoint + point
            val currentCash = userPreferences.getInt(USER_TISE_CASH, 0)
            val updatedCash = currentCash + point
            userPreferences.edit {
                putInt(USER_POINTS, updatedPoint)
                putInt(USER_TISE_CASH, updatedCash)
            }
        }
    }

    override fun getTiseCash(): Int = userPreferences.getInt(USER_TISE_CASH, 0)

    /**
     * Overwrites the cash balance with the given value without clamping, and leaves points as they
     * are.
     */
    override fun syncTiseCash(newValue: Int) {
        userPreferences.edit { putInt(USER_TISE_CASH, newValue) }
    }

    override fun setFCMPushToken(token: String) {
        userPreferences.edit().putString(USER_FCM_PUSH_TOKEN, token).apply()
    }

    override fun getFCMPushToken(): String? = userPreferences.getString(USER_FCM_PUSH_TOKEN, null)

    override fun setHMSPushToken(token: String) {
        userPreferences.edit().putString(USER_PUSH_HMS_MSG_TOKEN, token).apply()
    }

    /**
     * Removes every key in this preferences file, including the login flag, push tokens and any
     * caller-supplied popup keys.
     */
    override fun clear() {
        userPreferences?.edit()?.clear()?.apply()
    }

    override fun setHasRatedApp() {
        userPreferences
            .edit()
            .putBoolean(HAS_RATED_APP_KEY, true)
            .apply()
    }

    override fun setHasViewedCashStore() {
        userPreferences
            .edit()
            .putBoolean(HAS_VIEWED_CASH_STORE_KEY, true)
            .apply()
    }

    override fun getHasRatedApp(): Boolean = userPreferences.getBoolean(HAS_RATED_APP_KEY, false)

    override fun getHasViewedCashStore(): Boolean =
        userPreferences.getBoolean(HAS_VIEWED_CASH_STORE_KEY, false)

    override fun setHasEnteredCreate() {
        userPreferences
            .edit()
            .putBoolean(HAS_ENTERED_CREATE_BEFORE, true)
            .apply()
    }

    override fun getHasEnteredCreateBefore(): Boolean =
        userPreferences.getBoolean(HAS_ENTERED_CREATE_BEFORE, false)

    override fun isPhoneVerified(): Boolean = userPreferences.getBoolean(PHONE_VERIFIED_KEY, false)

    override fun isEmailVerified(): Boolean = userPreferences.getBoolean(EMAIL_VERIFIED, false)

    override fun setPendingPushMessage(message: String) {
        userPreferences.edit().putString(USER_PUSH_MSG_PENDING, message).apply()
    }

    /**
     * Returns an empty string rather than null when no message is pending.
     */
    override fun getPendingPushMessage(): String? {
        return userPreferences.getString(USER_PUSH_MSG_PENDING, "")
    }

    override fun setPendingPayoutStatus(disabledReason: String) {
        userPreferences.edit().putString(PLACES_SUGGESTION_FOUND, disabledReason).apply()
    }

    /**
     * The default is an empty string, so callers cannot tell a missing value from a saved empty
     * one.
     */
    override fun getPendingPayoutStatus(): String? {
        return userPreferences.getString(PLACES_SUGGESTION_FOUND, "")
    }

    override fun setAdShortIdsInCustomList(ids: Set<String>) {
        userPreferences.edit().putStringSet(USER_ADVERT_IN_CUSTOM_LISTS_IDS_KEY, ids).apply()
    }

    /**
     * Returns an empty set when nothing is stored. The returned set must not be modified.
     */
    override fun getAdShortIdsInCustomList(): Set<String> {
        return userPreferences.getStringSet(USER_ADVERT_IN_CUSTOM_LISTS_IDS_KEY, hashSetOf()) ?: hashSetOf()
    }

    /**
     * Both values are written in one edit, so readers see the new code and name together.
     */
    override fun saveCountryDetails(countryCode: String, countryName: String) {
        userPreferences
            .edit()
            .putString(USER_COUNTRY_CODE_KEY, countryCode)
            .putString(USER_COUNTRY_NAME_KEY, countryName)
            .apply()
    }

    /**
     * Coordinates are stored as Double.toString text and returned as strings by the getters, so
     * 59.5 reads back as "59.5".
     */
    override fun saveLatLng(latitude: Double, longitude: Double) {
        with(userPreferences.edit()) {
            putString(USER_LATITUDE_KEY, latitude.toString())
            putString(USER_LONGITUDE_KEY, longitude.toString())
            apply()
        }
    }

    /**
     * Per the Android editor contract, putting a null string removes the key. A null line then
     * makes the matching getter return its defValue.
     */
    override fun saveAddressLines(addressLine0: String?, addressLine1: String?) {
        with(userPreferences.edit()) {
            putString(USER_ADDRESS_LINE_0, addressLine0)
            putString(USER_ADDRESS_LINE_1, addressLine1)
            apply()
        }
    }

    override fun getAddressLine0(defValue: String): String = userPreferences.getString(USER_ADDRESS_LINE_0, defValue) ?: defValue

    override fun getAddressLine1(defValue: String): String = userPreferences.getString(USER_ADDRESS_LINE_1, defValue) ?: defValue

    override fun getLatitude(): String = userPreferences.getString(USER_LATITUDE_KEY, CUSTOM_PLACE_LAT) ?: CUSTOM_PLACE_LAT

    override fun getLongitude(): String = userPreferences.getString(USER_LONGITUDE_KEY, CUSTOM_PLACE_LON) ?: CUSTOM_PLACE_LON

    /**
     * The caller's key is used as-is, so it shares the namespace with the constants above and must
     * not match one of them.
     */
    override fun setEmptyProfilePopupEnabled(key: String, enabled: Boolean) {
        userPreferences.edit().putBoolean(key, enabled).apply()
    }

    override fun isEmptyProfilePopupEnabled(key: String): Boolean =
        userPreferences.getBoolean(key, false)

    /**
     * Null counters are stored as 0. Null strings remove their keys, so the related getters then
     * return null or their default.
     */
    override fun save(user: MeUser) {
        with(userPreferences.edit()) {
            putString(USER_ID, user.id)
            putString(USER_PROFILE_USERNAME, user.username)
            putString(USER_PROFILE_EMAIL, user.email)
            putString(USER_PROFILE_PHONE, user.phone)
            putString(USER_PHONE_COUNTRY_CODE, user.phoneCountryCode)
            putInt(USER_POINTS, user.points ?: 0)
            putInt(USER_STREAK, user.streak ?: 0)
            putString(USER_PROFILE_NAME, user.profile.name)
            putString(USER_PROFILE_FIRST_NAME, user.profile.firstName)
            putString(USER_PROFILE_LAST_NAME, user.profile.lastName)
            putString(USER_PROFILE_GENDER, user.profile.gender)
            putString(USER_PROFILE_BIO, user.profile.bio)
            putString(USER_PROFILE_PICTURE, user.profile.picture?.toString())
            // A null pictureSet is stored as false.
            putBoolean(USER_PROFILE_PICTURE_SET, user.profile.pictureSet == true)
            putString(DATE_OF_BIRTH, user.dateOfBirth)
            putInt(USER_TISE_CASH, user.tiseCash ?: 0)
            putInt(USER_FOLLOWING_COUNT, user.followingCount ?: 0)
            putInt(USER_ADVERT_COUNT, user.adCount ?: 0)
            putBoolean(PHONE_VERIFIED_KEY, user.verification.isPhoneNumberVerified)
            putBoolean(EMAIL_VERIFIED, user.verification.isEmailVerified)
            // The permissions are copied into a HashSet, which drops duplicates.
            putStringSet(FRONTEND_PERMISSIONS, user.frontendPermissions.toHashSet())
            putString(USER_INTERCOM_HASH_ID, user.intercomHash)
            putString(USER_CREATED_AT, user.createdAt)
            // Stores the enum's name, which matches the text updateUserAsVerified writes.
            putString(IDENTITY_STATUS_KEY, user.identityVerificationStatus.name)
            apply()
        }
        // Decorations and settings are committed by their own edits after this one. Settings are
        // written only when non-null, so previously stored settings survive a user without them.
        saveDecorations(user.decorationObjects)
        user.settings?.let { saveSettings(it) }
    }

    /**
     * Merges the strings from each list's a into one set, dropping duplicates, and replaces the
     * stored set entirely. An empty list of lists stores an empty set.
     */
    override fun saveAdShortIdInCustomLists(customLists: List<TiseList>) {
        val currentShortIds =
            HashSet<String>().apply {
                customLists.forEach { customList ->
                    this.addAll(customList.a)
                }
            }
        userPreferences
            .edit()
            .putStringSet(
                USER_ADVERT_IN_CUSTOM_LISTS_IDS_KEY,
                currentShortIds
            ).apply()
    }

    /**
     * Always returns a Preferences object even though the declared type is nullable. Highlighted
     * brands are added before hidden ones, tagged "highlighted" and "hidden". Missing size or
     * category keys give null lists, and missing brand keys give an empty brand list. Order within
     * each list follows the stored set's iteration order.
     */
    override fun getUserPreferences(): MeUser.Settings.Preferences? {
        val sizeBottom = fetchAndConvertToList(USER_PREF_BOTTOM)
        val sizesTop = fetchAndConvertToList(USER_PREF_HT)
        val sizeShoes = fetchAndConvertToList(USER_PREF_HS)

        val brandsHighlighted =
            fetchAndConvertToList(USER_PREF_BRANDS_HIGHLIGHTED)?.map {
                PreferredBrand(it, "highlighted")
            }
        val hiddenBrands =
            fetchAndConvertToList(USER_PREF_BRANDS_HIDDEN)?.map {
                PreferredBrand(it, "hidden")
            }
        val mutablePreferredBrandList = mutableListOf<PreferredBrand>()
        brandsHighlighted?.let { mutablePreferredBrandList.addAll(it) }
        hiddenBrands?.let { mutablePreferredBrandList.addAll(it) }

        val categories = fetchAndConvertToList(USER_PREF_CATEGORIES)

        return MeUser.Settings.Preferences(
            brands = mutablePreferredBrandList,
            categories = categories,
            sizes = MeUser.Settings.Preferences.Size(sizesTop, sizeBottom, sizeShoes)
        )
    }


    /**
     * Passing null stores a null string, which removes the key, so getMembership then returns
     * null.
     */
    override fun saveMembership(membership: UserMembership?) {
        userPreferences.edit().putString(
            MEMBERSHIP_KEY, membership?.let {
                gson.toJson(membership)
            }
        ).apply()
    }

    /**
     * Returns null when the key is absent or holds an empty string. Otherwise the JSON is parsed,
     * and Gson throws if it is malformed.
     */
    override fun getMembership(): UserMembership? {
        if (userPreferences.contains(MEMBERSHIP_KEY)) {
            val json = userPreferences.getString(MEMBERSHIP_KEY, null)
            if (json.isNullOrEmpty()) {
                return null
            }
            return gson.fromJson(json, UserMembership::class.java)
        }
        return null

    }


    /**
     * True only when a membership is stored, its end timestamp converts to a Date, and that Date
     * is later than now. If the conversion gives null, the result is false.
     */
    override fun isMember(): Boolean {
        return getMembership()?.let { membership ->
            getDateWithServerTimeStamp(membership.memberTo)?.let {
            it.after(Date())
        }
        } ?: false
    }

    override fun setMembershipImageUrl(url: String?) {
        userPreferences.edit().putString(PUG_IMAGE_URL, url).apply()
    }

    /**
     * The default is an empty string, not null, when no URL has been saved.
     */
    override fun getMembershipImageUrl(): String? {
        return userPreferences.getString(PUG_IMAGE_URL, "")
    }

    ///Internal

    private fun savePreferences(preferences: MeUser.Settings.Preferences?) {
        // Null preferences or null lists become empty sets, so all six keys are always written and
        // never removed. After a null save, getUserPreferences returns empty lists rather than
        // null. Duplicate IDs collapse in the sets.
        val brandsHighlighted = preferences?.highlightedBrandIds.orEmpty().toHashSet()
        val brandsHidden = preferences?.hiddenBrandIds.orEmpty().toHashSet()
        val categories = preferences?.categories.orEmpty().toHashSet()
        val productsBottoms = preferences?.sizes?.bottoms.orEmpty().toHashSet()
        val productsTops = preferences?.sizes?.tops.orEmpty().toHashSet()
        val productsShoes = preferences?.sizes?.shoes.orEmpty().toHashSet()
        with(userPreferences.edit()) {
            putStringSet(USER_PREF_HS, productsShoes)
            putStringSet(USER_PREF_HT, productsTops)
            putStringSet(USER_PREF_BOTTOM, productsBottoms)
            putStringSet(USER_PREF_BRANDS_HIGHLIGHTED, brandsHighlighted)
            putStringSet(USER_PREF_BRANDS_HIDDEN, brandsHidden)
            putStringSet(USER_PREF_CATEGORIES, categories)
            apply()
        }
    }

    /**
     * A null flag is stored as false. The flag and the preferences are committed by two separate
     * edits.
     */
    override fun saveSettings(settings: MeUser.Settings) {
        val disableSearchIndexing = settings.disableSearchIndexing ?: false
        userPreferences.edit()
            .putBoolean(SEARCH_INDEXING_DISABLED, disableSearchIndexing).apply()
        savePreferences(settings.preferences)
    }

    /**
     * Returns null only when the key is absent. Converting to a list copies the preferences-owned
     * set, so callers never hold the original.
     */
    private fun fetchAndConvertToList(prefKey: String): List<String>? =
        userPreferences.getStringSet(prefKey, null)?.toList()

}
