/*
 * Describes a navigation target for a profile screen: the constructor arguments are written into a
 * Bundle under the companion's keys, and @Parcelize makes the destination itself Parcelable. Every
 * argument is optional, and only the non-null ones are put, so a reader finds a missing key rather
 * than a null value and falls back to its own default. The top-level isOwnProfile extension uses
 * the same ids to decide whether the target is the signed-in user.
 */
package com.solveren.tise.navigator.route.destination

import android.os.Bundle
import com.solveren.tise.domain.helpers.UserPrefHelper
import kotlinx.parcelize.Parcelize

/**
 * Being open, subclasses inherit this bundle() and these keys unless they override them.
 */
@Parcelize
open class DestinationProfile(
    val userId: String? = null, //userId to load the profile
    val userName: String? = null, //userName to load the profile
    private val focusedTab: Int? = null, //tab to focus
    private val backAnimation: Boolean? = null,
    // Flags telling the profile screen where it was opened from; unset ones stay out of the bundle.
    private val isRoot: Boolean? = null,
    private val isBlockedProfile: Boolean? = null,
    private val fromChat: Boolean? = null,
    private val showVisitProfileHeader: Boolean? = null,
    private val shared: Boolean? = null,
) : IDestination {

    /**
     * No argument is required: an instance with every field null is valid, and isOwnProfile treats
     * it as the user's own profile.
     */
    override fun validate(): Boolean = true

    override fun bundle(): Bundle {
        return Bundle().apply {
            if (userId != null) putString(EXTRA_USER_ID, userId)
            if (userName != null) putString(EXTRA_USERNAME, userName)
            // When focusedTab is null the key is absent, and Bundle.getInt on the reading side
            // returns its default instead.
            if (focusedTab != null) putInt(EXTRA_FOCUSED_TAB, focusedTab)
            if (backAnimation != null) putBoolean(EXTRA_BACK_ANIMATION, backAnimation)
            if (isRoot != null) putBoolean(EXTRA_IS_ROOT, isRoot)
            if (isBlockedProfile != null) putBoolean(EXTRA_IS_BLOCKED_PROFILE, isBlockedProfile)
            if (fromChat != null) putBoolean(EXTRA_FROM_CHAT, fromChat)
            if (showVisitProfileHeader != null) putBoolean(EXTRA_SHOW_VISIT_PROFILE_HEADER, showVisitProfileHeader)
            if (shared != null) putBoolean(EXTRA_SHARED, shared)
        }
    }

    override fun isPresentableInStack(): Boolean = true

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        const val EXTRA_USER_ID = "_extra_user_id"
        const val EXTRA_USERNAME = "_extra_user_name"
        const val EXTRA_FOCUSED_TAB = "_extra_focused_tab"
        const val EXTRA_BACK_ANIMATION = "backAnimation"
        const val EXTRA_IS_ROOT = "_extra_is_root"
        const val EXTRA_IS_BLOCKED_PROFILE = "_extra_is_blocked_profile"
        const val EXTRA_FROM_CHAT = "_extra_from_chat"
        const val EXTRA_SHOW_VISIT_PROFILE_HEADER = "_extra_show_visit_profile_header"
        const val EXTRA_SHARED = "_extra_shared"
    }
}

// Without a user id or user name the profile is treated as the signed-in user's own.
fun DestinationProfile.isOwnProfile(userPrefHelper: UserPrefHelper): Boolean =
    when {
        // userId takes precedence over userName: with userId "a" and a stored userId "b", the
        // result is false even when userName matches the stored username.
        userId != null -> userId == userPrefHelper.userId
        userName != null -> userName == userPrefHelper.username
        else -> true
    }
