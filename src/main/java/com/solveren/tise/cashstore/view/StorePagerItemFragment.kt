/*
 * Shows one cash-store product as a two-sided card that flips between a front side and a back
 * side. The front holds the cover image or video, an optional poll and the purchase button. The
 * back holds what the buyer gets: info text, a copyable code or link, and a competition draw time.
 * onCreate passes the product from the arguments to StorePagerItemViewModel, and onViewCreated
 * wires the nested bindings, builds the flip animators and observes the view model. Product
 * emissions drive bind, bindFront and bindBack, and view model events open the address picker,
 * consent dialog, quiz or membership flow, whose results return through purchase(). flipCard, the
 * animator listeners and onClick share cardFlipped, isAnimationRunning and the two link-click
 * flags, which decide whether a tap flips the card.
 */
package com.solveren.tise.cashstore.view

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.solveren.tise.R
import com.solveren.tise.cashstore.viewmodel.CashStoreViewModel
import com.solveren.tise.cashstore.viewmodel.StorePagerItemViewModel
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.contracts.ContractPickAddress
import com.solveren.tise.databinding.FragmentStorePagerItemBinding
import com.solveren.tise.databinding.LayoutCashStorePollFrontBinding
import com.solveren.tise.databinding.ListItemCashStoreFullScreenBackBinding
import com.solveren.tise.databinding.ListItemCashStoreFullScreenFrontBinding
import com.solveren.tise.domain.model.cashstore.Product
import com.solveren.tise.domain.model.cashstore.QuizAnswer
import com.solveren.tise.domain.model.miscellaneous.ShareableContent
import com.solveren.tise.fragments.ShareDialogFragment
import com.solveren.tise.kotlinext.copyToClipboard
import com.solveren.tise.kotlinext.delayOnLifecycle
import com.solveren.tise.kotlinext.formatWithThousandSeparator
import com.solveren.tise.utils.GlideWrapper
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.widgets.CheckableRelativeLayout
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonConfiguration
import java.util.Locale
import org.joda.time.format.DateTimeFormat

/**
 * Hilt injects the fragment through the generated base class, which receives the layout. The
 * fragment is also the click listener for the description views and the share button, and these
 * are routed through onClick by view id.
 */
@AndroidEntryPoint(Fragment::class)
class StorePagerItemFragment : Hilt_StorePagerItemFragment(
    R.layout.fragment_store_pager_item
), View.OnClickListener {

    /**
     * Set to true in flipCard and cleared only in a runnable posted after a flip animator ends, so
     * taps made during a flip are ignored instead of starting a second animation.
     */
    private var isAnimationRunning: Boolean = false
    /**
     * The last product that was bound. It stays null until the first product emission, and share,
     * the consent text, the quiz and onNewMembership all read it.
     */
    private var storeProduct: Product? = null

    /**
     * True while the back side is meant to be showing. flipCard toggles it as the animation
     * starts, not when it ends, and bind forces it to true for owned products.
     */
    private var cardFlipped: Boolean = false
    /**
     * The markdown link resolver sets these flags so that the click which opened a link does not
     * also flip the card. onClick clears each flag on the next click of its view.
     */
    private var purchaseInfoDescriptionClicked = false
    private var descriptionLinkClicked = false

    private val binding by FragmentViewBindingDelegate(FragmentStorePagerItemBinding::class.java, this)
    /**
     * Scoped to this page. activityViewModel is shared with the hosting activity and every other
     * page, and it carries navigation, tracking and bottom-sheet requests.
     */
    private val viewModel: StorePagerItemViewModel by viewModels()
    private val activityViewModel: CashStoreViewModel by activityViewModels()

    /**
     * These are assigned in onViewCreated from views inside binding, so no bind, player or poll
     * code may run before that, or the lateinit access throws.
     */
    private lateinit var bindingCashStoreFront: ListItemCashStoreFullScreenFrontBinding
    private lateinit var bindingCashStoreBack: ListItemCashStoreFullScreenBackBinding
    private lateinit var bindingCashStorePollFront: LayoutCashStorePollFrontBinding

    /**
     * exoPlayer is non-null only between initPlayer and releasePlayer. mediaSource is built by
     * bindPlayer and reused every time initPlayer runs. hasPlayButton tells releasePlayer whether
     * to restore the play icon.
     */
    private var exoPlayer: ExoPlayer? = null
    private var hasPlayButton: Boolean = false
    private var mediaSource: MediaSource? = null

    /**
     * These are lazy so they exist before the view does. initAnimations then fills them with the
     * per-side animators and the end listeners, and they are reused for every flip.
     */
    private val playBackAnim: AnimatorSet by lazy { AnimatorSet() }
    private val playFrontAnim: AnimatorSet by lazy { AnimatorSet() }

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment reaches STARTED. Only RESULT_OK leads to a purchase, and any other
     * result discards the collected answers.
     */
    private val resultQuizLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Starts empty, so a RESULT_OK with no data or no answers extra still calls purchase,
            // with an empty list.
            val purchaseResponses = arrayListOf<QuizAnswer>()

            result?.data?.let { data ->
                val quizAnswers: ArrayList<QuizAnswer>? =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data.getParcelableArrayListExtra(
                            EXTRA_QUIZ_ANSWERS,
                            QuizAnswer::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        data.getParcelableArrayListExtra(EXTRA_QUIZ_ANSWERS)
                    }
                quizAnswers?.let(purchaseResponses::addAll)
            }

            viewModel.purchase(purchaseResponses)
        } else {
            viewModel.clearAnswers()
        }
    }

    /**
     * The spinner is visible only in STATE_BUFFERING. Ready, ended and idle all hide it.
     */
    private val playerEventListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            if (Player.STATE_BUFFERING == playbackState) {
                bindingCashStoreFront.progressBar.visibility = View.VISIBLE
            } else {
                bindingCashStoreFront.progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * setAddress also receives null when the picker returns no address, but purchase is retried
     * only when an address came back.
     */
    private val resultPickAddressLauncher =
        registerForActivityResult(
            ContractPickAddress()
        ) { address ->
            // If user selected an address, lets purchase.
            viewModel.setAddress(address)
            address?.let {
                viewModel.purchase()
            }
        }
    /**
     * Joda pattern with the day number, a dot and the full month name in the default locale, so
     * day 5 of the third month prints as "5. March" in English.
     */
    private val formatter = DateTimeFormat.forPattern("d. MMMM")
    /**
     * Lazy because getString needs the fragment to be attached, which is not the case during
     * construction.
     */
    private val midDot: String by lazy { getString(R.string.middot) }

    /**
     * Leaving the page frees the decoder. The page then shows the play icon again, and the video
     * restarts from the beginning on the next tap.
     */
    override fun onPause() {
        super.onPause()
        releasePlayer()
    }

    /**
     * The listener is removed before release so that no buffering callback touches the views of a
     * released player. The play icon is restored only for products that have a video.
     */
    private fun releasePlayer() {
        exoPlayer?.let { player ->
            player.removeListener(playerEventListener)
            player.release()
        }
        exoPlayer = null

        if (hasPlayButton) {
            bindingCashStoreFront.icPlayVideo.visibility = View.VISIBLE
            bindingCashStoreFront.player.visibility = View.GONE
            bindingCashStoreFront.progressBar.visibility = View.GONE
        }
    }

    /**
     * Any earlier player is released first, so at most one player exists per page. The player view
     * is made visible even when there is no media source.
     */
    private fun initPlayer() {
        releasePlayer()

        bindingCashStoreFront.player.visibility = View.VISIBLE

        // Only bindPlayer sets mediaSource, and only for products with a cover video.
        if (mediaSource == null) return

        val player = ExoPlayer.Builder(requireContext()).build()
        exoPlayer = player
        // With playWhenReady, playback starts on its own once prepare() finishes buffering.
        // REPEAT_MODE_ALL loops the clip without end, and the true flag on setMediaSource resets
        // the position to the start.
        player.playWhenReady = true
        player.addListener(playerEventListener)
        player.repeatMode = Player.REPEAT_MODE_ALL
        // mediaSource is a mutable property, so the null check above does not smart-cast it, and
        // the !! is needed to satisfy the compiler.
        player.setMediaSource(mediaSource!!, true)
        player.prepare()
        bindingCashStoreFront.player.player = player
    }

    /**
     * Does nothing when the product has no questionnaire. The answers come back through
     * resultQuizLauncher.
     */
    private fun startQuiz() {
        storeProduct?.questionnaire?.let { questionnaire ->
            val intent = Intent(activity, QuizActivity::class.java)
            intent.putExtra("_questionnaire", questionnaire)
            resultQuizLauncher.launch(intent)
            // Called right after launch so that this enter/exit animation pair replaces the
            // default activity transition.
            activity?.overridePendingTransition(R.anim.enter_from_bottom, R.anim.fade_out)
        }
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap, so it closes only through the two
     * buttons. Accept records the consent and then calls purchase again, while cancel only closes
     * the dialog.
     */
    private fun showConsentDialog() {
        val dialog = AlertDialog.Builder(requireContext()).create()
        val inflater = LayoutInflater.from(context)
        val customView = inflater.inflate(
            R.layout.layout_dialog_store_purchase_consent,
            null,
            false
        )
        val consentTextView = customView.findViewById<TextView>(R.id.consent_text)
        consentTextView.text = storeProduct?.consentText

        val cancelButton = customView.findViewById<View>(R.id.btn_cancel)
        cancelButton.setOnClickListener {
            dialog.dismiss()
        }

        val acceptButton = customView.findViewById<View>(R.id.btn_accept)
        acceptButton.setOnClickListener {
            dialog.dismiss()
            viewModel.setDidConsentToTerms(true)
            viewModel.purchase()
        }

        dialog.setView(customView)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        // The window exists only after show(), which is why sizing happens here. The transparent
        // background lets the custom layout's own shape show. The width is 75% of the display
        // width, so 1080 px gives 810 px, and the height wraps the content.
        dialog.window?.let { window ->
            val displayMetrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            window.setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        requireContext(),
                        android.R.color.transparent
                    )
                )
            )
            window.setLayout((displayMetrics.widthPixels * 0.75).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Shown over the activity's content root. Nothing is shown if the fragment is no longer
     * attached.
     */
    private fun showErrorMessage(message: String) {
        activity?.let { activity ->
            MessageBar(activity).show(
                IconMessage(message, IconMessage.Type.ERROR),
                activity.findViewById(android.R.id.content)
            )
        }
    }

    /**
     * Public entry for outside callers. It only updates the member flag and re-renders the
     * purchase button, leaving the rest of the card unchanged.
     */
    fun onNewMembership() {
        viewModel.setUserAsMember(true)
        storeProduct?.let { bindPurchaseButton(it) }
    }

    /**
     * Method that creates a text for the product type label. Depending if its a front
     * or a back side of the card.
     *
     * The front side shows only the label, the back side also adds the expiry date when there is one.
     */
    private fun getProductTypeLabelText(product: Product, isFront: Boolean): String {
        // Example with an owned product that has an expiry date: the back side joins
        // productTypeLabel, midDot, the expires string and a date such as "5. March", each
        // separated by a single space.
        if (isFront) {
            return product.productTypeLabel
        } else {
            product.run {
                /**
                 * Owned products show their expiresAt date, other products their visibleTo date.
                 * Otherwise we don't add expires at and show just the product type label
                 */
                if (isOwned) {
                    // Copied into a local val so the null check smart-casts. Each branch returns
                    // early only when its date exists.
                    val expiringDate = expiresAt
                    if (expiringDate != null) {
                        return String.format(
                            Locale.getDefault(),
                            "%s %s %s %s",
                            productTypeLabel,
                            midDot,
                            getString(R.string.expires),
                            formatter.print(expiringDate)
                        )
                    }
                } else {
                    val productExpiringDate = visibleTo
                    if (productExpiringDate != null) {
                        return String.format(
                            Locale.getDefault(),
                            "%s %s %s %s",
                            productTypeLabel,
                            midDot,
                            getString(R.string.expires),
                            formatter.print(productExpiringDate)
                        )
                    }
                }
            }
            // Reached on the back side when the relevant date is null.
            return product.productTypeLabel
        }
    }

    /**
     * Method that's responsible to show TextView as the markdown text.
     * Markdown parsing is done with Markwon library.
     */
    private fun showDescriptionAsMarkdown(textView: AppCompatTextView, descriptionText: String) {
        // Nothing happens when the fragment is detached. A new Markwon instance, with its own link
        // resolver, is built on every call.
        context?.let { context ->
            Markwon.builder(context)
                .usePlugin(object : AbstractMarkwonPlugin() {
                    override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
                        super.configureConfiguration(builder)
                        // Replaces the default link handling. Every link opens through the
                        // activity view model, and the flag for the tapped view is then raised so
                        // that onClick skips the flip.
                        builder.linkResolver { view, link ->
                            activityViewModel.openUrl(Uri.parse(link))
                            // Lets set this so we don't flip the cards
                            when (view.id) {
                                R.id.product_description -> {
                                    descriptionLinkClicked = true
                                }
                                R.id.purchased_info_description -> {
                                    purchaseInfoDescriptionClicked = true
                                }
                                else -> {}
                            }
                        }
                    }
                }).build().apply {
                    // Without LinkMovementMethod, the link spans would not receive taps.
                    textView.movementMethod = LinkMovementMethod.getInstance()
                    // Finally set markdown to the TextView
                    setMarkdown(textView, descriptionText)
                    // Add a style span over each link of the Markdown text
                    val spans = (textView.text as Spannable)
                    // For each link span, a second span is added over the same range, and its
                    // updateDrawState turns underlining off in the paint. The links stay tappable
                    // but are drawn without underline.
                    for (span in spans.getSpans(0, spans.length, URLSpan::class.java)) {
                        spans.setSpan(
                            object : UnderlineSpan() {
                                override fun updateDrawState(ds: TextPaint) {
                                    ds.isUnderlineText = false
                                }
                            },
                            spans.getSpanStart(span),
                            spans.getSpanEnd(span),
                            0
                        )
                    }
                }
        }
    }

    /**
     * Binds text and background resources to the purchase button.
     */
    private fun bindPurchaseButton(product: Product) {
        // Button text priority: owned products show the received or bought text; otherwise reward
        // beats sold out, which beats the buy price. A sold-out reward therefore keeps the receive
        // text but gets the grey, disabled look.
        when {
            /** If product is purchased show correct text and background */
            product.isOwned -> {
                // Rewards show how much was received, using the price formatted with thousand
                // separators. Other owned products show a plain bought label.
                val buttonText = if (product.isReward) {
                    getString(
                        R.string.cs_received_tc,
                        product.price.formatWithThousandSeparator()
                    )
                } else {
                    getString(R.string.bought)
                }

                bindingCashStoreFront.btnPurchaseFront.text = buttonText
                bindingCashStoreFront.btnPurchaseFront.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.text_color_cash_store_60
                    )
                )
                bindingCashStoreFront.btnPurchaseFront.setBackgroundResource(R.drawable.bg_btn_cs_bought_corner_10dp)
                bindingCashStoreFront.btnPurchaseFront.isEnabled = false
            }
            else -> {
                bindingCashStoreFront.btnPurchaseFront.text = when {
                    product.isReward -> {
                        getString(
                            R.string.cs_receive_tc,
                            product.price.formatWithThousandSeparator()
                        )
                    }
                    product.isSoldOut -> {
                        resources.getString(R.string.sold_out)
                    }
                    else -> {
                        getString(
                            R.string.cs_buy,
                            product.price.formatWithThousandSeparator()
                        )
                    }
                }

                when {
                    // Sold-out products get the same muted colour, background and disabled state
                    // as owned ones.
                    product.isSoldOut -> {
                        bindingCashStoreFront.btnPurchaseFront.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.text_color_cash_store_60
                            )
                        )
                        bindingCashStoreFront.btnPurchaseFront.setBackgroundResource(R.drawable.bg_btn_cs_bought_corner_10dp)
                        bindingCashStoreFront.btnPurchaseFront.isEnabled = false
                    }
                    else -> {
                        bindingCashStoreFront.btnPurchaseFront.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.neutral_100
                            )
                        )
                        bindingCashStoreFront.btnPurchaseFront.let { buttonFront ->
                            buttonFront.drawableState
                            // Products with a poll start disabled. The purchaseEnabled observer in
                            // onViewCreated can switch the button on later, and it also overrides
                            // the enabled state set here whenever it emits.
                            buttonFront.isEnabled = (product.poll == null)
                        }
                    }
                }
            }
        }

        // Every tap goes to the view model, which decides through its events whether an address,
        // consent, quiz or membership step comes first. Owned products are then hidden, which
        // overrides the visibility set in bindFront.
        bindingCashStoreFront.btnPurchaseFront.setOnClickListener {
            viewModel.purchase()
        }

        /** Hide the purchase button for owned products */
        bindingCashStoreFront.btnPurchaseFront.visibility =
            if (product.isOwned) View.GONE else View.VISIBLE
    }

    /**
     * Clear the image views with no drawable.
     */
    private fun clearAllImageViews() {
        // Run before each rebind because the cover and poll images are loaded only when a URL
        // exists. Without this, images from the previous product would stay visible.
        bindingCashStoreFront.companyLogoFront.setImageDrawable(null)
        bindingCashStoreFront.coverImage.setImageDrawable(null)
        bindingCashStorePollFront.firstImage.setImageDrawable(null)
        bindingCashStorePollFront.secondImage.setImageDrawable(null)
        bindingCashStoreBack.companyLogoBack.setImageDrawable(null)
    }

    /**
     * Only the first two options are shown, and any further ones are ignored. pollResultVisible
     * means the poll was already answered: the options become unclickable and their percentage
     * bars and texts are shown.
     */
    private fun setupPoll(poll: Product.Poll, pollResultVisible: Boolean) {
        bindingCashStorePollFront.question.text = poll.question

        (poll.options).also { options ->
            val firstOption = options.getOrNull(0)
            val secondOption = options.getOrNull(1)

            // isClickable alone does not remove a click listener set by an earlier bind.
            bindingCashStorePollFront.optionFirst.isClickable = !pollResultVisible
            bindingCashStorePollFront.optionSecond.isClickable = !pollResultVisible

            bindingCashStorePollFront.firstTitle.text = firstOption?.title
            bindingCashStorePollFront.secondTitle.text = secondOption?.title

            // Both options are reset before the listeners below are attached. The checked state is
            // then restored at the end of each option block.
            bindingCashStorePollFront.optionFirst.isChecked = false
            bindingCashStorePollFront.optionSecond.isChecked = false

            // When an option is missing, its title is set to null and none of its image, result or
            // listener views are touched.
            if (firstOption != null) {
                firstOption.imageUrl?.let { displayImage(it.toString(), bindingCashStorePollFront.firstImage) }
                    ?: bindingCashStorePollFront.firstImage.setImageDrawable(null)

                // Results appear only when answered. The progress bar value comes from
                // resultPercent converted to Int.
                val resultVisibility = if (pollResultVisible) View.VISIBLE else View.GONE
                if (pollResultVisible) {
                    bindingCashStorePollFront.firstResultPercent.progress = firstOption.resultPercent.toInt()
                    bindingCashStorePollFront.firstResultText.text = "${firstOption.resultPercent}%"
                }
                bindingCashStorePollFront.firstResultText.visibility = resultVisibility
                bindingCashStorePollFront.firstResultPercent.visibility = resultVisibility
                // A share of 50 or more centres the percentage text, so 72 is centred while 30
                // sits at the bottom centre.
                bindingCashStorePollFront.firstResultText.gravity =
                    if (firstOption.resultPercent >= 50) {
                        Gravity.CENTER
                    } else {
                        Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                    }

                if (!pollResultVisible) {
                    // Tapping toggles this option and unchecks the other. This behaves like a
                    // radio pair that can also be fully cleared.
                    bindingCashStorePollFront.optionFirst.setOnClickListener {
                        bindingCashStorePollFront.optionFirst.isChecked = !bindingCashStorePollFront.optionFirst.isChecked
                        if (bindingCashStorePollFront.optionSecond.isChecked)
                            bindingCashStorePollFront.optionSecond.isChecked = false
                    }
                }

                // Checking reports this option's id. Unchecking clears the id only when the other
                // option is also unchecked. When switching from first to second, the second
                // becomes checked first and reports its id, so the first one's uncheck does not
                // reset it to null.
                bindingCashStorePollFront.optionFirst.setOnCheckedChangeListener(object : CheckableRelativeLayout.OnCheckedChangeListener {
                    override fun onCheckedChange(isChecked: Boolean) {
                        if (!isChecked && !bindingCashStorePollFront.optionSecond.isChecked)
                            viewModel.setPollOptionId(null)
                        if (isChecked)
                            viewModel.setPollOptionId(firstOption.id)
                    }
                })

                // The listener is attached before this line, so restoring a selected answered
                // option also reports its id to the view model.
                bindingCashStorePollFront.optionFirst.isChecked = (pollResultVisible && firstOption.isSelected)
            }

            // Mirrors the first option with its own views, and the listeners point at each other.
            if (secondOption != null) {
                secondOption.imageUrl?.let { displayImage(it.toString(), bindingCashStorePollFront.secondImage) }
                    ?: bindingCashStorePollFront.secondImage.setImageDrawable(null)

                val resultVisibility = if (pollResultVisible) View.VISIBLE else View.GONE
                if (pollResultVisible) {
                    bindingCashStorePollFront.secondResultPercent.progress = secondOption.resultPercent.toInt()
                    bindingCashStorePollFront.secondResultText.text = "${secondOption.resultPercent}%"
                }
                bindingCashStorePollFront.secondResultText.visibility = resultVisibility
                bindingCashStorePollFront.secondResultPercent.visibility = resultVisibility
                bindingCashStorePollFront.secondResultText.gravity =
                    if (secondOption.resultPercent >= 50) {
                        Gravity.CENTER
                    } else {
                        Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                    }

                if (!pollResultVisible) {
                    bindingCashStorePollFront.optionSecond.setOnClickListener {
                        bindingCashStorePollFront.optionSecond.isChecked = !bindingCashStorePollFront.optionSecond.isChecked
                        if (bindingCashStorePollFront.optionFirst.isChecked)
                            bindingCashStorePollFront.optionFirst.isChecked = false
                    }
                }

                bindingCashStorePollFront.optionSecond.setOnCheckedChangeListener(object : CheckableRelativeLayout.OnCheckedChangeListener {
                    override fun onCheckedChange(isChecked: Boolean) {
                        if (!isChecked && !bindingCashStorePollFront.optionFirst.isChecked)
                            viewModel.setPollOptionId(null)
                        if (isChecked)
                            viewModel.setPollOptionId(secondOption.id)
                    }
                })

                bindingCashStorePollFront.optionSecond.isChecked = (pollResultVisible && secondOption.isSelected)
            }
        }

    }

    /**
     * The play icon's visibility is the result of the let expression: VISIBLE when the product has
     * a cover video and GONE otherwise. The video branch also prepares the media source and
     * listeners.
     */
    private fun bindPlayer(product: Product) {
        // The source is built here but not prepared. Preparing happens only in initPlayer, after
        // the play icon is tapped.
        bindingCashStoreFront.icPlayVideo.visibility = product.coverVideoUri?.let { videoUri ->
            mediaSource = ProgressiveMediaSource
                .Factory(DefaultDataSource.Factory(requireContext()))
                .createMediaSource(MediaItem.fromUri(videoUri))

            // The inline player has no controls. Touching it hands playback over to the activity
            // instead.
            bindingCashStoreFront.player.useController = false
            bindingCashStoreFront.player.controllerAutoShow = false
            bindingCashStoreFront.icPlayVideo.visibility = View.VISIBLE
            hasPlayButton = true

            // On ACTION_DOWN, the current position (null if no player is running) and the product
            // go to the activity view model, and the inline player is then released. Returning
            // true consumes every touch, so a tap on the video never reaches the flip listeners.
            bindingCashStoreFront.player.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    activityViewModel.requestVideoPlayback(
                        exoPlayer?.currentPosition,
                        product
                    )
                    releasePlayer()
                }
                true
            }

            // The first tap starts inline playback and swaps the icon for the player view.
            bindingCashStoreFront.icPlayVideo.setOnClickListener {
                initPlayer()
                bindingCashStoreFront.icPlayVideo.visibility = View.GONE
                bindingCashStoreFront.player.visibility = View.VISIBLE
            }

            View.VISIBLE
        } ?: View.GONE
    }

    /**
     * Public, and also called after a purchase with the updated product. Images, title,
     * description, buttons, poll, purchase button, member badge and video are re-rendered from
     * scratch each time.
     */
    fun bindFront(product: Product) {
        displayImage(product.company.logoUri.toString(), bindingCashStoreFront.companyLogoFront)
        bindingCashStoreFront.companyNameFront.text = product.company.name
        bindingCashStoreFront.productTypeLabelFront.text =
            getProductTypeLabelText(product, true)

        product.coverImageUri?.let { imageUri ->
            displayImage(imageUri.toString(), bindingCashStoreFront.coverImage)
        }

        bindingCashStoreFront.productTitle.apply {
            // The title is hidden when it is null, empty or the literal text "null".
            if (product.title.notNullOrEmpty() && product.title!= "null") {
                text = product.title
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }


        // Clicks on the description go to onClick, which skips one flip after a link tap.
        bindingCashStoreFront.productDescription.apply {
            product.description?.let {
                showDescriptionAsMarkdown(bindingCashStoreFront.productDescription, it)
                visibility = View.VISIBLE
            } ?: run {
                visibility = View.GONE
            }
            setOnClickListener(this@StorePagerItemFragment)
        }

        // The flip button and the purchase button swap on ownership: only owned products get the
        // flip button.
        bindingCashStoreFront.btnFlipFront.apply {
            if (product.isOwned) {
                bindingCashStoreFront.btnPurchaseFront.visibility = View.GONE
                visibility = View.VISIBLE
            } else {
                bindingCashStoreFront.btnPurchaseFront.visibility = View.VISIBLE
                visibility = View.GONE
            }
            setOnClickListener(flipOnClickListener)
        }


        // Taps on the content area flip the card like the card sides do.
        bindingCashStoreFront.contentLayoutFront.setOnClickListener(flipOnClickListener)

        /**
         * A bit of a complex set of rules for hiding/displaying poll ui
         * It is possible to show a poll ui with either poll result or not on a page,
         * depending on if user has purchased/responded to a poll or not
         */
        bindingCashStoreFront.layoutPollFront.root.apply {
            // An answered poll from the purchase wins and shows results. Otherwise the product's
            // own poll shows as selectable. Without either, the poll is hidden. The cover is
            // hidden whenever a poll is shown.
            visibility = product.purchase?.poll?.let { poll ->
                bindingCashStoreFront.coverLayout.visibility = View.GONE
                setupPoll(poll, true)
                View.VISIBLE
            } ?: run {
                product.poll?.let { poll ->
                    bindingCashStoreFront.coverLayout.visibility = View.GONE
                    setupPoll(poll, false)
                    View.VISIBLE
                } ?: View.GONE.also {
                    bindingCashStoreFront.coverLayout.visibility = View.VISIBLE
                }
            }
        }

        // Runs after the poll setup. This button's enabled state depends on whether the product
        // has a poll.
        bindPurchaseButton(product)
        bindingCashStoreFront.tiseMemberBadgeFront.visibility =
            if (product.isMembersOnly) View.VISIBLE else View.GONE

        bindPlayer(product)
        // Over-scrolling past the content collapses the activity's bottom sheet.
        bindingCashStoreFront.scrollViewFront.setOverScrollListener {
            activityViewModel.collapseBottomSheet()
        }
        bindingCashStoreFront.scrollableContentFront.setOnClickListener(flipOnClickListener)
    }

    /**
     * Fills the back side from the product's purchase data. Every purchase field is optional, so
     * views without data keep whatever visibility they already have.
     */
    private fun bindBack(product: Product) {
        displayImage(product.company.logoUri.toString(), bindingCashStoreBack.companyLogoBack)
        bindingCashStoreBack.companyNameBack.text = product.company.name

        bindingCashStoreBack.productTypeLabelBack.text =
            getProductTypeLabelText(product, false)

        // A caption that is empty or the literal text "null" is cleared from the view.
        product.purchase?.let { purchase ->
            bindingCashStoreBack.purchasedInfoCaption.text =
                if (purchase.purchasedInfoCaption.notNullOrEmpty() && purchase.purchasedInfoCaption!= "null") {
                    purchase.purchasedInfoCaption
                } else {
                    null
                }

            // Uses the same markdown and link-flag handling as the front description.
            showDescriptionAsMarkdown(
                bindingCashStoreBack.purchasedInfoDescription,
                purchase.purchasedInfoDescription
            )

            // If we have purchase info URI let's show button for that
            purchase.purchasedInfoUri?.let {
                // The URI text is compared with "null" so that a URI parsed from that literal gets
                // no button.
                val purchaseInfoUrl = it.toString()
                if (purchaseInfoUrl!= "null") {
                    bindingCashStoreBack.btnPurchasedInfoUrlLabel.visibility = View.VISIBLE
                    bindingCashStoreBack.btnPurchasedInfoUrlLabel.text =
                        product.purchase?.purchasedInfoUrlLabel
                    bindingCashStoreBack.btnPurchasedInfoUrlLabel.setOnClickListener {
                        activityViewModel.openUrl(Uri.parse(purchaseInfoUrl))
                        activityViewModel.trackMixpanelEvent(
                            "Clicked More Info Link on Coupon",
                            product
                        )
                    }
                }
            }

            // A non-empty code shows the code with a copy button. Only when the code is null or
            // empty does the instance URL become a link button.
            purchase.productInstance?.let { productInstance ->
                if (!productInstance.code.isNullOrEmpty()) {
                    bindingCashStoreBack.copyableCode.text = productInstance.code
                    bindingCashStoreBack.btnCopy.setOnClickListener {
                        productInstance.code?.let {
                            // Copies through the fragment's context with a fixed clip label and a
                            // confirmation string.
                            context.copyToClipboard(
                                it,
                                "Code",
                                getString(R.string.copied_code)
                            )
                        }
                    }
                    bindingCashStoreBack.copyableCode.visibility = View.VISIBLE
                    bindingCashStoreBack.btnCopy.visibility = View.VISIBLE
                } else {
                    // Lets show button with url we received
                    productInstance.url?.let {
                        val purchaseInfoUrl = it.toString()
                        bindingCashStoreBack.btnProductInstanceLabel.text =
                            product.purchase?.productInstance?.label
                        bindingCashStoreBack.btnProductInstanceLabel.visibility = View.VISIBLE
                        bindingCashStoreBack.btnProductInstanceLabel.setOnClickListener {
                            activityViewModel.openUrl(Uri.parse(purchaseInfoUrl))
                            activityViewModel.trackMixpanelEvent(
                                "Clicked Use Link on Coupon",
                                product
                            )
                        }
                    }
                }
            }
        }

        // The hour and minute are zero-padded by hand, but the day and month are not, so day 5,
        // month 3, hour 9 and minute 7 print as "5.3.<year> - 09:07".
        product.competition?.let { competition ->
            competition.drawTime?.let { drawTime ->
                val hourOfDay: String = if (drawTime.hourOfDay().get() < 10) {
                    "0" + drawTime.hourOfDay().get()
                } else {
                    drawTime.hourOfDay().get().toString()
                }
                val minuteOfHour: String = if (drawTime.minuteOfHour().get() < 10) {
                    "0" + drawTime.minuteOfHour().get()
                } else {
                    drawTime.minuteOfHour().get().toString()
                }
                // No locale is given, so %d uses the default locale's digits.
                val date = String.format(
                    "%d.%d.%d - %s:%s", drawTime.dayOfMonth().get(),
                    drawTime.monthOfYear().get(), drawTime.year().get(), hourOfDay, minuteOfHour
                )
                bindingCashStoreBack.competitionDrawCountdown.visibility = View.VISIBLE
                bindingCashStoreBack.competitionDrawCountdown.text = date
                bindingCashStoreBack.competitionDrawLabel.visibility = View.VISIBLE
            }
        }


        // Almost every back-side area flips the card back. Share goes through onClick instead.
        bindingCashStoreBack.btnFlipBack.setOnClickListener(flipOnClickListener)
        bindingCashStoreBack.contentLayoutBack.setOnClickListener(flipOnClickListener)
        bindingCashStoreBack.purchasedInfoDescription.setOnClickListener(flipOnClickListener)
        bindingCashStoreBack.scrollableContentBack.setOnClickListener(flipOnClickListener)
        bindingCashStoreBack.btnShare.setOnClickListener(this@StorePagerItemFragment)
        bindingCashStoreBack.scrollViewBack.setOverScrollListener {
            activityViewModel.collapseBottomSheet()
        }
    }

    /**
     * An owned product opens on its back side without animation, because the back is raised and
     * the alphas swapped, unless flipCard is false. Images are cleared before both sides are
     * rebound.
     */
    private fun bind(product: Product, flipCard: Boolean = true) {
        this.storeProduct = product
        // This only sets the flipped state. A product that is not owned does not reset a card that
        // was already flipped.
        if (product.isOwned && flipCard) {
            binding.frameLayout.bringChildToFront(binding.backSide)
            binding.backSide.alpha = 1f
            binding.frontSide.alpha = 0f
            cardFlipped = true
        }

        clearAllImageViews()

        bindFront(product)
        bindBack(product)
    }

    /**
     * Reads the id first: on recreation only the id is present, because the parcel is swapped for
     * it below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.getString(ARG_PRODUCT_ID)?.let { productId ->
            viewModel.setProductId(productId)
        }

        // The parcelled product goes to the view model once, then is removed from the arguments
        // and replaced by its id string. Saved arguments then carry only the id.
        arguments?.takeIf {
            it.containsKey(ARG_PRODUCT)
        }?.let { args ->
            val product = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The class-typed getParcelable exists only from API 33.
                args.getParcelable(ARG_PRODUCT, Product::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable(ARG_PRODUCT) as? Product
            }
            product?.let {
                viewModel.setProduct(product)
                args.remove(ARG_PRODUCT)
                args.putString(ARG_PRODUCT_ID, product.id.toString())
            }
        }
    }

    /**
     * Public so that other code can flip the page. Flipping is refused when the view model forbids
     * it or a flip is already running.
     */
    fun flipCard() {
        if (!viewModel.canCardBeFlipped()) return

        if (isAnimationRunning) return

        isAnimationRunning = true

        if (cardFlipped) {
            // Both directions put only the front side on a hardware layer. The end listeners
            // remove it after the animation.
            binding.frontSide.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            playFrontAnim.start()
        } else {
            binding.frontSide.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            playBackAnim.start()
        }

        // Toggled when the flip starts, so cardFlipped already describes the side that will be
        // showing once the animation ends.
        cardFlipped = !cardFlipped
    }

    /**
     * One shared listener for all the flip targets.
     */
    private val flipOnClickListener = View.OnClickListener {
        flipCard()
    }

    private fun initAnimations() {
        // The camera distance is scaled by screen density so that the 3D rotation's perspective
        // looks the same on every density.
        val scale = requireActivity().resources.displayMetrics.density
        binding.frontSide.cameraDistance = 8000 * scale
        binding.backSide.cameraDistance = 8000 * scale

        // load the animations from the xml files
        val playBackAnimSet =
            AnimatorInflater.loadAnimator(context, R.animator.card_flip_right_out) as AnimatorSet
        // Each animator can target only one view, so the loaded sets are cloned to drive both
        // sides.
        val playBackAnimSetForBackSide = playBackAnimSet.clone()
        val playFrontAnimSet =
            AnimatorInflater.loadAnimator(context, R.animator.card_flip_right_in) as AnimatorSet
        val playFrontAnimSetForBackSide = playFrontAnimSet.clone()


        // Assign target views to the animations
        playBackAnimSet.setTarget(binding.frontSide)
        playBackAnimSetForBackSide.setTarget(binding.backSide)
        playFrontAnimSet.setTarget(binding.frontSide)
        playFrontAnimSetForBackSide.setTarget(binding.backSide)

        // play back side animation
        playBackAnim.playTogether(playBackAnimSet, playFrontAnimSetForBackSide)
        // playBackAnim turns the front out while turning the back in. At the end the back is
        // raised above the front, and the lock is released on the next frame.
        playBackAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.root.bringChildToFront(binding.backSide)
                binding.root.post {
                    binding.frontSide.setLayerType(View.LAYER_TYPE_NONE, null)
                    isAnimationRunning = false
                }
            }
        })

        // play front side animation
        playFrontAnim.playTogether(playFrontAnimSet, playBackAnimSetForBackSide)
        // The reverse flip: the front turns in and the back turns out, and the front is then
        // raised.
        playFrontAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.root.bringChildToFront(binding.frontSide)
                binding.root.post {
                    binding.frontSide.setLayerType(View.LAYER_TYPE_NONE, null)
                    isAnimationRunning = false
                }
            }
        })
    }

    /**
     * The nested bindings must be created here before anything else in this method, because the
     * observers and initAnimations use them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindingCashStoreBack = ListItemCashStoreFullScreenBackBinding.bind(binding.vCashStoreBackParent.root)
        bindingCashStoreFront = ListItemCashStoreFullScreenFrontBinding.bind(binding.vCashStoreFrontParent.root)
        bindingCashStorePollFront =  LayoutCashStorePollFrontBinding.bind(bindingCashStoreFront.layoutPollFront.root)

        // Must run after the views exist, because the animators target binding's sides.
        initAnimations()

        // While a purchase is running, the spinner replaces the button text, which is blanked. The
        // text comes back only when the purchase button is bound again.
        viewModel.showPurchaseProgress.observe(viewLifecycleOwner) { inProgress ->
            bindingCashStoreFront.productPurchaseProgressFront.visibility =
                if (inProgress == true) {
                    bindingCashStoreFront.btnPurchaseFront.text = ""
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }

        // Each event maps to one UI step. Their results come back through the launchers or the
        // consent dialog, which call purchase again.
        viewModel.event.observe(viewLifecycleOwner) { event ->
            when (event) {
                // The picker is opened without preset values, and its result arrives in
                // resultPickAddressLauncher.
                StorePagerItemViewModel.Event.PromptTiseAddressEvent -> {
                    resultPickAddressLauncher.launch(ContractPickAddress.PickRequest(null, null))
                }
                is StorePagerItemViewModel.Event.ShowError -> {
                    context?.let {
                        showErrorMessage(
                            event.uiText.asString(it) ?: getString(
                                R.string.something_went_wrong
                            )
                        )
                    }
                }
                StorePagerItemViewModel.Event.ShowStorePurchaseConsentEvent -> {
                    showConsentDialog()
                }
                StorePagerItemViewModel.Event.StartMembershipPurchaseEvent -> {
                    activityViewModel.startMembershipPurchase()
                }
                StorePagerItemViewModel.Event.StartQuizEvent -> {
                    startQuiz()
                }
            }
        }

        // Overrides the enabled state set in bindPurchaseButton whenever it emits.
        viewModel.purchaseEnabled.observe(viewLifecycleOwner) {
            bindingCashStoreFront.btnPurchaseFront.isEnabled = it
        }

        // The pair holds the product and, after a purchase, its purchased version. Emissions with
        // no first product are ignored.
        viewModel.product.observe(viewLifecycleOwner) { (first, second) ->
            first ?: return@observe

            // With no purchase result, a full bind runs, which may open owned products on the
            // back.
            if (second == null) {
                this.storeProduct = first
                bind(first)
            } else {
                // After a purchase, the back is bound right away and the front 100 ms later, tied
                // to the lifecycle. The following flip then shows the back with the new purchase
                // data.
                this.storeProduct = second
                bindBack(second)
                delayOnLifecycle(100L) {
                    bindFront(second)
                    flipCard()
                }

                // The purchase is reported to the activity, and the tracking events fire once per
                // purchase emission.
                activityViewModel.onPurchaseComplete(first, second)
                activityViewModel.trackMixpanelEvent("Bought Coupon", second)
                activityViewModel.trackEventOnAppsFlyer(
                    "cash_store_purchased_coupon",
                    second
                )
            }
        }

        // Taps on either whole side flip the card.
        binding.frontSide.setOnClickListener(flipOnClickListener)
        binding.backSide.setOnClickListener(flipOnClickListener)
    }

    /**
     * Handle click listeners
     */
    override fun onClick(view: View) {
        when (view.id) {
            // Shares a product page URL built from the product id through the share dialog, in the
            // child fragment manager. Does nothing before a product is bound.
            R.id.btn_share -> {
                this@StorePagerItemFragment.storeProduct?.let {
                    activityViewModel.trackMixpanelEvent("Clicked Share on Coupon", it)
                    val url = "https://store.example/cashstore/products/${it.id}"
                    val shareableContent =
                        ShareableContent.Builder()
                            .withUrl(url)
                            .withContent(it)
                            .withTitle(getString(R.string.title_share_cs_offer))
                            .withText(getString(R.string.body_share_cs_offer, url))
                            .build()

                    ShareDialogFragment.newInstance(shareableContent).show(
                        childFragmentManager,
                        "ShareDialogFragment"
                    )
                }
            }
            // A click that directly follows a link tap only clears the flag. Any other click flips
            // the card.
            R.id.product_description -> {
                if (descriptionLinkClicked) {
                    descriptionLinkClicked = false
                } else {
                    flipCard()
                }
            }
            R.id.purchased_info_description -> {
                if (purchaseInfoDescriptionClicked) {
                    purchaseInfoDescriptionClicked = false
                } else {
                    flipCard()
                }
            }
        }
    }

    /**
     * Loads nothing when GlideWrapper.with returns null. AT_MOST downsampling keeps the decoded
     * image no larger than the target size, and a cross-fade replaces the previous drawable.
     */
    private fun displayImage(
        url: String,
        imageView: ImageView,
    ) {
        GlideWrapper.with(this)
            ?.load(url)
            ?.downsample(DownsampleStrategy.AT_MOST)
            ?.transition(DrawableTransitionOptions.withCrossFade())
            ?.into(imageView)
    }

    companion object {
        /**
         * The key under which the quiz result intent carries its answers, read by
         * resultQuizLauncher.
         */
        const val EXTRA_QUIZ_ANSWERS = "_quiz_answers"

        private const val ARG_PRODUCT = "_product"
        /**
         * onCreate writes this id back into the arguments in place of the parcelled product.
         */
        private const val ARG_PRODUCT_ID = "_product_id"

        /**
         * Only the product is put in the arguments. onCreate moves it into the view model and
         * stores its id.
         */
        fun newInstance(storeProduct: Product) = StorePagerItemFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_PRODUCT, storeProduct)
            }
        }
    }
}
