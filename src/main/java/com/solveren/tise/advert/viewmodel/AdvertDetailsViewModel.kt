/*
 * Holds one advert for a details screen and publishes its title, loading flag, error text and
 * display sections as LiveData. An advert arrives either directly through setAd or by short id,
 * which starts a repository fetch whose results are routed back into setAd. The ad and adShortId
 * fields are shared state read later by the section builders, so they must be set before
 * getSections runs.
 */
package com.solveren.tise.advert.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solveren.tise.R
import com.solveren.tise.commons.StringResourceProvider
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.domain.model.cards.Content
import com.solveren.tise.domain.model.cards.Section
import com.solveren.tise.domain.model.cards.Style
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.repo.AdvertRepository
import com.solveren.tise.utils.SingleLiveEvent
import com.solveren.tise.utils.UrlUtils
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdvertDetailsViewModel @Inject constructor(
        private val advertRepository: AdvertRepository,
        private val mainDispatcher: CoroutineDispatcher,
        private val userPrefHelper: UserPrefHelper,
        private val stringResourceProvider: StringResourceProvider
) : ViewModel() {
    private val _isLoadingData by lazy { MutableLiveData<Boolean>() }
    private val _sections: SingleLiveEvent<List<Section>> by lazy { SingleLiveEvent<List<Section>>() }
    private val _title: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    private val _adError: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    val isLoadingData: LiveData<Boolean> get() = _isLoadingData
    val sections: LiveData<List<Section>> get() = _sections
    val title: LiveData<String> get() = _title
    val adError: LiveData<String> get() = _adError

    private var ad: Advert? = null
    private var adShortId: String = ""

    fun setAd(newAdvert: Advert) {
        ad = newAdvert
        adShortId = newAdvert.shortId
        _title.value = newAdvert.title
        // Passing false embeds the advert itself in the first section instead of leaving that
        // section empty.
        _sections.value = getSections(false)
    }

    fun setAdShortId(shortId: String) {
        // A null ad never matches, so the first call with any id always fetches; repeating the id
        // of the loaded advert skips the network call.
        if (ad?.shortId == shortId) return
        adShortId = shortId
        getAd(shortId)
    }

    private fun getAd(shortId: String) {
        viewModelScope.launch {
            advertRepository.getAdByShortId(shortId).collect {
                // MutableLiveData.value may only be set on the main thread, so each emitted state
                // is handled on the injected main dispatcher.
                withContext(mainDispatcher) {
                    when (it) {
                        is CallState.Success -> {
                            _isLoadingData.value = false
                            // A Success with null data only clears the loading flag, so the title
                            // and sections keep their previous values.
                            it.data?.let { advert -> setAd(advert) }
                        }
                        is CallState.LoadingFromNetwork -> {
                            _isLoadingData.value = true
                        }
                        is CallState.Error -> {
                            _isLoadingData.value = false
                            // Falls back to a generic localized message when the error carries no
                            // text of its own.
                            _adError.value = it.errorMessage ?: stringResourceProvider.getString(R.string.something_went_wrong)
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    // Not shown for the current user's own adverts.
    private fun getSimilarSoldSection(): Section? {
        val advert = ad ?: return null
        // Compares the advert owner with the stored user id.
        if (advert.userId == userPrefHelper.userId) return null

        val similarAdsUri = UrlUtils.getSimilarAdsUri(advert)
        val sectionContent = Content(
                url = similarAdsUri,
                adverts = arrayListOf(),
                params = hashMapOf(),
                source = "similar_ads"
        )
        return Section(
                title = stringResourceProvider.getString(R.string.similar_ads_section_title),
                type = "adverts",
                style = Style(preferred = "grid-2", fallback = "grid-2"),
                content = sectionContent
        )
    }

    private fun buildAdvertSection(isRefresh: Boolean): Section {
        // On refresh, or before any advert is known, the list is empty and the section carries
        // only its URL.
        val advertList = if (!isRefresh && ad != null) arrayListOf(ad!!) else ArrayList<Advert>()
        val advertContent = Content(
                url = Uri.parse(UrlUtils.hostOrigin("https://shop.example") + "/api/adverts/a/{advertShortId}".replace("{advertShortId}", adShortId)),
                adverts = advertList,
                params = hashMapOf(),
                source = "advert_view"
        )
        return Section(
                title = "",
                style = Style("feed", "feed"),
                type = "adverts",
                content = advertContent
        )
    }

    fun getSections(isRefresh: Boolean): List<Section> {
        val sections = ArrayList<Section>()
        // The advert section always comes first, so the list holds one section, or two when the
        // similar-ads section applies.
        sections.add(buildAdvertSection(isRefresh))
        getSimilarSoldSection()?.let { sections.add(it) }
        return sections
    }
}
