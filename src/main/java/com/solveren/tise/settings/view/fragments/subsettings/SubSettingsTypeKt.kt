/*
 * Builds the ordered row lists that settings sub-pages display: headers, clickable items and
 * special rows. Account and Payments come from fixed tables keyed by SubSettingsType, while the
 * preferences, privacy and notification pages take caller data and embed it in their rows. Each
 * item's SubSettingsActionType is what SubSettingsFragmentCallbacks.subSettingsRowClicked later
 * dispatches on. Its SubSettingsActionUIState is set by hand to match its place in the group
 * between headers: Top, Middle, Bottom, or Single when it stands alone. The JvmName keeps the
 * Java-visible class as SubSettingsTypeKt instead of the default SubSettingsTypeKtKt derived from
 * this file name.
 */
@file:JvmName("SubSettingsTypeKt")

package com.solveren.tise.settings.view.fragments.subsettings

import com.solveren.tise.R
import com.solveren.tise.domain.model.user.profile.MeUser

/**
 * Returns a new list on every call. Only Account and Payments have rows here, so Preferences,
 * Support, PrivacyAndTerms and Notifications fall to the else branch and yield an empty list. The
 * preferences, privacy and notification rows are built from data by the functions below.
 */
fun generateSubSettingPageDataFor(type: SubSettingsType): List<SubSettingsRowType> {
    return when (type) {
        SubSettingsType.Account -> {
            // Fifteen rows: three headers, followed by groups of 5, 5 and 2 items. When adding or
            // removing an item, fix the ends of its group so it still runs Top, Middle, then
            // Bottom. For example, removing VacationMode leaves ProfilePicture last in the first
            // group, so it must become Bottom.
            arrayListOf(
                SubSettingsRowTypeHeader(R.string.settings_account__public_profile__subtitle),
                SubSettingsRowTypeItem(
                    SubSettingsActionType.Username,
                    SubSettingsActionUIState.Top,
                    R.drawable.ic_settings_username,
                    R.string.onboarding__userinfo__input__username_hint
                ),
                SubSettingsRowTypeItem(
                    SubSettingsActionType.FirstLastName,
                    SubSettingsActionUIState.Middle,
                    R.drawable.ic_settings_name,
                    R.string.settings_account__first_name_last_name__title
                ),
                SubSettingsRowTypeItem(
                    SubSettingsActionType.Bio,
                    SubSettingsActionUIState.Middle,
                    R.drawable.ic_settings_bio,
                    R.string.settings_account__bio__title
                ),
                SubSettingsRowTypeItem(
                    SubSettingsActionType.ProfilePicture,
                    SubSettingsActionUIState.Middle,
                    R.drawable.ic_settings_profilepicture,
                    R.string.settings_account__profile_picture__title
                ),
                SubSettingsRowTypeItem(
                    SubSettingsActionType.VacationMode,
                    SubSettingsActionUIState.Bottom,
                    R.drawable.ic_settings_vacationmode,
                    R.string.settings_account__vacation_mode__title
                ),
                SubSettingsRowTypeHeader(R.string.settings_account__settings_account__personal_information__subtitle),
                SubSettingsRowTypeItem(
                    SubSettingsActionType.Email,
                    SubSettingsActionUIState.Top,
                    R.drawable.ic_settings_email,
                    R.string.onboarding__userinfo__input__email_hint
                ),
                SubSettingsRowTypeItem(
                    SubSettingsActionType.PhoneNumber,
                    SubSettingsActionUIState.Middle,
                    R.drawable.ic_settings_phonenumber,
                    R.string.settings_account__phone_number__title
                ),
                SubSettingsRowTypeItem(
                    SubSettingsActionType.MyAddresses,
                    SubSettingsActionUIState.Middle,
                    R.drawable.ic_settings_addresses,
                    R.string.settings_account__my_addresses__title
                ),
                SubSettingsRowTypeItem(
                    SubSettingsActionType.ChangePassword,
                    SubSettingsActionUIState.Middle,
                    R.drawable.ic_settings_password,
                    R.string.settings_account__change_password__title
                ),
                SubSettingsRowTypeItem(
                    SubSettingsActionType.DeleteMyAccount,
                    SubSettingsActionUIState.Bottom,
                    R.drawable.ic_settings_deleteaccount,
                    R.string.settings_account__delete_my_account__title
                ),
                SubSettingsRowTypeHeader(R.string.onboarding_gender__selection_other),
                SubSettingsRowTypeItem(
                    SubSettingsActionType.MemberShip,
                    SubSettingsActionUIState.Top,
                    R.drawable.ic_settings_membership,
                    R.string.settings_account__membership__title
                ),
                SubSettingsRowTypeItem(
                    SubSettingsActionType.InviteFriends,
                    SubSettingsActionUIState.Bottom,
                    R.drawable.ic_settings_invitefriends,
                    R.string.settings_account__invite_friends__title
                ),
            )
        }
        // There is no header here; the three payment items form one group that runs Top, Middle,
        // Bottom.
        SubSettingsType.Payments -> {
            arrayListOf(
                SubSettingsRowTypeItem(
                    SubSettingsActionType.MyPayoutInfo,
                    SubSettingsActionUIState.Top,
                    R.drawable.ic_settings_payoutinformation,
                    R.string.settings_payments__my_payout_information__title
                ),
                SubSettingsRowTypeItem(
                    SubSettingsActionType.Payouts,
                    SubSettingsActionUIState.Middle,
                    R.drawable.ic_settings_payouts,
                    R.string.settings_payments__payouts__title
                ),
                SubSettingsRowTypeItem(
                    SubSettingsActionType.PaymentCards,
                    SubSettingsActionUIState.Bottom,
                    R.drawable.ic_settings_paymentcards,
                    R.string.settings_payments__payment_cards__title
                )
            )
        }
        else -> {
            // An unhandled type gives an empty list, not null.
            arrayListOf()
        }
    }
}

/**
 * Builds the preferences page from summary text supplied by the caller. Each CharSequence becomes
 * the extraInfo of its matching row, so gender lands on the Gender item, sizes on Sizes, and so
 * on. The four preference items form one Top-to-Bottom group, and Notifications sits alone under
 * its own header, so it is Single. Tapping Gender, Sizes, Brands or Categories launches the
 * preference-selection contract in SubSettingsFragmentCallbacks, and a true result from that
 * contract calls refresh.
 */
fun generateSubSettingPageDataForPreferences(
    gender: CharSequence,
    sizes: CharSequence,
    brands: CharSequence,
    categories: CharSequence
): List<SubSettingsRowType> {
    return arrayListOf(
        SubSettingsRowTypeHeader(R.string.settings_preferences__sizes_and_interests__subtitle),
        SubSettingsRowTypeItem(
            SubSettingsActionType.Gender,
            SubSettingsActionUIState.Top,
            R.drawable.ic_settings_gender,
            R.string.settings_preferences__gender__title,
            gender
        ),
        SubSettingsRowTypeItem(
            SubSettingsActionType.Sizes,
            SubSettingsActionUIState.Middle,
            R.drawable.ic_settings_sizes,
            R.string.settings_preferences__sizes__title,
            sizes
        ),
        SubSettingsRowTypeItem(
            SubSettingsActionType.Brands,
            SubSettingsActionUIState.Middle,
            R.drawable.ic_settings_brands,
            R.string.settings_preferences__brands__title,
            brands
        ),
        SubSettingsRowTypeItem(
            SubSettingsActionType.Categories,
            SubSettingsActionUIState.Bottom,
            R.drawable.ic_categories_24,
            R.string.settings_preferences__categories__title,
            categories
        ),
        SubSettingsRowTypeHeader(R.string.settings_preferences__notification_preferences__subtitle),
        SubSettingsRowTypeItem(
            SubSettingsActionType.Notifications,
            SubSettingsActionUIState.Single,
            R.drawable.ic_settings_notifications,
            R.string.onboarding_notifications__title
        )
    )
}

/**
 * The search-indexing row has no UI state and sits alone under the first header. The second header
 * is followed by five items in the order Top, Middle, Middle, Middle, Bottom. The flag is passed
 * unchanged into SubSettingsRowTypePrivacySearch.
 */
fun generateSubSettingPageDataForPrivacy(disableSearchIndexing: Boolean): List<SubSettingsRowType> {
    return arrayListOf(
        SubSettingsRowTypeHeader(R.string.settings_privacy__privacy_preferences__subtitle),
        SubSettingsRowTypePrivacySearch(disableSearchIndexing),
        SubSettingsRowTypeHeader(R.string.onboarding_gender__selection_other),
        SubSettingsRowTypeItem(
            SubSettingsActionType.BlockedUsers,
            SubSettingsActionUIState.Top,
            R.drawable.ic_settings_blockedusers,
            R.string.settings_privacy__blocked_users__title
        ),
        SubSettingsRowTypeItem(
            SubSettingsActionType.TermsAndPrivacy,
            SubSettingsActionUIState.Middle,
            R.drawable.ic_settings_termsofservice,
            R.string.settings_privacy__terms_of_service_and_privacy__title
        ),
        SubSettingsRowTypeItem(
            SubSettingsActionType.Contributors,
            SubSettingsActionUIState.Middle,
            R.drawable.ic_settings_contributors,
            R.string.settings_privacy__contributors__title
        ),
        SubSettingsRowTypeItem(
            SubSettingsActionType.AboutUs,
            SubSettingsActionUIState.Middle,
            R.drawable.ic_settings_aboutus,
            R.string.settings_support__about_us__title
        ),
        SubSettingsRowTypeItem(
            SubSettingsActionType.RateUs,
            SubSettingsActionUIState.Bottom,
            R.drawable.ic_settings_rateus,
            R.string.settings_support__rate_us__title
        )
    )
}

/**
 * The list always starts with the notification header and then gets one row per preference, in
 * input order. An empty input gives a page with only the header, and three preferences give four
 * rows. Duplicates in the input are kept as separate rows.
 */
fun generateNotificationPreferencePageData(notificationPreferences: List<MeUser.NotificationPreference>): List<SubSettingsRowType> {
    val preferences = arrayListOf<SubSettingsRowType>()

    preferences.add(SubSettingsRowTypeHeader(R.string.settings_preferences__notification_preferences__subtitle))

    notificationPreferences.forEach {
        preferences.add(SubSettingsRowTypeNotificationPreference(it))
    }

    return preferences
}
