/*
 * Lets the user turn new-advert notifications on or off for one publisher, or unfollow them, and
 * reports the outcome through the activity result. The publisher id and username come from intent
 * extras, and the screen closes if either is missing or blank. The switch changes the local
 * Subscription and asks SubscriptionViewModel to save it. An update event returns that
 * Subscription, and an unfollow event returns a deletion flag and closes the screen.
 */
package com.solveren.tise.subscription.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.databinding.ActivityUserSubscriptionBinding
import com.solveren.tise.domain.model.subscription.Subscription
import com.solveren.tise.kotlinext.showErrorMessageBar
import com.solveren.tise.subscription.viewmodel.SubscriptionViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseAppCompatActivity::class)
class UserSubscriptionActivity : Hilt_UserSubscriptionActivity() {
    private lateinit var binding: ActivityUserSubscriptionBinding
    private val viewModel: SubscriptionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserSubscriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE

        // Calling finish does not stop onCreate, so the return is needed to skip all setup below.
        val publisherId =
            intent.extras?.getString("_publisher_id")?.takeIf { it.isNotBlank() } ?: run {
                finish()
                return
            }
        val username =
            intent.extras?.getString("_publisher_username")?.takeIf { it.isNotBlank() } ?: run {
                finish()
                return
            }

        var currentSubscription =
            intent.extras?.getParcelable<Subscription>("_current_subscription")

        // With no subscription passed in, the screen starts with notifications off.
        if (currentSubscription == null) {
            currentSubscription =
                Subscription(Subscription.Notifications(false))
        }
        binding.subscriptionUsername.text = username
        binding.lblNotifyReason.text = getString(R.string.notify_me_when_user_posts_advert, username)
        binding.btnUnfollowUser.text = getString(R.string.unfollow_user, username)

        binding.switchNotification.isChecked = currentSubscription.notifications.advertCreated

        binding.switchNotification.setOnCheckedChangeListener { _, checked ->
            currentSubscription.notifications.advertCreated = checked
            viewModel.getNotifiedForNewAdvertsOfUser(
                publisherId,
                currentSubscription,
            )
        }

        binding.btnUnfollowUser.setOnClickListener {
            viewModel.unfollowUser(publisherId, username)
        }

        binding.btnBack.setOnClickListener {
            onBackPressed()
        }

        viewModel.apply {
            subscriptionUpdateEvent.observe(this@UserSubscriptionActivity) {
                val data =
                    Intent().apply {
                        putExtra("_current_subscription", currentSubscription)
                    }
                // The screen stays open; the result reaches the caller when the user leaves.
                setResult(RESULT_OK, data)
            }

            // Failures are shown in a message bar, and no result is set for them.
            subscriptionErrorEvent.observe(this@UserSubscriptionActivity) {
                showErrorMessageBar(it)
            }

            userUnfollowedEvent.observe(this@UserSubscriptionActivity) {
                val data = Intent().apply {
                    putExtra("_subscription_deleted", true)
                }
                // This replaces any earlier subscription result, so the caller sees only the
                // deletion flag.
                setResult(RESULT_OK, data)
                onBackPressed()
            }
        }
    }

    override fun shouldShowPayoutStatus(): Boolean = false

}
