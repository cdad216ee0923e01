/*
 * Loads advert items for one section and hands them to the item listener, either straight from
 * adverts embedded in the section or page by page through the data provider. The constructor cuts
 * the query off the section content URL to form a base url, and initRequestParams moves that
 * query, the content params and, where the API needs it, location into activeQueryParams. loadAds
 * sends the base url plus the non-empty params. The callback then swaps url and activeQueryParams
 * for those taken from the next link, so the following call fetches the next page. A section
 * header is emitted once, before the first page or failure, and state goes Busy and then Ready or
 * Loaded.
 */
package com.solveren.tise.components.sectionslist.managers

import android.content.Context
import android.net.Uri
import android.webkit.URLUtil
import com.solveren.tise.adapters.delegates.SectionHeader
import com.solveren.tise.commons.ApiConstants
import com.solveren.tise.components.sectionslist.managers.coordinator.SectionAdapterManagerState
import com.solveren.tise.components.sectionslist.managers.coordinator.SectionAdapterManagerStateChangeListener
import com.solveren.tise.components.sectionslist.managers.dataproviders.AdvertSectionDataProvider
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.ad.AdvertResults
import com.solveren.tise.domain.model.cards.Section
import com.solveren.tise.kotlinext.ExtensionUtils
import com.solveren.tise.utils.Commons
import com.solveren.tise.utils.UrlUtils
import java.util.Collections

class AdvertSectionAdapterManager(
    context: Context, section: Section,
    itemListener: AbsSectionItemAdapterManager.ItemListener,
    stateChangeListener: SectionAdapterManagerStateChangeListener,
    private val advertSectionDataProvider: AdvertSectionDataProvider,
    private val userPrefHelper: UserPrefHelper
) : AbsSectionItemAdapterManager(context, section, itemListener, stateChangeListener) {


    /**
     * Query values keyed by parameter name; a parameter that repeats is joined into one string by
     * Commons.getCsvStringFromList.
     */
    private val activeQueryParams: HashMap<String, String> = HashMap()
    private var hasNextPage = true
    /**
     * Stays true until the header row has been emitted; reset() sets it back.
     */
    private var isFirstLoad = true
    private var pageNumber = 0
    /**
     * Base request address with no query; it starts from the section content URL and is replaced
     * by the next link after each page.
     */
    private var url: Uri

    init {
        val contentUrl = section.content.url
        // Only scheme, authority and path segments are copied, so the query and fragment are
        // dropped; the query reaches requests through activeQueryParams instead.
        val contentBuilder: Uri.Builder = Uri.Builder().scheme(contentUrl.scheme).encodedAuthority(contentUrl.authority)
        for (segment in contentUrl.pathSegments) {
            contentBuilder.appendPath(segment)
        }
        url = contentBuilder.build()
        isFirstLoad = true
        reset()
        initRequestParams()
    }

    private val advertDataProviderCallback: AdvertSectionDataProvider.Callback = object : AdvertSectionDataProvider.Callback {
        override fun onItemsFetched(advertResults: AdvertResults, queryParams: String?) {
            val feedVersion = advertResults.feedVersion
            // When present, the feed version is passed along with this page's items as request
            // params.
            val requestParams = if (feedVersion != null) {
                hashMapOf("_feed_version" to feedVersion)
            } else null
            val next = advertResults.next
            if (next != null) {
                hasNextPage = true
                activeQueryParams.clear()
                // A relative next link is prefixed with the host origin; an absolute one is used
                // as is.
                val nextUrl = Uri.parse(if (URLUtil.isValidUrl(next)) next else UrlUtils.hostOrigin("https://marketplace.example") + next)
                val builder = Uri.Builder().scheme(nextUrl.scheme).encodedAuthority(nextUrl.encodedAuthority).encodedPath(nextUrl.encodedPath)
                url = builder.build()
                val nextUrlEncodedQuery = nextUrl.encodedQuery
                val queryParamsUriBuilder =
                    nextUrlEncodedQuery?.let { url.buildUpon().encodedQuery(it.replace("+", "%20")) }
                val finalUrl = queryParamsUriBuilder?.build() ?: nextUrl
                // Names come from nextUrl but values from finalUrl; e.g. '?q=a+b&c=1&c=2' gives q
                // -> 'a b' and c -> both values joined.
                nextUrl.queryParameterNames.forEach {
                    activeQueryParams[it] = Commons.getCsvStringFromList(finalUrl.getQueryParameters(it))
                }
            } else {
                hasNextPage = false
            }
            // Ready means another page can be requested; Loaded means the feed has ended.
            state = if (hasNextPage) SectionAdapterManagerState.Ready else SectionAdapterManagerState.Loaded
            if (isFirstLoad) {
                itemListener.onItemsLoaded(this@AdvertSectionAdapterManager, Collections.singletonList(SectionHeader(section.title, section.description, section.seeAllUniversalLink)))
                isFirstLoad = false
            }
            pageNumber++
            itemListener.onItemsLoaded(this@AdvertSectionAdapterManager, advertResults.results, requestParams)
        }

        // A failure still emits the header once so the section appears, then reports the error and
        // leaves the section Loaded.
        override fun onFail(statusCode: Int, errorMessage: String?) {
            if (isFirstLoad) {
                itemListener.onItemsLoaded(this@AdvertSectionAdapterManager, Collections.singletonList(SectionHeader(section.title, section.description, section.seeAllUniversalLink)))
                isFirstLoad = false
            }
            itemListener.onItemLoadFailed(this@AdvertSectionAdapterManager, statusCode, errorMessage)
            state = SectionAdapterManagerState.Loaded
        }
    }

    private fun getGender(): String {
        return userPrefHelper.gender ?: "any"
    }

    /**
     * True when the content URL path, minus any trailing slash, is one of the advert fetch APIs
     * listed by ExtensionUtils.allFetchAPIs.
     */
    private fun requireLocationInfo(): Boolean {
        return ExtensionUtils.allFetchAPIs(ApiConstants.Apis.Advert).contains(
            section.content.url.encodedPath?.removeSuffix("/")
        )
    }

    /**
     * Initializes the internal [activeQueryParams] with query params from the
     * - section content url
     * - section content "params" map
     * and adds location info when the API requires it.
     */
    private fun initRequestParams() {
        activeQueryParams.clear()
        val contentUrl = section.content.url
        contentUrl.encodedQuery?.let {
            val uri: Uri = contentUrl.buildUpon().encodedQuery(it.replace("+", "%20")).build()
            uri.queryParameterNames.forEach { activeQueryParams[it] = Commons.getCsvStringFromList(uri.getQueryParameters(it)) }
        }
        val params: MutableMap<String, String> = HashMap()
        for (entry in section.content.params) params[entry.key] = entry.value.toString()
        // Entries from the params map are applied after the URL query, so they override URL values
        // with the same name.
        activeQueryParams.putAll(params)
        if (requireLocationInfo()) {
            // Location values are written last and override both sources.
            activeQueryParams["lat"] = userPrefHelper.latitude
            activeQueryParams["long"] = userPrefHelper.longitude
            activeQueryParams["country_code"] = userPrefHelper.countryCode
        }
    }


    override fun onDestroyed() {
        // Notifies the data provider that this manager is being destroyed.
        advertSectionDataProvider.onManagerDestroyed()
    }

    override fun reset() {
        super.reset()
        hasNextPage = true
        isFirstLoad = true
        pageNumber = 0
    }

    /**
     * Embedded adverts skip the provider: the feed style lists them as separate items, other
     * styles pass the whole section as one item, and either way the section ends Loaded.
     */
    override fun loadItems() {
        if (section.content.adverts.isNotEmpty()) {
            itemListener.onItemsLoaded(this@AdvertSectionAdapterManager, Collections.singletonList(SectionHeader(section.title, section.description, section.seeAllUniversalLink)))
            if (section.style.preferred == "feed") {
                itemListener.onItemsLoaded(this@AdvertSectionAdapterManager, section.content.adverts)
            } else {
                itemListener.onItemsLoaded(this@AdvertSectionAdapterManager, Collections.singletonList(section))
            }
            state = SectionAdapterManagerState.Loaded
        } else {
            loadAds()
        }
    }

    /**
     * Asks the section content to build its URL with the new params, then re-reads
     * activeQueryParams from the content; url and the paging flags are left as they are.
     */
    fun replaceQueryParams(newQueryParams: Map<String, Any>) {
        section.content.buildUrlWith(newQueryParams)
        initRequestParams()
    }

    private fun loadAds() {
        if (section.content.adverts.isEmpty()) {
            val urlValue: String = url.toString()
            val formRequestParams = HashMap<String, String>()
            // Empty values are left out of the request.
            for ((key, routeQueryParam) in activeQueryParams) if (routeQueryParam.length > 0) formRequestParams[key] = routeQueryParam
            // For advert_search sources with no explicit gender, the user's stored gender is sent,
            // or 'any' when none is stored.
            if (!formRequestParams.containsKey("gender") && "advert_search" == section.content.source) formRequestParams["gender"] = getGender()
            // Busy is set before the call, so it holds while the provider works; the callback
            // moves it on to Ready or Loaded.
            state = SectionAdapterManagerState.Busy
            advertSectionDataProvider.loadData(urlValue, formRequestParams, advertDataProviderCallback)
        }
    }

}
