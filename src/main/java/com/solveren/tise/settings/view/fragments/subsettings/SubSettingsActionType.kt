/*
 * Enumerates the kinds of settings action as 25 plain constants with no fields or behavior.
 * Ordinals follow declaration order, so inserting or reordering constants shifts them.
 */
package com.solveren.tise.settings.view.fragments.subsettings

enum class SubSettingsActionType {
    Username,
    FirstLastName,
    Bio,
    ProfilePicture,
    VacationMode,
    Email,
    PhoneNumber,
    MyAddresses,
    ChangePassword,
    DeleteMyAccount,
    MemberShip,
    InviteFriends,
    MyPayoutInfo,
    Payouts,
    PaymentCards,
    Gender,
    Sizes,
    Brands,
    Categories,
    Notifications,
    AboutUs,
    RateUs,
    BlockedUsers,
    TermsAndPrivacy,
    Contributors
}
