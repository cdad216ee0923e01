/*
 * Binds one advert into a feed row: a horizontal, page-snapping carousel of images and videos, a
 * likes bar of clickable liker names, a caption with username, hashtag and in-app link spans, feed
 * buttons, delivery options, a last-edited label and a translate toggle. Subclasses bind the
 * header through bindHeader, and bindBody fills everything else and stores the advert that later
 * calls read. update re-renders only the parts named by payloads, without a full rebind. Taps are
 * passed to Callbacks together with this row's bindingAdapterPosition. The carousel page is
 * written back into the Advert, so a rebound row reopens on the same page.
 */
package com.solveren.tise.adapters.delegates.advert

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.R
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.adapters.delegates.feed.FeedImageAdapterDelegate
import com.solveren.tise.adapters.delegates.feed.FeedImageWithOverlayAdapterDelegate
import com.solveren.tise.adapters.delegates.feed.FeedVideoAdapterDelegate
import com.solveren.tise.commons.getDateWithServerTimeStamp
import com.solveren.tise.commons.isTiseUrl
import com.solveren.tise.commons.money.MoneyFormatter
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.commons.toUri
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.helpers.dateformat.DateFormatter
import com.solveren.tise.domain.managers.overlay.AdOverlayDataManagerV2
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.domain.model.ad.DeliveryOptions
import com.solveren.tise.domain.model.ad.FeedMedia
import com.solveren.tise.domain.model.ad.FeedMediaWithOverlay
import com.solveren.tise.domain.model.ad.toAdvertCharacteristics
import com.solveren.tise.domain.model.common.MinimalUser
import com.solveren.tise.feed.view.AdFeedButtonView
import com.solveren.tise.feed.view.AdvertCharacteristicsGridLayout
import com.solveren.tise.kotlinext.delayOnLifecycle
import com.solveren.tise.kotlinext.pop
import com.solveren.tise.kotlinext.setExpandableText
import com.solveren.tise.utils.ExoPlayerReferenceTracker
import com.solveren.tise.utils.TouchUtils
import com.solveren.tise.widgets.AnimationListenerAdapter
import com.solveren.tise.widgets.TisePagerSnapHelper

import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.TimeZone
import java.util.regex.Pattern

import kotlinx.coroutines.Job

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

import timber.log.Timber

/**
 * Abstract feed row holder. The nested gallery uses a RecycledViewPool that the caller shares, so
 * galleries in different rows can reuse each other's media holders.
 */
abstract class FeedItemViewHolder(
  val context: Context, itemView: View,
  val callbacks: Callbacks,
  exoPlayerReferenceTracker: ExoPlayerReferenceTracker,
  private val moneyFormatter: MoneyFormatter,
  private val dateFormatter: DateFormatter,
  private val userPrefHelper: UserPrefHelper,
  adOverlayDataManagerV2: AdOverlayDataManagerV2,
  galleryRecycledViewPool: RecyclerView.RecycledViewPool
) : RecyclerView.ViewHolder(itemView), View.OnClickListener, TisePagerSnapHelper.PageChangedListener {
  
  /**
   * Set by bindBody and update. setupCaption and the translate branch of onClick read it, so they
   * need one bind first; onPageChanged checks that it is initialized.
   */
  private lateinit var ad: Advert
  /**
   * The pending job that hides the bounce overlay. It is cancelled before each new like toggle, so
   * a job left from an earlier tap cannot hide a newer animation early.
   */
  private var heartAnimJob: Job? = null
  
  /**
   * Every adapterPosition argument is this row's bindingAdapterPosition in the feed. Index
   * arguments refer to positions inside the row's gallery.
   */
  interface Callbacks {
    fun onClickImage(imageView: ImageView, imageIndex: Int, adapterPosition: Int)
    fun onClickVideo(imageIndex: Int, adapterPosition: Int, playbackPosition: Long?)
    /**
     * Returns the advert after the like toggle, or null. A null result skips all heart icon and
     * animation changes in onClick.
     */
    fun onToggleLike(adapterPosition: Int): Advert?
    fun onUpdateAdInCustomLists(adapterPosition: Int)
    fun onToggleFollowBtn(checked: Boolean, adapterPosition: Int)
    fun onClickLocation(view: View, adapterPosition: Int)
    fun onClickUrl(view: View, fullUrl: String)
    fun onClickHashTag(view: View, adapterPosition: Int, tag: String)
    fun onClickUsername(view: View, adapterPosition: Int)
    fun onClickBrand(adapterPosition: Int)
    fun onShareDirect(adapterPosition: Int)
    fun onViewLikesList(view: View, adapterPosition: Int)
    fun onViewLiker(view: View, tiseLiker: MinimalUser)
    fun onClickOptions(view: ImageView, adapterPosition: Int)
    /**
     * Has an empty default body, so implementers that show no feed buttons need not override it.
     */
    fun onClickFeedButton(view: View, adapterPosition: Int, btnPosition: Int) {}
    fun onTranslateToggle(adapterPosition: Int)
  }

  /**
   * The lazy adapter and delegate manager are first used in init: the delegates are added there
   * before the adapter is attached to the gallery.
   */
  private val adapter: AnyListAdapter by lazy { AnyListAdapter(delegatesManager) }
  private val delegatesManager: AdapterDelegatesManager<List<Any>> by lazy {
    AdapterDelegatesManager<List<Any>>()
  }
  
  private val translatingText: CharSequence by lazy { context.getText(R.string.advert_view__text__translating) }
  private val translateText: CharSequence by lazy { context.getText(R.string.advert_view__button__translate) }
  /**
   * Builds "<see original> <translated by>" and greys only the second part. The span starts at
   * seeOriginal.length + 1, which skips the joining space. For a 12-character first part the grey
   * span runs from 13 to the end.
   */
  private val seeOriginalTextSpannable: SpannableString by lazy {
    val seeOriginal = context.getText(R.string.advert_view__button__translate_original)
    val translatedBy = context.getText(R.string.advert_view__text__translated_by)
    val spannable = SpannableString("$seeOriginal $translatedBy")
    spannable.setSpan(
      ForegroundColorSpan(ContextCompat.getColor(context, R.color.neutral_40)),
      seeOriginal.length + 1, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
    spannable
  }
  
  /**
   * Used only to leave the current user out of the likers shown in updateLikesBar. It falls back
   * to an empty value when no user id is stored.
   */
  private val userId: String by lazy { userPrefHelper.userId ?: "" }
  /**
   * Each view is looked up once, on first access. init reaches several of them during
   * construction.
   */
  private val heart: ImageView by lazy { itemView.findViewById(R.id.btn_heart) }
  private val heartFilled: ImageView by lazy { itemView.findViewById(R.id.heart_filled) }
  private val addToList: ImageView by lazy { itemView.findViewById(R.id.btn_add_to_list) }
  private val imageGallery: RecyclerView by lazy { itemView.findViewById(R.id.image_gallery) }
  private val pagerIndicator: ScrollingPagerIndicator by lazy { itemView.findViewById(R.id.pager_indicator) }
  private val likes: TextView by lazy { itemView.findViewById(R.id.likes) }
  private val caption: TextView by lazy { itemView.findViewById(R.id.caption) }
  private val adPropertiesLayout: AdvertCharacteristicsGridLayout by lazy { itemView.findViewById(R.id.ad_properties) }
  private val lastEdited: TextView by lazy { itemView.findViewById(R.id.last_edited) }
  private val textDeliveryOptions: TextView by lazy { itemView.findViewById(R.id.text_delivery_options) }
  private val shippingText: TextView by lazy { itemView.findViewById(R.id.text_shipping) }
  private val shippingViewFlipper: ViewFlipper by lazy { itemView.findViewById(R.id.view_flipper_shipping) }
  private val shippingIconPlaceholder: ImageView by lazy { itemView.findViewById(R.id.img_shipping_placeholder) }
  private val meetText: TextView by lazy { itemView.findViewById(R.id.text_meet) }
  private val meetIconPlaceholder: ImageView by lazy { itemView.findViewById(R.id.img_meet_placeholder) }
  private val textTranslate: TextView by lazy { itemView.findViewById(R.id.text_translate) }
  private val feedButtonsRight: LinearLayout by lazy { itemView.findViewById(R.id.layout_feed_buttons_right) }
  private val feedButtonsLeft: LinearLayout by lazy { itemView.findViewById(R.id.layout_feed_buttons_left) }
  private val advertFieldClickListener by lazy { AdvertFieldClickListener(this) }

  /**
   * Subclasses bind the header views here. onClick already dispatches the options, username,
   * avatar, subtitle and share ids, so header views can use this holder as their click listener.
   */
  abstract fun bindHeader(ad: Advert)

  /**
   * Wires up the row once per holder, not once per bind: click listeners, the three gallery
   * delegates, and the gallery's layout, snapping and indicator.
   */
  init {
   
    heart.setOnClickListener(this)
    
    addToList.setOnClickListener(this)
    
    // INITIALIZE VIEW HOLDERS
    delegatesManager.addDelegate(
    FeedImageWithOverlayAdapterDelegate(
        adOverlayDataManagerV2, moneyFormatter,
        object : FeedImageAdapterDelegate.Callbacks {
          override fun onClickImage(imageView: ImageView, imageIndex: Int) {
            callbacks.onClickImage(imageView, imageIndex, bindingAdapterPosition)
          }

          // A double tap goes through heart.performClick, so it takes the same onClick path as a
          // heart tap, including the NO_POSITION check and the animation.
          override fun onDoubleTapImage(imageView: ImageView, imageIndex: Int) {
            heart.performClick()
          }

        }
      )
    )
    delegatesManager.addDelegate(
      FeedImageAdapterDelegate(
        object : FeedImageAdapterDelegate.Callbacks {
          override fun onClickImage(imageView: ImageView, imageIndex: Int) {
            callbacks.onClickImage(imageView, imageIndex, bindingAdapterPosition)
          }

          override fun onDoubleTapImage(imageView: ImageView, imageIndex: Int) {
            heart.performClick()
          }

        }
      )
    )
    delegatesManager.addDelegate(
      FeedVideoAdapterDelegate(object : FeedVideoViewHolder.Callback {
        // The delegate's adapterPosition is the index inside the gallery, so it becomes the
        // imageIndex argument. bindingAdapterPosition identifies the feed row.
        override fun onClickVideo(adapterPosition: Int, playbackPosition: Long?) {
          this@FeedItemViewHolder.callbacks.onClickVideo(
            adapterPosition,
            bindingAdapterPosition,
            playbackPosition,
          )
        }
      },
        exoPlayerReferenceTracker)
    )
    
    // SETUP GALLERY
    imageGallery.setHasFixedSize(true)
    // Keeps two off-screen gallery pages bound, so nearby pages can come back without a rebind.
    imageGallery.setItemViewCacheSize(2)
    imageGallery.setRecycledViewPool(galleryRecycledViewPool)
    TouchUtils.disableHorizontalSwipeOnParent(imageGallery, true)
    imageGallery.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    imageGallery.adapter = adapter
    // Snapping makes the gallery move one media item per page, and each settled page is reported
    // to onPageChanged.
    val pagerSnapHelper = TisePagerSnapHelper()
    pagerSnapHelper.attachToRecyclerView(imageGallery)
    pagerSnapHelper.setPageChangedListener(this)
    // The dots follow the gallery's scroll. Their drawables are chosen per item in bindBody.
    pagerIndicator.attachToRecyclerView(imageGallery)
    
    // SETUP ADVERT PROPS
    adPropertiesLayout.setAdvertFieldClickListener(advertFieldClickListener)
    
    // textTranslate is handled in onClick, which can show the translating text and disable clicks
    // until setTranslateText runs again.
    textTranslate.setOnClickListener(this)
  
  }

  /**
   * The payload strings are compared in update to apply partial refreshes.
   */
  companion object {
    /**
     * Limits how many liker slots buildLikerNameSpan fills.
     */
    const val MAX_SHOW_LIKER = 3
    const val PAYLOAD_ADD_TO_LIST = "_add_to_list"
    const val PAYLOAD_UPDATE_ADVERT_TRANSLATIONS = "_update_advert_translations"
    
    /**
     * Takes an existing button view from the pool for its side, or creates one. A reused view is
     * removed and added again, so the children end up in the same order as ad.buttons. A position
     * other than "left" is placed in the right container; a value that is neither "left" nor
     * "right" always gets a new view there.
     */
    private fun getAdFeedButton( buttonsLeftListFilter: MutableList<View>, buttonsRightListFilter: MutableList<View>, holder: FeedItemViewHolder, position: String): AdFeedButtonView {
      val button = if (position == "left" && buttonsLeftListFilter.isNotEmpty()) {
        val b = buttonsLeftListFilter.pop() as AdFeedButtonView
        holder.feedButtonsLeft.removeView(b)
        b
      } else if (position == "right" && buttonsRightListFilter.isNotEmpty()) {
        val b = buttonsRightListFilter.pop() as AdFeedButtonView
        holder.feedButtonsRight.removeView(b)
        b
      } else {
        AdFeedButtonView(holder.context)
      }
      if (position == "left") holder.feedButtonsLeft.addView(button)
      else holder.feedButtonsRight.addView(button)
      return button
    }
  }
  
  /**
   * The pattern needs whitespace or the start of the text, then one or more '#', then letters,
   * digits, '_', '-' or æ, ø, å. group(0) includes the leading whitespace and hashes. For "Nice
   * #vintage" the match is " #vintage" at 4..13, and that whole string is passed to
   * onClickHashTag.
   */
  private fun buildHashtagSpan(spannableString: SpannableString): SpannableString {
    val matcher =
      Pattern.compile("(?:\\s|\\A)[#]+([A-Za-z0-9_øæå-]+)").matcher(spannableString.toString())
    while (matcher.find()) {
      val hashtag = matcher.group(0) ?: ""
      spannableString.setSpan(object : ClickableSpan() {
        override fun onClick(view: View) {
          callbacks.onClickHashTag(view, bindingAdapterPosition, hashtag)
        }
        
        override fun updateDrawState(ds: TextPaint) {
          super.updateDrawState(ds)
          // Hashtags are drawn in the primary text colour with no underline, so they read like
          // normal text but can be tapped.
          ds.isUnderlineText = false
          ds.color = ContextCompat.getColor(context, R.color.text_color_primary)
        }
      }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannableString
  }
  
  /**
   * Linkify first marks all web URLs. Each URL that passes isTiseUrl gets a ClickableSpan that
   * routes to onClickUrl, and every URLSpan is then removed, so other URLs show as plain text. The
   * new span is set before removeSpan, because it copies the URLSpan's start, end and flags while
   * that span is still attached.
   */
  private fun buildUrlSpan(spannableString: SpannableString): SpannableString {
    // extract urls from plain text
    Linkify.addLinks(spannableString, Linkify.WEB_URLS)
    // find all url spans
    val spans = spannableString.getSpans(0, spannableString.length, URLSpan::class.java)
    // tise urls get a clickable span, all url spans are removed.
    spans.forEach { span ->
      val url = span.url

      if (url.toUri(HashMap()).isTiseUrl) spannableString.setSpan(
        object : ClickableSpan() {
          override fun onClick(view: View) {
            callbacks.onClickUrl(view, url)
          }

          override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = true
            ds.color = ContextCompat.getColor(context, R.color.accent)
          }
        },
        spannableString.getSpanStart(span),
        spannableString.getSpanEnd(span),
        spannableString.getSpanFlags(span))

      spannableString.removeSpan(span)
    }
    return spannableString
  }
  
  /**
   * Makes the leading username (0 until username.length) open the user's profile, then adds
   * hashtag spans and then in-app link spans to the same SpannableString.
   */
  private fun buildCaptionText(spannable: SpannableString, username: String): SpannableString {
    // set caption span
    spannable.setSpan(object : ClickableSpan() {
      override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = ContextCompat.getColor(context, R.color.neutral_20)
        ds.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
      }
      
      override fun onClick(view: View) {
        callbacks.onClickUsername(view, bindingAdapterPosition)
      }
    }, 0, username.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    
    // set caption hashtag and urls
    return spannable.let {
      buildUrlSpan(buildHashtagSpan(it))
    }
  }
  
  /**
   * Shows "username caption". Whether the caption is expanded is stored on ad, so a collapsed or
   * expanded caption keeps its state across rebinds and translation payloads. When collapsed,
   * setExpandableText gets the "see more" label, 3, a builder that applies the same spans, and a
   * callback that records the expansion.
   */
  private fun setupCaption(captionText: String?, username: String, view: TextView) {
    if (captionText.isNullOrEmpty()) {
      view.text = null
      view.visibility = View.GONE
    } else {
      val newText = "$username $captionText"
      
      if (ad.isCaptionExpanded) {
        view.text = buildCaptionText(spannable = SpannableString(newText), username = username)
        
      } else view.setExpandableText(newText,
        context.getString(R.string.see_more),
        3,
        { buildCaptionText(it, username) },
        { ad.isCaptionExpanded = true })
      
      view.visibility = View.VISIBLE
      // Without LinkMovementMethod the ClickableSpans in the caption would not receive taps.
      view.movementMethod = LinkMovementMethod.getInstance()
    }
  }
  
  /**
   * The AdFeedButtonView children already in each container act as reuse pools. Each entry of
   * ad.buttons takes one view from the pool for its side. Views still left in a pool afterwards
   * are removed. Children that are not AdFeedButtonView are never touched. The click index i is
   * the button's index in ad.buttons.
   */
  private fun setButtonVisuals(ad: Advert) {
    val buttonsRightListFilter = feedButtonsRight.children.filter { it is AdFeedButtonView }
      .toMutableList()
    
    val buttonsLeftListFilter = feedButtonsLeft.children.filter { it is AdFeedButtonView }
      .toMutableList()
    
    ad.buttons.forEachIndexed { i, it ->
      val adFeedButton = getAdFeedButton( buttonsLeftListFilter, buttonsRightListFilter, this, it.position )
      adFeedButton.setData(it)
      adFeedButton.setOnClickListener { view -> callbacks.onClickFeedButton(view, bindingAdapterPosition, i) }
    }
    
    while (buttonsLeftListFilter.isNotEmpty())
      feedButtonsLeft.removeView(buttonsLeftListFilter.pop())
    
    while (buttonsRightListFilter.isNotEmpty())
      feedButtonsRight.removeView(buttonsRightListFilter.pop())
  }
  
  private fun setLikerSpan(
    likerNameSpanBuilder: SpannableStringBuilder,
    start: Int,
    end: Int,
    onClickName: (view: View) -> Unit,
  ) {
    // Each liker name or the "others" phrase gets its own span covering start until end, so a tap
    // on it runs only that span's action.
    likerNameSpanBuilder.setSpan(object : ClickableSpan() {
      override fun onClick(view: View) {
        onClickName(view)
      }

      override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = ContextCompat.getColor(context, R.color.text_color_primary)
      }
    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
  }
  
  /**
   * Appends names after "liked by". When likesCount > MAX_SHOW_LIKER, othersCount = likesCount - 1
   * and fetchUntil = 2; otherwise fetchUntil = min(likers, 3). The fetchUntil-th slot is preceded
   * by "and" and ends the loop. Example, likesCount 5 with likers [a, b, ...]: "liked by a and 4
   * others". Example, likesCount 3 with [a, b, c]: "liked by a, b and c". With a single liker,
   * fetchUntil is 1, so no "and" is added: "liked by a".
   */
  private fun buildLikerNameSpan(tiseLikers: List<MinimalUser>, likesCount: Int): SpannableString {
    val likedByString = context.getString(R.string.liked_by)
    var currentPos = 0
    val nameSpan = SpannableStringBuilder(likedByString)
    var currentLength = likedByString.length
    
    // with more than MAX_SHOW_LIKER likes, the last shown slot becomes "N others".
    val othersCount = if (likesCount > MAX_SHOW_LIKER) {
      (likesCount - 1).coerceAtLeast(0)
    } else {
      0
    }
    
    // number of slots to fill; the last slot is prefixed with "and".
    val fetchUntil = if (othersCount > 0) {
      MAX_SHOW_LIKER - 1
    } else tiseLikers.size.coerceAtMost(MAX_SHOW_LIKER)
    
    for (index in 0 until tiseLikers.size) {
      // A comma goes before every name after the first, except the final "and" slot.
      if (0 < index && index + 1 != fetchUntil) {
        nameSpan.append(',')
        currentLength += 1
      }
      
      nameSpan.append(' ')
      // currentPos is where this slot's text starts, one past the space just appended.
      // currentLength tracks the end of the text built so far.
      currentPos = currentLength + 1
      val user = tiseLikers[index]
      val username = user.username
      
      if (index + 1 != fetchUntil) {
        nameSpan.append(username)
        currentLength = currentPos + username.length
        setLikerSpan(nameSpan,
          currentPos,
          currentLength,
          onClickName = { view -> callbacks.onViewLiker(view, user) })
        continue
      }
      
      // suffix and
      if (fetchUntil > 1) {
        val andString = context.getString(R.string.and)
        nameSpan.append(andString)
        nameSpan.append(' ')
        currentPos += andString.length + 1
      }
      
      if (othersCount > 0) {
        val othersCountString = othersCount.toString()
        nameSpan.append(othersCountString)
        nameSpan.append(' ')
        
        val othersText = context.getString(R.string.others)
        nameSpan.append(othersText)
        
        // The span covers the count, a space and the "others" text, and opens the full likes list
        // instead of a single profile.
        setLikerSpan(nameSpan,
          currentPos,
          currentPos + othersCountString.length + 1 + othersText.length,
          onClickName = { callbacks.onViewLikesList(it, bindingAdapterPosition) })
      } else {
        nameSpan.append(username)
        setLikerSpan(nameSpan,
          currentPos,
          currentPos + username.length,
          onClickName = { view ->
            callbacks.onViewLiker(view, user)
          })
      }
      // Likers past the last slot are ignored.
      break
    }
    
    return SpannableString(nameSpan)
  }
  
  /**
   * Update likes bar with top 3 likers excluding the user.
   */
  private fun updateLikesBar(ad: Advert, view: TextView) {
    
    val buildBar = ad.likeCount == 0 || (ad.likeCount == 1 && ad.liked)
    
    if (buildBar) {
      view.text = ""
      view.visibility = View.GONE
      return
    }
    
    view.visibility = View.VISIBLE
    
    // likersWithoutUser
    val tiseLikers = arrayListOf<MinimalUser>()
    ad.likes.forEach {
      // skip the current user
      if (userId != it.user.id) tiseLikers += it.user
    }
    
    view.text = buildLikerNameSpan(tiseLikers = tiseLikers, likesCount = ad.likeCount)
    view.movementMethod = LinkMovementMethod.getInstance()
  }
  
  /**
   * Because holders are reused, everything is first hidden and the flipper is cleared. Sold
   * adverts show no delivery options. Shipping is shown when its summary passes notNullOrEmpty;
   * meet-up is shown when its summary is non-empty.
   */
  private fun setDeliveryOptionsVisuals(ad: Advert) {
    // hide everything, then make visible if they have values.
    resetDeliveryOptions()
    if (ad.sold) return
    ad.deliveryOptions.shipping?.let { shipping ->
      shipping.summary.notNullOrEmpty { shippingSummary ->
        textDeliveryOptions.visibility = View.VISIBLE
        shippingText.visibility = View.VISIBLE
        shippingText.text = shippingSummary
        
        shipping.shippingTypes?.let { sp ->
          if (sp.isNotEmpty()) shippingViewFlipper.visibility = View.VISIBLE
          // An image view is created for each shipping type, but it is added to the flipper and
          // loaded through Coil only when that type has an icon.
          sp.forEach {
            val imgView = (AppCompatImageView(context))
            it.icon?.let { icon ->
              shippingViewFlipper.addView(imgView)
              Coil.imageLoader(imgView.context).enqueue(
                ImageRequest.Builder(imgView.context).data(icon.default).target(imgView).build()
              )
            }
          }
        }

        // The placeholder shows when no type had an icon. Flipping starts only with two or more
        // icons; one icon just stays in place.
        if (shippingViewFlipper.childCount == 0) shippingIconPlaceholder.visibility = View.VISIBLE
        else if (shippingViewFlipper.childCount > 1) startShippingProvidersAnimation()
      }
    }
    ad.deliveryOptions.meet?.let { meet ->
      meet.summary?.let { meetSummary ->
        if (meetSummary.isEmpty()) return
        textDeliveryOptions.visibility = View.VISIBLE
        meetIconPlaceholder.visibility = View.VISIBLE
        meetText.visibility = View.VISIBLE
        meetText.text = meetSummary
      }
    }

  }
  
  private fun resetDeliveryOptions() {
    textDeliveryOptions.visibility = View.GONE
    shippingText.visibility = View.GONE
    shippingViewFlipper.visibility = View.GONE
    shippingIconPlaceholder.visibility = View.GONE
    meetIconPlaceholder.visibility = View.GONE
    meetText.visibility = View.GONE
    // Removes the icons added for the previous advert, so they do not build up across binds.
    shippingViewFlipper.removeAllViews()
    shippingViewFlipper.stopFlipping()
  }
  
  /**
   * Each icon fades in and out over 500 ms, and the flipper moves to the next icon every 3000 ms.
   */
  private fun startShippingProvidersAnimation() {
    shippingViewFlipper.inAnimation = AlphaAnimation(0f, 1f).apply {
      duration = 500
    }
    
    shippingViewFlipper.outAnimation = AlphaAnimation(1f, 0f).apply {
      duration = 500
    }
    
    shippingViewFlipper.flipInterval = 3000
    shippingViewFlipper.visibility = View.VISIBLE
    shippingViewFlipper.startFlipping()
  }
  
  /**
   * The timestamp comes from updatedAt when present, else from originalDateTimeInMillis. The label
   * is hidden when the placement has a reason or no timestamp is found. The time bucket is chosen
   * from ad.lastEditedAgoInSeconds, while absolute dates are formatted from the timestamp in a UTC
   * calendar.
   */
  private fun updateLastEdited(ad: Advert) {
    val millis =
      if (!ad.updatedAt.isNullOrEmpty()) ad.updatedAt?.getDateWithServerTimeStamp()?.time else ad.originalDateTimeInMillis
    
    this.lastEdited.apply {
      if (ad.placement?.reason.notNullOrEmpty() || millis == null) {
        text = null
        visibility = View.GONE
      } else {
        visibility = View.VISIBLE
        try {
          val dt = Calendar.getInstance(TimeZone.getTimeZone("Etc/UTC")).apply {
            timeInMillis = millis
          }
          
          val time = dt.time
          val oneSecond = 1L
          val minute = 60 * oneSecond
          val hour = 60 * minute
          val day = 24 * hour
          val week = 7 * day
          val year = 365 * day
          
          val timeDiffInSeconds = ad.lastEditedAgoInSeconds
          // The comparisons are strict. For 90000 seconds, 90000 > 86400, which gives "1 day". For
          // 7200 seconds the result is "2 hours". Exactly 3600 seconds is not > hour, so it falls
          // through to "60 minutes".
          text = when {
            timeDiffInSeconds > year -> context.getString(R.string.last_edited,
              dateFormatter.format(time, "d MMMM yyyy"))
            timeDiffInSeconds > week -> context.getString(R.string.last_edited,
              dateFormatter.format(time, "d MMMM"))
            timeDiffInSeconds > day -> context.getString(R.string.last_edited_relative,
              "${(timeDiffInSeconds / day).toInt().let { "$it ${if (it > 1) "days" else "day"}" }}")
            timeDiffInSeconds > hour -> context.getString(R.string.last_edited_relative,
              "${(timeDiffInSeconds / hour).toInt().let { "$it ${if (it > 1) "hours" else "hour"}" }}")
            timeDiffInSeconds > minute -> context.getString(R.string.last_edited_relative,
              "${(timeDiffInSeconds / minute).toInt()
                .let { "$it ${if (it > 1) "minutes" else "minute"}" }}")
            else -> context.getString(R.string.last_edited_relative, "less than a minute")
          }
        } catch (e: NumberFormatException) {
          visibility = View.GONE
        }
      }
    }
  }
  
  /**
   * Scrolls to the page and seeks the video there. The seek happens only if a video holder at that
   * position is already attached; otherwise the safe cast yields null and nothing is sought.
   */
  fun setCurrentPositionInGallery(position: Int, videoPlaybackPosition: Long?) {
    imageGallery.scrollToPosition(position)
    (imageGallery.findViewHolderForAdapterPosition(position) as? FeedVideoAdapterDelegate.VideoViewHolder)
      ?.seekTo(videoPlaybackPosition)
  }
  
  /**
   * This method and the two below act on the first completely visible gallery item. If that item
   * is not a video holder, or no item is fully visible, they do nothing.
   */
  fun initVideoPlayer() {
    val position = (imageGallery.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
    (imageGallery.findViewHolderForAdapterPosition(position) as? FeedVideoAdapterDelegate.VideoViewHolder)
      ?.initExoPlayer()
  }
  
  fun releaseVideoPlayer() {
    val position = (imageGallery.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
    (imageGallery.findViewHolderForAdapterPosition(position) as? FeedVideoAdapterDelegate.VideoViewHolder)
      ?.releaseExoPlayer()
  }
  
  fun toggleVideoPlayback(play: Boolean) {
    val position = (imageGallery.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
    (imageGallery.findViewHolderForAdapterPosition(position) as? FeedVideoAdapterDelegate.VideoViewHolder)
      ?.togglePlayback(play)
  }
  
  /**
   * ad is stored first, because setupCaption and later taps read it. The rest of the row is then
   * rebuilt and the gallery items are replaced.
   */
  open fun bindBody(ad: Advert) {
    this.ad = ad
    setButtonVisuals(ad)
    updateLikesBar(ad, likes)
    adPropertiesLayout.setData(ad.toAdvertCharacteristics(moneyFormatter))
    updateLastEdited(ad)
    setDeliveryOptionsVisuals(ad)
    
    setupCaption(if (ad.isShowingAdvertTranslations) ad.translatedCaption else ad.caption,
      ad.user.username,
      caption)
    
    heart.setImageResource(if (ad.liked) R.drawable.ic_heart_filled_28 else R.drawable.ic_heart_28)
    updateListIcon(ad)
    
    val allMedia: ArrayList<Any> = arrayListOf()
    
    // gallery
    val hasVideo = ad.videoUri != null
    // Only the first media item can carry the video icon (when the ad has a video and is not
    // sold). It can also carry the overlay, when the ad has one and that image set has no video.
    ad.imageSetsWithoutOverlays.forEachIndexed { i, it ->
      val overlay = ad.imageOverlay
      val feedMedia = FeedMedia(imageSet = it,
        showSoldBadge = ad.sold,
        showVideoIcon = hasVideo && i==0 && !ad.sold)
      
      // add item with overlays
      if (i == 0 && overlay != null && it.video == null) {
        allMedia.add(FeedMediaWithOverlay(feedMedia = feedMedia,
          overlay = overlay,
          title = ad.title,
          spec1 = ad.spec1,
          priceInMoney = ad.priceInMoney))
      } else // add item without overlay
        allMedia.add(feedMedia)
    }
    
    adapter.overrideItems(allMedia)
    // Pages whose image set holds a video get the video indicator drawable; all other pages get
    // the circle.
    pagerIndicator.setDrawableCallback {
      ContextCompat.getDrawable(context,
        when (allMedia.getOrNull(it)) {
          is FeedMedia -> when {
            allMedia[it].let { media -> (media as FeedMedia).imageSet }?.video != null -> R.drawable.ic_pager_indicator_video_selector
            else -> R.drawable.ic_pager_indicator_circle_selector
          }
          else -> R.drawable.ic_pager_indicator_circle_selector
        })
    }
    // The saved page is clamped to the new media count. For example, a stored 4 with 3 items
    // becomes 2.
    ad.activeImagePositionInCarousel =
      ad.activeImagePositionInCarousel.coerceAtMost(allMedia.lastIndex)
    imageGallery.scrollToPosition(ad.activeImagePositionInCarousel)
    pagerIndicator.setCurrentPosition(ad.activeImagePositionInCarousel)
    setTranslateText(ad)
  }
  
  /**
   * The button shows only when there is an original caption and showTranslationButton is set. It
   * reads "see original" while the translation is shown, and "translate" otherwise. Clicks are
   * enabled again here because onClick may have turned them off while translating.
   */
  private fun setTranslateText(ad: Advert) {
    textTranslate.visibility = when {
      ad.caption.isNullOrEmpty() || !ad.showTranslationButton -> View.GONE
      else -> View.VISIBLE
    }
    
    textTranslate.text = when {
      textTranslate.visibility == View.VISIBLE -> {
        when {
          ad.isShowingAdvertTranslations -> seeOriginalTextSpannable
          else -> translateText
        }
      }
      else -> null
    }
    
    textTranslate.isClickable = true
  }

  
  /**
   * Applies partial refreshes. Payloads that match neither constant are ignored. A translation
   * payload keeps the stored caption expansion state, because setupCaption reads it from ad.
   */
  fun update(ad: Advert, payloads: List<Any>) {
    this.ad = ad
    payloads.forEach { payload ->
      when (payload) {
        PAYLOAD_ADD_TO_LIST -> updateListIcon(ad, true)
        PAYLOAD_UPDATE_ADVERT_TRANSLATIONS -> {
          setupCaption( if (ad.isShowingAdvertTranslations) ad.translatedCaption else ad.caption,
            ad.user.username,
            caption
          )
          setTranslateText(ad)
        }
      }
    }
  }
  
  /**
   * The snap helper can report a page before the first bind, so the write is guarded by
   * isInitialized.
   */
  override fun onPageChanged(position: Int) {
    Timber.d("Carousel Position Changed: $position")
    if (this::ad.isInitialized) ad.activeImagePositionInCarousel = position
  }
  
  override fun onClick(view: View) {
    // Drops taps that arrive while the row has no adapter position, for example during removal.
    if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
    when (view.id) {
      R.id.options -> callbacks.onClickOptions(view as ImageView, bindingAdapterPosition)
      R.id.username, R.id.avatar -> callbacks.onClickUsername(view, bindingAdapterPosition)
      R.id.subtitle -> callbacks.onClickLocation(view, bindingAdapterPosition)
      R.id.btn_heart -> {
        Timber.d("Heart clicked")
        callbacks.onToggleLike(bindingAdapterPosition)?.let { advert ->
          heartAnimJob?.cancel()

          // On a like, the overlay heart bounces and is hidden after the animation's duration; on
          // an unlike, it is hidden at once.
          if (advert.liked) {
            // bounce heart
            heartFilled.visibility = View.VISIBLE
            val anim = AnimationUtils.loadAnimation(context, R.anim.bouncy_heart)
            heartAnimJob = heartFilled.delayOnLifecycle(anim.duration) {
              heartFilled.clearAnimation()
              heartFilled.visibility = View.GONE
            }
            heartFilled.startAnimation(anim)
            heart.setImageResource(R.drawable.ic_heart_red_28_filled)
          } else {
            heart.setImageResource(R.drawable.ic_heart_28)
            heartFilled.visibility = View.GONE
          }
        }
      }
      R.id.btn_add_to_list -> {
        callbacks.onUpdateAdInCustomLists(bindingAdapterPosition)
      }
      R.id.btn_share_direct -> callbacks.onShareDirect(bindingAdapterPosition)
      R.id.text_translate -> {
        // The "translating" text and the disabled state are used only when turning translation on
        // and no translated caption exists yet. setTranslateText restores them on the next bind or
        // translation payload.
        if (!ad.isShowingAdvertTranslations) {
          if (ad.translatedCaption.isNullOrEmpty()) {
            textTranslate.text = translatingText
            textTranslate.isClickable = false
          }
        }
        callbacks.onTranslateToggle(bindingAdapterPosition)
      }
    }
  }

  /**
   * Membership is read from userPrefHelper on each call, so the icon follows the stored state, not
   * a field on the advert.
   */
  private fun isAdInCustomLists(adShortId: String): Boolean {
    return userPrefHelper.adShortIdsInCustomList.contains(adShortId)
  }
  
  /**
   * With animate, the icon fades out, switches on the fade-out's end based on list membership at
   * that moment, then fades back in. Without animate, the icon switches at once.
   */
  private fun updateListIcon(ad: Advert, animate: Boolean = false) {
    if (animate) {
      val fadeOutAnim = AnimationUtils.loadAnimation(context, android.R.anim.fade_out)
      val fadeInAnim = AnimationUtils.loadAnimation(context, android.R.anim.fade_in)

      fadeOutAnim.setAnimationListener(object : AnimationListenerAdapter() {
        override fun onAnimationEnd(animation: Animation) {
          addToList.setImageResource(
            if (isAdInCustomLists(ad.shortId)) R.drawable.ic_list_filled_28
            else R.drawable.ic_list_28
          )
          addToList.startAnimation(fadeInAnim)
        }
      })

      addToList.startAnimation(fadeOutAnim)

    } else {
      addToList.setImageResource(
        if (isAdInCustomLists(ad.shortId)) R.drawable.ic_list_filled_28
        else R.drawable.ic_list_28
      )
    }
  }
}
