/*
 * Backs a list of sections. It holds the section data, flips an advert's like state and sends it
 * to UpdateAdLikeManager. The manager reports results back through onAdLikeUpdated, but only
 * between onResume and onPause, since those calls register and unregister the observer. Results
 * turn into reward messages, stored points and analytics events. Translation toggles either fetch
 * a caption from AdvertRepository or reuse a cached one, and both paths report to the screen
 * through the one-shot event stream. Call setFromPage before any like so that "Previous page"
 * carries a value in the analytics.
 */
package com.solveren.tise.components.sectionslist.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.commons.putList
import com.solveren.tise.components.AppsFlyerEventTracker
import com.solveren.tise.components.MixpanelTracker
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.managers.advert.UpdateAdLikeManager
import com.solveren.tise.domain.managers.advert.UpdateAdLikeObserver
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.domain.model.cards.Section
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.MinimalUser
import com.solveren.tise.domain.model.common.Reward
import com.solveren.tise.domain.repo.AdvertRepository
import com.solveren.tise.utils.SingleLiveEvent
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.ISODateTimeFormat
import org.json.JSONObject
import java.util.Locale
import javax.inject.Inject

class SectionsListViewModel @Inject constructor(
    private val updateAdLikeManager: UpdateAdLikeManager,
    private val mixpanelTracker: MixpanelTracker,
    private val appsFlyerEventTracker: AppsFlyerEventTracker,
    private val userPrefHelper: UserPrefHelper,
    private val advertRepository: AdvertRepository
) : ViewModel(), UpdateAdLikeObserver{

    /**
     * Read once on first use, so a later change in UserPrefHelper is not seen here; it falls back
     * to an empty string when no user id is stored.
     */
    private val userId: String by lazy { userPrefHelper.userId ?: "" }
    var sectionsData: List<Section>? = null
    private var fromPage: String? = null

    /**
     * Private backing property for one-off events sent to the observing screen,
     * exposed only as [LiveData] through [event].
     */
    private val _event: SingleLiveEvent<Event> by lazy {
        SingleLiveEvent()
    }

    val event: LiveData<Event>
        get() {
            return _event
        }

    fun setFromPage(fromPage: String?) {
        this.fromPage = fromPage
    }

    /**
     * Only acts when sectionsData really is an ArrayList; a null or read-only list is left
     * unchanged.
     */
    fun removeTipsSection() {
        (sectionsData as? ArrayList<Section>)?.removeAll { it.type == "tip" }
    }

    /**
     * Changes the advert in place before the server answers and returns the same instance. For
     * example, likeCount 4 with liked false becomes 5 with liked true, and the current user is
     * added as a liker. The reverse removes that user's like and drops the count back to 4.
     */
    fun toggleLike(ad: Advert): Advert {
        if (ad.liked) {
            // Remove the current user's like
            val iterator = ad.likes.iterator()
            while (iterator.hasNext()) {
                if (TextUtils.equals(iterator.next().user.id, userId)) {
                    iterator.remove()
                    // Stops after the first match, so only one like per toggle is removed.
                    break
                }
            }
        }
        else {
            val username = userPrefHelper.username ?: ""
            val profilePictureUrl = userPrefHelper.profilePicture ?: ""
            val minimalUser = MinimalUser(userId, "", username, profilePictureUrl, userPrefHelper.decorations, null)
            ad.addLiker(minimalUser)
        }
        ad.liked = !ad.liked
        val delta = 1
        ad.likeCount += if (ad.liked) delta else -delta
        this.updateAdLikeManager.toggleLike(ad)
        return ad
    }

    /**
     * Whether a like or an unlike is tracked depends on ad.liked on the advert passed back, not on
     * the local state. A reward with empty text still saves its points.
     */
    override fun onAdLikeUpdated(ad: Advert, reward: Reward?) {
        reward?.text.notNullOrEmpty{
            _event.value = Event.RewardMessage(it)
        }

        reward?.points?.let {
            userPrefHelper.saveRewardPoints(it)
        }

        if (ad.liked) {
            trackTiseLikeEvent(ad)
        } else {
            trackTiseUnlikeEvent(ad)
        }
    }

    /**
     * Every emission of the flow is handled. On success the translation is shown only if the
     * caption is non-empty; an error clears the cached caption. Any other state changes nothing
     * and sends no event.
     */
    private fun getAdvertTranslations(ad: Advert) {
        viewModelScope.launch {
            advertRepository.getAdvertTranslations(ad.id).collect { advertTranslationsResult ->
                when (advertTranslationsResult) {
                    is CallState.Success -> {
                        with(advertTranslationsResult) {
                            ad.translatedCaption = data?.caption
                            ad.isShowingAdvertTranslations = !data?.caption.isNullOrEmpty()
                        }
                        _event.value = Event.UpdateAdvertTranslations(ad)
                    }
                    is CallState.Error -> {
                        ad.isShowingAdvertTranslations = false
                        ad.translatedCaption = null
                        _event.value = Event.UpdateAdvertTranslations(ad)
                    }
                    else -> {}
                }
            }
        }
    }

    fun onTranslateToggled(ad: Advert) {
        // Tracks the state before the toggle, so turning a translation on is logged as "Clicked
        // Translate".
        trackTranslateEvent(ad, ad.isShowingAdvertTranslations)
        when {
            // Three cases. If nothing is shown and nothing is cached, the caption is fetched. If
            // nothing is shown but a caption is cached, it is shown without a request. If a
            // translation is showing, it is hidden and the cached caption is kept for next time.
            !ad.isShowingAdvertTranslations && ad.translatedCaption.isNullOrEmpty() -> {
                getAdvertTranslations(ad)
            }
            !ad.isShowingAdvertTranslations -> {
                ad.isShowingAdvertTranslations = true
                _event.value = Event.UpdateAdvertTranslations(ad)
            }
            else -> {
                ad.isShowingAdvertTranslations = false
                _event.value = Event.UpdateAdvertTranslations(ad)
            }
        }
    }

    private fun trackTranslateEvent(ad: Advert, isShowingTranslation: Boolean){
        val props = JSONObject()
            .put("Ad ID", ad.id)
            .put("Country Code", ad.countryCode)
            .put("Device Language", Locale.getDefault().language)

        val clickEventName = when{
            isShowingTranslation -> "Clicked Show Original"
            else -> "Clicked Translate"
        }
        mixpanelTracker.trackEvent(clickEventName, props)
    }

    private fun trackTiseLikeEvent(ad: Advert) {
        // Likes whose price is at or above this threshold are sent to neither tracker. For
        // example, a price of 4999999 is tracked, but 5000000 is not.
        val isUnderLimit = ad.price < 5000000

        if(!isUnderLimit) return

        val props = getMixpanelAdProps(ad).put("Previous page", fromPage)
        mixpanelTracker.trackEvent("Liked Advert", props)
        appsFlyerEventTracker.trackLikedTise(ad.id,  ad.category, ad.countryCode)
    }

    /**
     * Unlikes have no price limit and are not sent to AppsFlyer.
     */
    private fun trackTiseUnlikeEvent(ad: Advert) {
        val props = getMixpanelAdProps(ad)
        mixpanelTracker.trackEvent("Unliked Advert", props)
    }

    /**
     * Colors and materials are sent as lists of ids, and a null list becomes an empty one. The
     * creation time is written as an ISO date-time in UTC.
     */
    private fun getMixpanelAdProps(ad: Advert): JSONObject{
        val props = JSONObject()
        props.put("Liker", ad.user.username)
        props.put("Liked by", userPrefHelper.username)
        props.put("Liker ID", ad.userId)
        props.put("Liked by ID", userId)
        props.put("Ad ID", ad.id)
        props.put("Ad name", ad.title)
        props.put("Caption", ad.caption)
        putList(props, "Color", ad.colors?.map { c -> c.id } ?: listOf())
        props.put("Size", ad.productSize)
        props.put("Brand", ad.brand?.name ?: ad.customBrandName)
        props.put("Price", ad.priceInMainUnit)
        props.put("Currency", ad.currency)
        props.put("Category", ad.category)
        props.put("Likes count", ad.likeCount)
        props.put("Created", ISODateTimeFormat.dateTime().print(DateTime(ad.dateInMillis).toDateTime(
            DateTimeZone.UTC)))
        props.put("Country code", ad.countryCode)
        props.put("Image count", ad.imageSetCount)
        props.put("Sold", ad.sold)
        props.put("Previous page", fromPage)
        props.put("Condition", ad.condition)
        props.put("Show Approximate Address", ad.location.isApproximate())
        putList(props, "Material", ad.materials?.map { c -> c.id } ?: listOf())

        //Set analytics tracking metadata
        ad.trackingMetadata?.map { (key, value) -> props.put(key, value)}

        return props
    }

    /**
     * While paused, like results are not delivered to this ViewModel, so no reward message or
     * tracking happens for them.
     */
    fun onPause(){
        this.updateAdLikeManager.unregisterObserver(this)
    }

    fun onResume(){
        this.updateAdLikeManager.registerObserver(this)
    }

    /**
     * One-shot messages for the screen, delivered through event.
     */
    sealed class Event {
        data class RewardMessage(val message: String): Event()
        data class UpdateAdvertTranslations(val advert: Advert): Event()
    }
}
