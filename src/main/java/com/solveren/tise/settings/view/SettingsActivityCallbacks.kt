/*
 * Base class for the settings activity that turns navigation callbacks into screen launches, each
 * followed by a transition animation. Six screens go through activity-result launchers registered
 * at construction; each launcher shows a success message bar when its screen returns RESULT_OK.
 * Web destinations share startWebActivity. A launch intent may carry an "_open_pref" extra, which
 * checkForAppLinks turns into one navigation. The appLinksHandled flag lets this happen once per
 * intent: it is saved and restored with the instance state, and onNewIntent clears it.
 * onSubSettingSelected is left for the subclass to implement.
 */
package com.solveren.tise.settings.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.address.view.AddressActivity
import com.solveren.tise.auth.view.ChangePhoneNumberActivity
import com.solveren.tise.blockuser.view.BlockedUsersActivity
import com.solveren.tise.domain.model.miscellaneous.ShareableContent
import com.solveren.tise.fragments.ShareDialogFragment
import com.solveren.tise.payment.view.PayoutStatusInfoActivity
import com.solveren.tise.payment.view.payment_cards.PaymentCardsActivity
import com.solveren.tise.payment.view.payouts.PayoutsActivity
import com.solveren.tise.profile.email.view.UpdateEmailActivity
import com.solveren.tise.profile.views.UpdateBioActivity
import com.solveren.tise.profile.views.UpdateNameActivity
import com.solveren.tise.profile.views.UpdatePasswordActivity
import com.solveren.tise.profile.views.UpdateUsernameActivity
import com.solveren.tise.profile.views.VacationModeActivity
import com.solveren.tise.settings.view.fragments.subsettings.SubSettingsType
import com.solveren.tise.settings.view.helper.SettingsCallback
import com.solveren.tise.tnc.view.TnCActivity
import com.solveren.tise.utils.Commons
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.webview.WebViewActivity
import com.solveren.tise.widgets.MessageBar

abstract class SettingsActivityCallbacks : BaseAppCompatActivity(),
    SettingsCallback.Navigator,
    SettingsCallback.SettingsFragmentState {

    /**
     * False means the current intent's extras have not yet been examined; checkForAppLinks sets it
     * true.
     */
    private var appLinksHandled = false

    /**
     * Registered in a property initializer, so registration runs during construction, before the
     * activity starts, as registerForActivityResult requires; registering later, such as from a
     * click, would throw.
     */
    private val resultUpdateUserNameActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only RESULT_OK gives feedback; a cancelled or any other result shows nothing.
            if (it.resultCode == Activity.RESULT_OK) {
                // The bar is anchored to the window's content view, so it works whichever fragment
                // is showing.
                MessageBar(context = this).show(
                    IconMessage(
                        message = getString(R.string.username_updated),
                        type = IconMessage.Type.SUCCESS
                    ),
                    anchor = findViewById<View>(android.R.id.content) as ViewGroup
                )
            }
        }

    private val resultUpdateNameActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                MessageBar(context = this).show(
                    IconMessage(
                        message = getString(R.string.name_updated),
                        type = IconMessage.Type.SUCCESS
                    ),
                    anchor = findViewById<View>(android.R.id.content) as ViewGroup
                )
            }
        }

    private val resultUpdateBioActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                MessageBar(context = this).show(
                    IconMessage(
                        message = getString(R.string.bio_updated),
                        type = IconMessage.Type.SUCCESS
                    ),
                    anchor = findViewById<View>(android.R.id.content) as ViewGroup
                )
            }
        }

    private val resultUpdateEmailActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                MessageBar(context = this).show(
                    IconMessage(
                        message = getString(R.string.email_updated),
                        type = IconMessage.Type.SUCCESS
                    ),
                    anchor = findViewById<View>(android.R.id.content) as ViewGroup
                )
            }
        }

    private val resultUpdatePhoneNumberActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                MessageBar(context = this).show(
                    IconMessage(
                        message = getString(R.string.phone_updated),
                        type = IconMessage.Type.SUCCESS
                    ),
                    anchor = findViewById<View>(android.R.id.content) as ViewGroup
                )
            }
        }

    private val resultUpdatePasswordActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                MessageBar(context = this).show(
                    IconMessage(
                        message = getString(R.string.password_updated),
                        type = IconMessage.Type.SUCCESS
                    ),
                    anchor = findViewById<View>(android.R.id.content) as ViewGroup
                )
            }
        }

    /**
     * overridePendingTransition is called right after the launch, so it applies to the transition
     * just started.
     */
    override fun navigateUpdateUserName() {
        resultUpdateUserNameActivity.launch(
            Intent(this, UpdateUsernameActivity::class.java)
        )
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }

    override fun navigateUpdateName() {
        resultUpdateNameActivity.launch(
            Intent(this, UpdateNameActivity::class.java)
        )
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }

    override fun navigateToBio() {
        resultUpdateBioActivity.launch(
            Intent(this, UpdateBioActivity::class.java)
        )
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }

    override fun navigateToEmail() {
        resultUpdateEmailActivity.launch(
            Intent(this, UpdateEmailActivity::class.java)
        )
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)

    }

    /**
     * Plain startActivity, because no result from this screen is used.
     */
    override fun navigateToVacationMode() {
        startActivity(
            Intent(this, VacationModeActivity::class.java)
        )
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)

    }

    override fun navigateToPhoneNumber() {
        resultUpdatePhoneNumberActivity.launch(
            Intent(this, ChangePhoneNumberActivity::class.java)
        )
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }

    override fun navigateToChangePassword() {
        resultUpdatePasswordActivity.launch(
            Intent(this, UpdatePasswordActivity::class.java)
        )
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }

    /**
     * The choice is made from the stored membership flag at tap time; both start methods come from
     * the base activity.
     */
    override fun navigateToMembership() {
        if (userPrefHelper.isMember()) {
            startMembershipCentre()
        } else {
            startMembershipPurchase()
        }
    }

    /**
     * A null username does nothing at all: no dialog and no message. Otherwise the username
     * becomes part of the invitation url, which is used both inside the body text and as the
     * shared url.
     */
    override fun showInviteFriendsDialog() {
        userPrefHelper.username?.also { vUserName ->
            val invitationUrl = "https://shop.example/invite/$vUserName"
            val content = ShareableContent.Builder()
                .withTitle(getString(R.string.title_invite_friends))
                .withText(
                    getString(
                        R.string.body_invite_friends,
                        Commons.getEmojiByUnicode(0x267B),
                        invitationUrl
                    )
                )
                .withUrl(invitationUrl)
                .build()

            // Shown through supportFragmentManager under a fixed tag.
            ShareDialogFragment.newInstance(content)
                .show(supportFragmentManager, "ShareDialogFragment")

        }
    }

    override fun navigatePayouts() {
        startActivity(
            Intent(this, PayoutsActivity::class.java)
        )
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }

    override fun navigateDeleteMyAccount() {
        startWebActivity("https://shop.example/settings/delete")
    }

    override fun navigateToPaymentCards() {
        startActivity(
            Intent(this, PaymentCardsActivity::class.java)
        )
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }

    override fun navigateToPayoutStatus() {
        startActivity(
            Intent(this, PayoutStatusInfoActivity::class.java)
        )
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }

    /**
     * The launch intent is handled only after SettingsFragment reports ready, so a sub-settings
     * fragment opened from a link is added above it. It is handled once: a recreated activity's
     * fragment reports ready again, but the flag is kept in the saved state.
     */
    override fun onSettingsFragmentReady() {
        if (!appLinksHandled) {
            checkForAppLinks(intent)
        }
    }

    override fun navigateToAboutUs() {
        startWebActivity("https://shop.example/team")
    }

    override fun navigateToRateUs() {
        openAppRatingDialog(false)
    }

    override fun navigateToTaC() {
        startActivity(Intent(this, TnCActivity::class.java))
        // Slides in from the bottom, unlike the side slide used for the other screens.
        overridePendingTransition(R.anim.enter_from_bottom, R.anim.fade_out)
    }

    override fun navigateToContributors() {
        startWebActivity("https://support.shop.example/hc/no/articles/360004304651-Android-client")
    }

    override fun navigateToAddresses() {
        startActivity(
            Intent(this, AddressActivity::class.java)
        )
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)

    }

    override fun navigateToBlockedUsers() {
        startActivity(
            Intent(this, BlockedUsersActivity::class.java)
        )
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }

    private fun startWebActivity(url: String) {
        // Inside apply, `this` is the Intent: startActivity(this) starts it, while
        // overridePendingTransition resolves to the activity because Intent has no such method.
        Intent(this, WebViewActivity::class.java).apply {
            // WebViewActivity reads the "_url" and "backAnimation" extras.
            putExtra("_url", url)
            putExtra("backAnimation", true)
            startActivity(this)
            overridePendingTransition(R.anim.enter_from_bottom, R.anim.exit_from_top)
        }
    }

    /**
     * Opens the setting requested by the "_open_pref" extra of [intent], if any.
     */
    private fun checkForAppLinks(intent: Intent?) {
        // Set before the extras are read, so an intent with no extras, no key or an unknown value
        // still counts as handled and is not examined again after recreation.
        appLinksHandled = true

        // A null intent, missing extras, a missing key, a null string or an unrecognised value all
        // lead to no navigation.
        intent?.extras?.let { bundle ->
            if (bundle.containsKey("_open_pref")) {
                bundle.getString("_open_pref")?.let { pref ->
                    when (pref) {
                        "_email" -> {
                            navigateToEmail()
                        }
                        "_phone" -> {
                            navigateToPhoneNumber()
                        }
                        "_bio" -> {
                            navigateToBio()
                        }
                        "_notifications" -> {
                            onSubSettingSelected(SubSettingsType.Notifications)
                        }
                        "_vacation_mode" -> {
                            navigateToVacationMode()
                        }
                        "_password" -> {
                            navigateToChangePassword()
                        }
                        "_preferences" -> {
                            onSubSettingSelected(SubSettingsType.Preferences)
                        }
                    }
                }
            }
        }
    }

    /**
     * The activity's own intent is not replaced here, so the new intent is passed to
     * checkForAppLinks directly. It is handled at once, without waiting for
     * onSettingsFragmentReady.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Cleared first, so a second link arriving at a running instance is handled even though
        // the first one already set the flag.
        appLinksHandled = false
        checkForAppLinks(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a fresh start the flag is false and the first ready call handles the link. For
        // example, after a link opens the email screen and the device rotates, true is restored,
        // so the recreated fragment's ready call does not open it again.
        appLinksHandled = savedInstanceState?.getBoolean("_app_links_handled") ?: false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so the guard survives recreation; without it, each configuration change would
        // replay the link.
        outState.putBoolean("_app_links_handled", appLinksHandled)
    }

}
