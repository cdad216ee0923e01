/*
 * Declares the contract for the signed-in user's stored state: login flag, profile and contact
 * fields, verification and membership, settings, location, push tokens, flags set by no-argument
 * calls, and cash balance. Many values are exposed read-only and change only through a matching
 * save, set, update or sync method, so an implementation must keep each getter in step with its
 * writer. The interface fixes only types and signatures; apart from the fallback coordinates in
 * the companion object, defaults and storage are left to the implementer.
 */
package com.solveren.tise.domain.helpers

import com.solveren.tise.domain.model.membership.UserMembership
import com.solveren.tise.domain.model.tiselist.TiseList
import com.solveren.tise.domain.model.user.Decoration
import com.solveren.tise.domain.model.user.profile.MeUser
import org.json.JSONException

interface UserPrefHelper {

    fun clear()

    // ===========================
    // AUTHENTICATION STATE
    // ===========================
    var isLoggedIn: Boolean

    // ===========================
    // BASIC PROFILE INFO
    // ===========================
    val userId: String
    val intercomHashId: String
    var username: String
    var profileName: String
    var firstName: String
    var lastName: String
    var profileBio: String
    var profilePicture: String
    val gender: String
    val userCreatedAt: String
    val frontEndPermissions: Set<String>

    // ===========================
    // CONTACT INFORMATION
    // ===========================
    val phone: String
    /**
     * phone and phoneCountryCode are read-only and are written only together, through
     * setPhoneNumber.
     */
    val phoneCountryCode: String
    fun setPhoneNumber(phoneNumber: String, phoneCountryCode: String)
    var userEmail: String
    var membershipImageUrl: String
    var pendingPushMessage: String
    var pendingPayoutStatus: String

    // ===========================
    // VERIFICATION STATES
    // ===========================
    val isEmailVerified: Boolean
    /**
     * isPhoneVerified can be assigned directly, while isEmailVerified is read-only here.
     */
    var isPhoneVerified: Boolean
    val isProfilePictureSet: Boolean

    // ===========================
    // TRADING MEMBERSHIP
    // ===========================
    val membership: UserMembership
    val isMember: Boolean

    // ===========================
    // USER PREFERENCES/SETTINGS
    // ===========================
    val userPreferences: MeUser.Settings.Preferences
    val isSearchIndexingDisabled: Boolean

    // ===========================
    // FOLLOWING & SOCIAL
    // ===========================
    val followingCount: Int
    /**
     * followingCount is read-only, so this method is the only way this interface offers to change
     * it.
     */
    fun updateFollowingCount(newCount: Int)

    // ===========================
    // ADDRESS & LOCATION
    // ===========================
    val longitude: String
    val latitude: String

    // ===========================
    // COUNTRY & LOCALIZATION
    // ===========================
    val countryCode: String
    val countryName: String

    // ===========================
    // PUSH NOTIFICATIONS
    // ===========================
    fun getFCMPushToken(): String
    /**
     * The FCM token has both a getter and a setter, while the Huawei token below can only be set.
     */
    fun setFCMPushToken(token: String)

    // ===========================
    // DECORATIONS
    // ===========================
    val decorations: ArrayList<Decoration>
    /**
     * Takes any List, but decorations is read back as an ArrayList.
     */
    fun saveDecorations(decorations: List<Decoration>)

    // ===========================
    // MEMBERSHIP MANAGEMENT
    // ===========================
    fun saveMembership(membership: UserMembership)

    // ===========================
    // ADVERT LIST MANAGEMENT
    // ===========================
    var adShortIdsInCustomList: Set<String>

    @Throws(JSONException::class)
    fun saveAdShortIdInCustomLists(customLists: List<TiseList>)

    // ===========================
    // USER SETTINGS MANAGEMENT
    // ===========================
    fun saveSettings(settings: MeUser.Settings)
    /**
     * The parameter is phrased as enabled while isSearchIndexingDisabled is phrased as disabled,
     * so the two read in opposite senses.
     */
    fun saveSearchIndexingState(enabled: Boolean)

    // ===========================
    // LOCATION SERVICES
    // ===========================
    fun saveLatLng(latitude: Double, longitude: Double)
    /**
     * Address lines have no properties, only these save and get methods, and callers of the
     * getters pass their own defValue.
     */
    fun saveAddressLines(addressLine0: String, addressLine1: String)
    fun getAddressLine0(defValue: String): String
    fun getAddressLine1(defValue: String): String

    fun saveCountryCode(countryCode: String)
    /**
     * countryCode and countryName are read-only. saveCountryCode takes the code alone, and
     * saveCountryDetails takes both.
     */
    fun saveCountryDetails(countryCode: String, countryName: String)

    // ===========================
    // REWARDS & MEMBERSHIP POINTS
    // ===========================
    fun saveRewardPoints(point: Int)

    //===========================
    // App Review
    // ===========================
    fun setHasRatedApp()
    /**
     * setHasRatedApp, setHasViewedCashStore and setHasEnteredCreate take no argument, so through
     * this interface those flags can be raised but not given a chosen value.
     */
    fun getHasRatedApp(): Boolean

    // ===========================
    // FEED VERSION
    // ===========================
    var feedVersion: String

    // ===========================
    // HUAWEI PUSH NOTIFICATIONS
    // ===========================
    fun setHMSPushToken(token: String)

    fun getHasViewedCashStore(): Boolean
    fun setHasViewedCashStore()

    // ===========================
    // CREATE FLOW
    // ===========================
    val hasEnteredCreateBefore: Boolean
    fun setHasEnteredCreate()

    // ===========================
    // EMPTY PROFILE POPUP MANAGEMENT
    // ===========================

    /**
     * Checks if the empty profile popup for the given key should be shown.
     */
    fun isEmptyProfilePopupEnabled(key: String): Boolean

    /**
     * Sets whether the empty profile popup for the given key should be shown.
     */
    fun setEmptyProfilePopupEnabled(key: String, enabled: Boolean)

    // ===========================
    // Account Verifications
    // ===========================
    fun updateUserAsVerified()

    // ===========================
    // Create Advert
    // ===========================
    fun userCreatedNewAdvert()

    // ===========================
    // Delete Advert
    // ===========================
    fun userDeletedAdvert()

    // ===========================
    // COMPANION OBJECT
    // ===========================
    companion object {
        // Default fallback coordinates (Oslo, Norway)
        const val FALLBACK_LATITUDE = "59.9261545"
        // Both fallbacks are String constants, matching the String-typed latitude and longitude,
        // while saveLatLng takes Doubles.
        const val FALLBACK_LONGITUDE = "10.7077596"
    }

    /**
     * tiseCash is read-only, so syncTiseCash is its only writer in this interface.
     */
    fun syncTiseCash(newValue: Int)

    val tiseCash: Int
}
