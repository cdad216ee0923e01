/*
 * Shows a read-only preview of an advert being created or edited, inside a bottom sheet, and lets
 * the user submit it or close the preview. onCreate reads CreateEditAdData from the launching
 * intent, hands it to PreviewTiseViewModel, observes the view model's create event and wires the
 * buttons. initView then fills the avatar, username, media pager, caption and properties from that
 * data and the view model. The caption is styled with spans and, after layout, cut to four lines
 * with a see-more link. On success the created advert is returned under RESULT_ADVERT with
 * RESULT_OK.
 */
package com.solveren.tise.createedit.view

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.adapters.delegates.advert.FeedVideoViewHolder
import com.solveren.tise.adapters.delegates.feed.FeedImageAdapterDelegate
import com.solveren.tise.adapters.delegates.feed.FeedVideoAdapterDelegate
import com.solveren.tise.commons.ifNullThen
import com.solveren.tise.commons.isTiseUrl
import com.solveren.tise.commons.money.MoneyFormatter
import com.solveren.tise.commons.toUri
import com.solveren.tise.components.MixpanelTracker
import com.solveren.tise.create.view.model.CreateEditAdData
import com.solveren.tise.create.view.model.toAdvertCharacteristics
import com.solveren.tise.createedit.model.toFeedMediaItem
import com.solveren.tise.createedit.viewmodel.PreviewTiseViewModel
import com.solveren.tise.databinding.ActivityCreateEditPreviewTiseBinding
import com.solveren.tise.kotlinext.ExtensionUtils.showErrorMessageBar
import com.solveren.tise.utils.ExoPlayerReferenceTracker
import com.solveren.tise.utils.GlideWrapper
import com.solveren.tise.widgets.BottomSheetWrapper
import com.solveren.tise.widgets.CustomTypefaceSpan
import com.solveren.tise.widgets.TisePagerSnapHelper

import dagger.hilt.android.AndroidEntryPoint

import java.util.regex.Pattern

import javax.inject.Inject

import kotlin.math.max

@AndroidEntryPoint(BaseAppCompatActivity::class)
class CreateEditPreviewTiseActivity : Hilt_CreateEditPreviewTiseActivity() {

    /**
     * Assigned first thing in onCreate; every other method reads it, and lateinit throws if it is
     * touched earlier.
     */
    lateinit var binding: ActivityCreateEditPreviewTiseBinding

    @Inject
    lateinit var mixpanelTracker: MixpanelTracker

    @Inject
    lateinit var moneyFormatter: MoneyFormatter

    private val viewModel: PreviewTiseViewModel by viewModels()

    // Make adapter
    private val delegatesManager by lazy {
        // Starts with no delegates; setMediaItems adds the image and video delegates before any
        // items are handed to the adapter.
        AdapterDelegatesManager<List<Any>>()
    }
    /**
     * Shares the same delegatesManager, so delegates added later are still the ones used to bind
     * rows.
     */
    private val adapter: AnyListAdapter by lazy { AnyListAdapter(delegatesManager) }

    /**
     * Hiding the sheet triggers finish(), so every hideBottomSheet call below also ends the
     * activity.
     */
    private val bottomSheetWrapper by lazy {
        BottomSheetWrapper(
            object : BottomSheetWrapper.Callback() {
                override fun onHideBottomSheet() {
                    finish()
                }
            }
        )
    }

    /**
     * Nullable, so every load through it is skipped when the wrapper returns null.
     */
    private val glideRequestManager: RequestManager? by lazy { GlideWrapper.with(this) }

    /**
     * The same placeholder covers loading, load failure and a null URL.
     */
    private val imageOptionsAvatar: RequestOptions = RequestOptions()
        .placeholder(R.drawable.ic_avatar_placeholder)
        .error(R.drawable.ic_avatar_placeholder)
        .fallback(R.drawable.ic_avatar_placeholder)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCreateEditPreviewTiseBinding.inflate(layoutInflater)
        // The inflated layout is wrapped in the bottom sheet, and the sheet, not binding.root,
        // becomes the content view.
        val bottomSheet = bottomSheetWrapper.wrapInBottomSheet(this, binding.root, window.decorView.height)
        setContentView(bottomSheet)

        // Both a missing intent and missing or wrong-typed extra data end the activity without
        // showing anything.
        intent?.let { intent ->
            val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(EXTRA_CREATE_EDIT_DATA, CreateEditAdData::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>(EXTRA_CREATE_EDIT_DATA) as? CreateEditAdData
            }

            // setData must run before isFormValid and initView, since both read back from the view
            // model.
            if (data != null) {
                mixpanelTracker.trackCreateAdvertPreviewViewed("Create")
                viewModel.setData(data)

                // Message, data and loading are handled independently, so one resource can show an
                // error and still update the button state.
                viewModel.adCreateEvent.observe(this) { resource ->
                    resource.message?.let { message ->
                        showErrorMessageBar(
                            message,
                            container = findViewById<ViewGroup>(R.id.container)
                        )
                    }
                    // setResult comes before hiding the sheet, so the result is set before the
                    // hide callback calls finish().
                    resource.data?.let { advert ->
                        val resultIntent = Intent()
                        resultIntent.putExtra(RESULT_ADVERT, advert)
                        setResult(Activity.RESULT_OK, resultIntent)
                        bottomSheetWrapper.hideBottomSheet()
                    }
                    // Keeps the button disabled while a send is in progress, which blocks repeated
                    // sends.
                    binding.btnDone.isEnabled = !resource.loading
                }

                // Label and action are chosen once here; with an invalid form the button only
                // closes the preview instead of sending.
                if (viewModel.isFormValid()) {
                    binding.btnDone.text = getString(R.string.create_main__button__text)
                    binding.btnDone.setOnClickListener {
                        viewModel.onSendAdvert()
                    }
                } else {
                    binding.btnDone.text = getString(R.string.create_colors__button)
                    binding.btnDone.setOnClickListener {
                        bottomSheetWrapper.hideBottomSheet()
                    }
                }

                binding.btnCancel.setOnClickListener {
                    bottomSheetWrapper.hideBottomSheet()
                }

                binding.btnBack.setOnClickListener {
                    bottomSheetWrapper.hideBottomSheet()
                }

                initView(data)
            } else {
                finish()
            }
        } ?: finish()
    }

    private fun initView(data: CreateEditAdData) {
        // The whole chain is skipped when glideRequestManager is null.
        glideRequestManager?.load(viewModel.getProfilePictureUrl())
            ?.apply(imageOptionsAvatar)
            ?.into(binding.avatar.avatar)
        binding.avatar.setDecorations(viewModel.getDecorations())
        binding.username.text = viewModel.getUsername()

        setMediaItems(data)
        // A null description becomes empty, which hides the caption view.
        setCaption(data.description.orEmpty())
        binding.adProperties.setData(data.toAdvertCharacteristics(moneyFormatter))
        // Falls back to the location prompt text when any link in the address chain is null.
        binding.subtitle.text = data.locationShippingData?.selectedAddress?.address?.printableAddress.ifNullThen(
            getString(R.string.create_main__location__input)
        )
    }

    /**
     * Builds the caption as the username, a space, then the text, so the username always spans
     * offsets 0 until username.length.
     */
    private fun setCaption(captionText: String) {
        if (TextUtils.isEmpty(captionText)) {
            binding.caption.visibility = View.GONE
        } else {
            val username = viewModel.getUsername()
            val completeText = "$username $captionText"
            binding.caption.visibility = View.VISIBLE

            val captionSpannable = SpannableString(completeText)

            // Make username bold and clickable
            captionSpannable.setSpan(object : ClickableSpan() {
                // Styles only the username range: no underline, primary text colour, medium
                // weight.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = ContextCompat.getColor(this@CreateEditPreviewTiseActivity, R.color.text_color_primary)
                    ds.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                }

                override fun onClick(widget: View) {
                }
            }, 0, username.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            // Make Hashtags clickable
            val spannable = buildHashtagSpan(captionSpannable)

            // Make links clickable
            val urlSpannable = buildUrlSpan(spannable)
            // Shows the full styled caption first; its line count is only known after layout.
            binding.caption.text = urlSpannable
            binding.caption.movementMethod = LinkMovementMethod.getInstance()
            // Runs after the next layout pass so lineCount and layout are valid.
            binding.caption.post {
                // Only captions longer than four lines are shortened; line index 3 is the fourth
                // line.
                if (binding.caption.lineCount > 4) {
                    val seeMoreText = getString(R.string.see_more)
                    // End offset of the fourth line, clamped to the last index. For example, with
                    // 300 characters and a visible end of 140, lastCharShown is 140.
                    val lastCharShown = binding.caption.layout
                        .getLineVisibleEnd(3)
                        .coerceAtMost(completeText.length - 1)

                    // Keeps room for "..." plus " " plus the see-more label inside the four lines.
                    // For example, with lastCharShown 120 and an 8-character label, 108 characters
                    // stay, and the final text is 108 + 3 + 1 + 8 = 120. max(1, …) keeps at least
                    // one character when the label is longer than the visible text.
                    val readMoreText = completeText.substring(0, max(1, lastCharShown - seeMoreText.length - "...".length - " ".length))
                    val finalReadMoreText = "$readMoreText... $seeMoreText"

                    // A new SpannableString carries none of the earlier spans, so username
                    // styling, hashtags and links are applied again below.
                    val readMoreSpannable = SpannableString(finalReadMoreText)
                    // Makes the label bold; for a 120-character result with an 8-character label,
                    // the span covers 112 until 120.
                    readMoreSpannable.setSpan(
                        CustomTypefaceSpan("", Typeface.create("sans-serif-medium", Typeface.NORMAL)),
                        finalReadMoreText.length - seeMoreText.length,
                        finalReadMoreText.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    // Clamped because truncation can leave less text than the username when the
                    // label is longer than the visible text.
                    readMoreSpannable.setSpan(
                        CustomTypefaceSpan("", Typeface.create("sans-serif-medium", Typeface.NORMAL)),
                        0,
                        username.length.coerceAtMost(finalReadMoreText.length),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    // Makes the see-more label tappable, with no underline and the primary colour.
                    readMoreSpannable.setSpan(object : ClickableSpan() {
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = false
                            ds.color = ContextCompat.getColor(this@CreateEditPreviewTiseActivity, R.color.text_color_primary)
                        }

                        // Expands in place by lifting the line limit and ellipsizing and restoring
                        // urlSpannable, the full caption built earlier.
                        override fun onClick(widget: View) {
                            // Show entire caption
                            binding.caption.apply {
                                maxLines = Int.MAX_VALUE
                                ellipsize = null
                                text = urlSpannable
                            }
                        }
                    }, finalReadMoreText.length - seeMoreText.length, finalReadMoreText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                    // Hashtag and link spans are rebuilt on the shortened text, so tags and links
                    // cut off by truncation no longer match.
                    val readMoreUrlSpannable = buildUrlSpan(buildHashtagSpan(readMoreSpannable))
                    binding.caption.text = readMoreUrlSpannable
                    // LinkMovementMethod is what routes taps to the ClickableSpans.
                    binding.caption.movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }
    }

    /**
     * Mutates and returns the same object. The regex needs whitespace or text start, one or more
     * '#', then letters, digits, '_', '-' or lowercase æøå. The match includes the leading
     * whitespace: in "hi #sale now" the span covers " #sale", offsets 2 until 8.
     */
    private fun buildHashtagSpan(spannableString: SpannableString): SpannableString {
        val pattern = Pattern.compile("(?:\\s|\\A)[#]+([A-Za-z0-9_øæå-]+)")
        val matcher = pattern.matcher(spannableString.toString())
        while (matcher.find()) {
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
            spannableString.setSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = ContextCompat.getColor(this@CreateEditPreviewTiseActivity, R.color.accent)
                }

                override fun onClick(widget: View) {}
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return spannableString
    }

    /**
     * Linkify marks web URLs with URLSpans; each one is replaced by an accent, underlined
     * ClickableSpan if it is a Tise URL, and otherwise left as plain text.
     */
    private fun buildUrlSpan(spannableString: SpannableString): SpannableString {
        Linkify.addLinks(spannableString, Linkify.WEB_URLS)
        val urls = spannableString.getSpans(0, spannableString.length, URLSpan::class.java)
        for (url in urls) {
            val uri = url.url
            // The span's URL string is turned into a Uri with the project's toUri, and isTiseUrl
            // decides whether it stays a link.
            val isTiseUrl = uri.toUri(hashMapOf()).isTiseUrl()
            if (isTiseUrl) {
                // Start, end and flags are read from the URLSpan while it is still attached; after
                // removeSpan, getSpanStart and getSpanEnd return -1.
                spannableString.setSpan(object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = true
                        ds.color = ContextCompat.getColor(this@CreateEditPreviewTiseActivity, R.color.accent)
                    }

                    override fun onClick(widget: View) {
                    }
                }, spannableString.getSpanStart(url), spannableString.getSpanEnd(url), spannableString.getSpanFlags(url))
            }

            // Removed in both cases, so no plain URLSpan remains in the returned text.
            spannableString.removeSpan(url)
        }

        return spannableString
    }

    /**
     * Adds delegates on every call; it runs once per onCreate via initView.
     */
    private fun setMediaItems(data: CreateEditAdData) {
        delegatesManager.addDelegate(
            FeedImageAdapterDelegate(object : FeedImageAdapterDelegate.Callbacks {
                override fun onClickImage(imageView: ImageView, imageIndex: Int) {}
                override fun onDoubleTapImage(imageView: ImageView, imageIndex: Int) {}
            })
        )
        delegatesManager.addDelegate(
            FeedVideoAdapterDelegate(
                object : FeedVideoViewHolder.Callback {
                    override fun onClickVideo(adapterPosition: Int, playbackPosition: Long?) {}
                },
                ExoPlayerReferenceTracker(this)
            )
        )

        // Setup view pager
        binding.mediaItems.setHasFixedSize(true)
        // Horizontal and not reversed, so index 0 is the leftmost page.
        val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.mediaItems.layoutManager = layoutManager
        binding.mediaItems.adapter = adapter

        // Setup snap helper to provide paging functionality
        val snapHelper = TisePagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.mediaItems)

        // The mapped list is kept in a local that the indicator callback below reads by index.
        val mediaItems = data.mediaItems.map { it.toFeedMediaItem() }
        adapter.overrideItems(mediaItems)

        // Connect dotsindicator with RecyclerView
        binding.pagerIndicator.attachToRecyclerView(binding.mediaItems)
        // Picks the indicator drawable per page: the video selector when the item has a video, the
        // circle otherwise; getOrNull makes an out-of-range index fall back to the circle.
        binding.pagerIndicator.setDrawableCallback { index ->
            val item = mediaItems.getOrNull(index)
            ContextCompat.getDrawable(
                this,
                if (item?.imageSet?.video != null) {
                    R.drawable.ic_pager_indicator_video_selector
                } else {
                    R.drawable.ic_pager_indicator_circle_selector
                }
            )
        }

        // The placeholder is only ever made visible here and never hidden again in this class.
        if (mediaItems.isEmpty()) {
            binding.icPlaceholderNoMedia.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes playback of videos visible in the pager when the activity returns to the
        // foreground.
        toggleVideoPlaybacksInList(true)
    }

    override fun onPause() {
        // Playback is stopped before super.onPause so the players are paused while the activity is
        // still fully set up.
        toggleVideoPlaybacksInList(false)
        super.onPause()
    }

    /**
     * Walks the visible adapter positions and toggles only rows whose holder is a
     * FeedVideoViewHolder; image rows cast to null and are skipped. With no items both finders
     * return -1, so the range is just -1, which fails the indices check and nothing happens.
     */
    private fun toggleVideoPlaybacksInList(play: Boolean) {
        val layoutManager = binding.mediaItems.layoutManager as? LinearLayoutManager
        if (layoutManager != null) {
            val firstIndex = layoutManager.findFirstVisibleItemPosition()
            val lastIndex = layoutManager.findLastVisibleItemPosition()

            (firstIndex..lastIndex).forEach { index ->
                if (adapter.items?.indices?.contains(index) == true) {
                    // The lookup can return null for a position that is not laid out yet, and the
                    // safe call then skips it.
                    val vh = binding.mediaItems.findViewHolderForAdapterPosition(index) as? FeedVideoViewHolder
                    vh?.togglePlayback(play)
                }
            }
        }
    }

    companion object {
        /**
         * Result key for the created advert, set only after a successful send.
         */
        const val RESULT_ADVERT = "_advert"
        /**
         * Intent key the caller must fill with CreateEditAdData; without it the activity finishes
         * immediately.
         */
        const val EXTRA_CREATE_EDIT_DATA = "_create_edit_data"
    }
}
