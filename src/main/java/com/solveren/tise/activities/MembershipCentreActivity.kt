/*
 * Shows the signed-in user's membership and lets them change plan, change payment card, cancel or
 * reactivate. onCreate wires the click handlers and the view-model observers, then calls
 * getMembership. Its callback either fills the screen through bindMembership or finishes with a
 * result. Cancelling runs through membershipRepository's flow. Reactivating runs through
 * MembershipViewModel, whose events toggle the cancel and reactivate panels and reload the
 * membership. Messages for the calling screen are returned under the RESULT_MESSAGE extra.
 */
package com.solveren.tise.activities

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope

import com.solveren.tise.R
import com.solveren.tise.commons.money.MoneyFormatter
import com.solveren.tise.databinding.ActivityMembershipCentreBinding
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.membership.Feature
import com.solveren.tise.domain.model.membership.UserMembership
import com.solveren.tise.domain.repo.MembershipRepository
import com.solveren.tise.fragments.MembershipPurchaseFragment
import com.solveren.tise.fragments.MembershipPurchaseSuccessFragment
import com.solveren.tise.membership.viewmodel.MembershipViewModel
import com.solveren.tise.payment.view.payment_cards.PaymentCardsActivity
import com.solveren.tise.utils.GlideWrapper
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.webview.WebViewActivity
import com.solveren.tise.widgets.CustomTypefaceSpan
import com.solveren.tise.widgets.MessageBar

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.ISODateTimeFormat

@AndroidEntryPoint(BaseAppCompatActivity::class)
class MembershipCentreActivity : Hilt_MembershipCentreActivity(), MembershipPurchaseFragment.OnMembershipDowngradeListener {

    private lateinit var binding: ActivityMembershipCentreBinding

    @Inject
    lateinit var membershipRepository: MembershipRepository

    @Inject
    lateinit var moneyFormatter: MoneyFormatter

    /**
     * Parses full ISO-8601 date-time strings (with fraction and zone). memberFrom and memberTo
     * must match this format, or parseDateTime throws IllegalArgumentException during binding.
     */
    private val dateParser: DateTimeFormatter by lazy { ISODateTimeFormat.dateTime() }

    /**
     * Prints dates as two-digit day, two-digit month and four-digit year, separated by dots.
     */
    private val dateFormatter: DateTimeFormatter by lazy { DateTimeFormat.forPattern("dd.MM.yyyy") }

    private val viewModel: MembershipViewModel by viewModels()

    /**
     * Returns null when there is no next price, and bindMembership reads that as a cancelled
     * membership. Otherwise it returns "price preposition date" with the price and the date in a
     * medium typeface. For example, with a 6-character price and a 10-character date, the first
     * span covers 0..6 and the second covers the last 10 characters.
     */
    private fun getExpireText(membership: UserMembership): SpannableString? {
        val nextPrice = membership.nextPrice ?: return null

        val priceText = moneyFormatter.formatByMainUnit(nextPrice.amount, nextPrice.currencyCode)
        val onADate = getString(R.string.preposition_on_a_date)
        val dateText = dateFormatter.print(dateParser.parseDateTime(membership.memberTo))

        val expireText = "$priceText $onADate $dateText"
        return SpannableString(expireText).apply {
            // The span offsets rely on priceText being the prefix and dateText the suffix of
            // expireText, so reordering the template string would misplace both spans.
            setSpan(
                CustomTypefaceSpan("", Typeface.create("sans-serif-medium", Typeface.NORMAL)),
                0,
                priceText.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            setSpan(
                CustomTypefaceSpan("", Typeface.create("sans-serif-medium", Typeface.NORMAL)),
                expireText.length - dateText.length,
                expireText.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    private fun bindMembership(membership: UserMembership) {

        binding.memberName.text = userPrefHelper.profileName
        binding.membershipName.text = membership.name
        binding.memberSince.text = dateFormatter.print(dateParser.parseDateTime(membership.memberFrom))

        // Computed once and used both to choose the label text and to decide whether the value
        // view is shown.
        val expireText = getExpireText(membership)

        binding.expires.apply {

            // The if-expression sets the texts as a side effect and yields the visibility. On
            // null, the label switches to the cancelled message and the value view is hidden.
            visibility = if (expireText != null) {
                binding.expires.text = expireText
                binding.lblExpires.text = getString(R.string.next_bill_is_for)

                View.VISIBLE

            } else {
                binding.lblExpires.text = getString(R.string.membership_has_been_cancelled)

                View.GONE
            }
        }

        binding.featuresList.apply {
            isNestedScrollingEnabled = false
            // A new adapter is created on every bind, so reloading replaces all rows with the
            // latest feature list.
            adapter = FeaturesListAdapter(this@MembershipCentreActivity, membership.features)
        }

        // A cancelled membership hides the cancel button and shows both reactivate panels with the
        // expiry date. The else branch resets all three views, so rebinding after reactivation
        // leaves no stale state.
        if (membership.cancelledAt != null) {
            binding.apply {
                btnCancelSubscription.visibility = View.GONE
                cancelledText2.text = getString(R.string.subscription_cancelled_expires) + " " + dateFormatter.print(
                    dateParser.parseDateTime(membership.memberTo))
                cancelledText.text = getString(R.string.membership_cancelled_expires) + " " + dateFormatter.print(
                    dateParser.parseDateTime(membership.memberTo))

                layoutReactivateMembership.visibility = View.VISIBLE
                layoutReactivateMembership2.visibility = View.VISIBLE
            }

        } else {
            binding.btnCancelSubscription.visibility = View.VISIBLE
            binding.layoutReactivateMembership.visibility = View.GONE
            binding.layoutReactivateMembership2.visibility = View.GONE
        }
    }

    private fun getMembership() {
        // A non-null membership is bound. Otherwise the screen closes, with RESULT_CANCELED and
        // the error only when an error is present. If both are null, it closes without setting a
        // result.
        getUserMembershipUseCase.invoke(lifecycleScope) { membership, error ->
            if (membership != null) {
                bindMembership(membership)

            } else {
                if (error != null) {
                    val result = Intent().apply {
                        putExtra(RESULT_MESSAGE, error)
                    }
                    setResult(RESULT_CANCELED, result)
                }
                onBackPressed()
            }
        }
    }

    /**
     * Attaches the bar to the window's content root, so it can be shown from any point in this
     * screen.
     */
    internal fun showMessageBar(message: String, type: IconMessage.Type) {
        MessageBar(this).show(IconMessage(message, type), findViewById(android.R.id.content))
    }

    private fun cancelMembership() {
        // Collects in lifecycleScope, so the collection stops when the activity is destroyed.
        // Success returns RESULT_OK with a confirmation message and closes the screen. Error shows
        // its message, or a generic one when none is given. Any other state is ignored.
        lifecycleScope.launch {
            membershipRepository.cancelMembership().collect { state ->
                if (!isActive) return@collect

                when (state) {
                    is CallState.Success -> {
                        val result = Intent().apply {
                            putExtra(RESULT_MESSAGE, getString(R.string.subscription_cancelled))
                        }
                        setResult(RESULT_OK, result)
                        onBackPressed()
                    }
                    is CallState.Error -> {
                        showMessageBar(state.errorMessage ?: getString(R.string.something_went_wrong), IconMessage.Type.ERROR)
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before setContentView and before any click listener below
        // touches its views.
        binding = ActivityMembershipCentreBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.membershipInfo.setOnClickListener {
            val intent = Intent(this@MembershipCentreActivity, WebViewActivity::class.java)
            intent.putExtra("_url", "https://marketplace.example/faq/membership")
            intent.putExtra("backAnimation", true)
            startActivity(intent)
            overridePendingTransition(R.anim.enter_from_bottom, R.anim.exit_from_top)
        }

        binding.btnChangeMembership.setOnClickListener {
            val fragment = MembershipPurchaseFragment.newInstance()
            fragment.show(supportFragmentManager, "MembershipPurchaseFragment")
        }

        binding.btnCancelSubscription.setOnClickListener {

            // The dialog can only be closed by its two buttons, because back-press and outside
            // taps are disabled below.
            val dialog = AlertDialog.Builder(this).create()
            val dialogView = LayoutInflater.from(this)
                .inflate(R.layout.layout_dialog_cancel_membership, null, false)

            val membershipImageUrl = userPrefHelper.membershipImageUrl
            displayImage(membershipImageUrl, dialogView.findViewById(R.id.ic_membership))

            dialogView.findViewById<View>(R.id.btn_cancel).setOnClickListener {
                dialog.dismiss()
            }
            dialogView.findViewById<View>(R.id.btn_confirm_cancel_subscription).setOnClickListener {
                // The cancellation coroutine belongs to the activity's lifecycleScope, so
                // dismissing the dialog right after does not stop it.
                cancelMembership()
                dialog.dismiss()
            }

            dialog.apply {
                setView(dialogView)
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                show()

                // The window exists only after show(), so sizing happens here. Width is 75% of the
                // display, for example 1080 px gives 810 px. The transparent background leaves
                // only the inflated layout visible.
                window?.apply {
                    val dm = DisplayMetrics()
                    this@MembershipCentreActivity.windowManager.defaultDisplay.getMetrics(dm)
                    setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this@MembershipCentreActivity, android.R.color.transparent)))
                    setLayout((dm.widthPixels * 0.75).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                }
            }
        }

        binding.btnChangePaymentCard.setOnClickListener {
            val intent = Intent(this@MembershipCentreActivity, PaymentCardsActivity::class.java)
            startActivity(intent)
        }

        // Both reactivate buttons, one in each panel, trigger the same view-model action.
        binding.btnReactivateMembership.setOnClickListener { viewModel.abortMembershipCancellation() }
        binding.btnReactivateMembership2.setOnClickListener { viewModel.abortMembershipCancellation() }

        // Mirrors the not-cancelled branch of bindMembership, so the panels switch immediately
        // without waiting for a reload.
        viewModel.hideMembershipReactivationEvent.observe(this) {
            binding.btnCancelSubscription.visibility = View.VISIBLE
            binding.layoutReactivateMembership.visibility = View.GONE
            binding.layoutReactivateMembership2.visibility = View.GONE
        }

        // Shows the success dialog and then reloads, so the header and next-bill line reflect the
        // reactivated membership.
        viewModel.showMembershipReactivationSuccessDialogEvent.observe(this) {
            MembershipPurchaseSuccessFragment.newInstance(true)
                .show(supportFragmentManager, "MembershipPurchaseSuccessFragment")

            getMembership()
        }

        // Initial load. It runs after the observers are registered, so their events are handled
        // from the start.
        getMembership()
    }

    /**
     * Called by MembershipPurchaseFragment after a downgrade. It shows the message only when one
     * is given, and always reloads.
     */
    override fun onMembershipDowngraded(message: String?) {
        if (message != null) showMessageBar(message, IconMessage.Type.SUCCESS)
        getMembership()
    }

    /**
     * Every exit path, including getMembership and cancelMembership, goes through here and gets
     * the same slide-out animation.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
    }

    /**
     * The safe-call chain skips loading entirely if the wrapper returns null. The placeholder
     * shows while loading, on error, and as a fallback when the url is null.
     */
    private fun displayImage(url: String?, imageView: ImageView) {
        GlideWrapper.with(imageView.context)
            ?.load(url)
            ?.placeholder(R.drawable.bg_placeholder)
            ?.error(R.drawable.bg_placeholder)
            ?.fallback(R.drawable.bg_placeholder)
            ?.into(imageView)
    }

    companion object {
        /**
         * Intent extra key under which a user-facing message is returned to the caller with both
         * RESULT_OK and RESULT_CANCELED.
         */
        const val RESULT_MESSAGE = "_result_message"
    }

    inner class FeaturesListAdapter(context: Context, objects: List<Feature>) :
        ArrayAdapter<Feature>(context, R.layout.list_item_member_feature, objects) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Reuses the recycled row when one is offered, and inflates only when none is
            // available.
            val rowView = convertView ?: LayoutInflater.from(context)
                .inflate(R.layout.list_item_member_feature, parent, false)

            val feature = getItem(position)
            // For a null item the row is returned unchanged, so a recycled row would keep its
            // previous contents.
            if (feature != null) {
                displayImage(feature.iconUrl?.toString(), rowView.findViewById(R.id.ic_feature))
                // The description is HTML, rendered into styled text in legacy mode.
                rowView.findViewById<TextView>(R.id.feature_description).text = HtmlCompat.fromHtml(feature.descriptionHtml, HtmlCompat.FROM_HTML_MODE_LEGACY)
                rowView.findViewById<TextView>(R.id.feature_detail).text = feature.detail
            }

            return rowView
        }
    }
}
