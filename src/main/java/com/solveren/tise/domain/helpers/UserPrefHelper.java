/*
 * Declares the reads and writes over the user's stored profile, login state, push tokens,
 * location, membership and one-time flags. Callers hold it through this interface, and AppModule
 * binds it as a singleton to UserPrefHelperImpl over the @UserPreferences file. Most values come
 * as a setter and getter pair. Some are stored in bulk: save(MeUser) and saveSettings take whole
 * objects, while saveCountryDetails, saveLatLng and saveAddressLines each store two values in one
 * call.
 */
package com.solveren.tise.domain.helpers;

import com.solveren.tise.domain.model.membership.UserMembership;
import com.solveren.tise.domain.model.tiselist.TiseList;
import com.solveren.tise.domain.model.user.Decoration;
import com.solveren.tise.domain.model.user.profile.MeUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;

/**
 * The user's stored profile and settings. A Java interface, as its Kotlin implementation overrides
 * it (getX()/isX()/setX()), so that Kotlin callers may read userPrefHelper.userId and
 * userPrefHelper.getUserId() alike. Properties without a setter can't be assigned through this
 * interface: callers change them through the paired functions, such as setPhoneNumber for phone and
 * phoneCountryCode.
 */
public interface UserPrefHelper {
    /**
     * Interface fields are implicitly public, static and final. These are kept as Strings, the
     * same type getLatitude() and getLongitude() return, so either can stand in for the other
     * without conversion.
     */
    String FALLBACK_LATITUDE = "59.9261545";
    String FALLBACK_LONGITUDE = "10.7077596";

    boolean isProfilePictureSet();
    void setProfilePicture(String url);
    String getProfilePicture();
    void saveSearchIndexingState(boolean enabled);
    boolean isSearchIndexingDisabled();
    void saveCountryCode(String countryCode);
    String getCountryCode();
    String getPhoneCountryCode();
    String getPhone();
    String getCountryName();
    void setProfileName(String name);
    String getProfileName();
    void setFirstName(String firstName);
    String getFirstName();
    void setLastName(String lastName);
    String getLastName();
    void setProfileBio(String bio);
    String getProfileBio();
    String getUserId();
    void setUsername(String username);
    String getUsername();
    void setUserEmail(String email);
    String getUserEmail();
    void userDeletedAdvert();
    void userCreatedNewAdvert();
    void updateUserAsVerified();
    int getFollowingCount();
    void updateFollowingCount(int newCount);
    ArrayList<Decoration> getDecorations();
    void saveDecorations(List<Decoration> decorations);
    void setLoggedIn(boolean loggedIn);
    boolean isLoggedIn();
    void setFeedVersion(String feedVersion);
    String getFeedVersion();
    String getIntercomHashId();
    String getUserCreatedAt();
    String getGender();
    Set<String> getFrontEndPermissions();
    void setPhoneNumber(String phoneNumber, String phoneCountryCode);
    void setPhoneVerified(boolean verified);
    void saveRewardPoints(int point);
    int getTiseCash();
    void syncTiseCash(int newValue);
    void setFCMPushToken(String token);
    String getFCMPushToken();
    void setHMSPushToken(String token);
    void clear();
    void setHasRatedApp();
    void setHasViewedCashStore();
    /**
     * Named getHas... rather than is..., so Kotlin sees them as properties hasRatedApp and
     * hasViewedCashStore. Their setters take no argument, so those properties are read-only from
     * Kotlin.
     */
    boolean getHasRatedApp();
    boolean getHasViewedCashStore();
    void setHasEnteredCreate();
    boolean getHasEnteredCreateBefore();
    boolean isPhoneVerified();
    boolean isEmailVerified();
    void setPendingPushMessage(String message);
    String getPendingPushMessage();
    void setPendingPayoutStatus(String disabledReason);
    String getPendingPayoutStatus();
    void setAdShortIdsInCustomList(Set<String> ids);
    Set<String> getAdShortIdsInCustomList();
    void saveCountryDetails(String countryCode, String countryName);
    void saveLatLng(double latitude, double longitude);
    void saveAddressLines(String addressLine0, String addressLine1);
    String getAddressLine0(String defValue);
    String getAddressLine1(String defValue);
    String getLatitude();
    String getLongitude();
    void setEmptyProfilePopupEnabled(String key, boolean enabled);
    boolean isEmptyProfilePopupEnabled(String key);
    void save(MeUser user);
    /**
     * The only method here that declares a checked exception. Java callers must catch or rethrow
     * JSONException, while Kotlin callers need not.
     */
    void saveAdShortIdInCustomLists(List<TiseList> customLists) throws JSONException;
    MeUser.Settings.Preferences getUserPreferences();
    void saveMembership(UserMembership membership);
    UserMembership getMembership();
    boolean isMember();
    void setMembershipImageUrl(String url);
    String getMembershipImageUrl();
    void saveSettings(MeUser.Settings settings);
}
