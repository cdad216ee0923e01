/*
 * Signs the stored user into the Intercom SDK and mirrors the unread conversation count into
 * LiveData. loginWithUser sets the user hash when one is stored, builds a Registration from
 * UserPrefHelper values and logs in. On success it seeds the count and registers this object as
 * the listener, so onCountUpdate pushes later changes. logout zeroes the count, detaches the
 * listener and logs out, undoing what a successful login set up.
 */
package com.solveren.tise.domain.helpers.intercom

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.solveren.tise.commons.getDateWithServerTimeStamp
import com.solveren.tise.domain.helpers.UserPrefHelper
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomError
import io.intercom.android.sdk.IntercomStatusCallback
import io.intercom.android.sdk.UnreadConversationCountListener
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration
import java.util.Locale
import timber.log.Timber

class IntercomHelperImpl(
    private val userPrefHelper: UserPrefHelper
) : IntercomHelper, UnreadConversationCountListener {

    /**
     * Assignments below use setValue, which LiveData accepts only on the main thread.
     */
    private val _intercomUnseenCount by lazy { MutableLiveData<Int>() }
    override val intercomUnseenCount: LiveData<Int>
        get() = _intercomUnseenCount


    override fun loginWithUser() {
        // Set user hash.
        userPrefHelper.intercomHashId?.let {
            // Skipped when no hash is stored; login then proceeds without one.
            Intercom.client().setUserHash(it)
        }

        // Create intercom registration.
        val registration = createRegistrationWithUser()

        Intercom.client().loginIdentifiedUser(registration, object : IntercomStatusCallback {
            // The listener is attached only after a successful login, so a failed login leaves
            // none registered.
            override fun onSuccess() {
                Timber.d("Intercom user registration success")

                // Get initial unseen count.
                _intercomUnseenCount.value = Intercom.client().unreadConversationCount

                // Listen for changes to unseen count.
                Intercom.client().addUnreadConversationCountListener(this@IntercomHelperImpl)
            }

            // Failure is only logged; the count keeps its previous value, or none if it was never
            // set.
            override fun onFailure(intercomError: IntercomError) {
                Timber.d("Intercom user registration failed: %s",
                         intercomError.errorMessage)
            }
        })
    }

    override fun logout() {
        // Reset unseen count and stop listening for changes.
        _intercomUnseenCount.value = 0
        Intercom.client().removeUnreadConversationCountListener(this)

        // Logout from Intercom.
        Intercom.client().logout()
    }

    /**
     * Requires a stored userId: the !! throws NullPointerException here, before the SDK login is
     * called.
     */
    private fun createRegistrationWithUser(): Registration {
        // Register with user ID.
        val registration = Registration.create().withUserId(userPrefHelper.userId!!)

        // Set user attributes.
        val userAttributesBuilder = UserAttributes.Builder()
            .withUserId(userPrefHelper.userId)
            .withEmail(userPrefHelper.userEmail)
            .withName(userPrefHelper.profileName)

        // The sign-up date is added only when userCreatedAt is present and
        // getDateWithServerTimeStamp returns non-null for it.
        userPrefHelper.userCreatedAt?.let {
            getDateWithServerTimeStamp(it)?.let { date ->
                userAttributesBuilder.withSignedUpAt(date)
            }
        }

        // Language is the device default locale's language code, such as "en".
        val userAttributes = userAttributesBuilder.withLanguageOverride(Locale.getDefault().language)
            .withCustomAttribute("Username", userPrefHelper.username)
            .withCustomAttribute("Country", userPrefHelper.countryCode)
            .build()

        return registration.withUserAttributes(userAttributes)
    }

    override fun onCountUpdate(count: Int) {
        _intercomUnseenCount.value = count
    }
}
