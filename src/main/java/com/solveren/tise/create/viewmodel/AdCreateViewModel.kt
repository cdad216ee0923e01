/*
 * Runs an ad creation screen. It reads and clears a saved draft through DraftHelper. It maps
 * country names to country codes and shows the addresses for the chosen country. It posts a quick
 * ad: photos are uploaded in parallel, then the country's JSON template from assets is filled in
 * and sent. getSupportedCountryList must run before onCountrySelected, because it sets the
 * lateinit map. loadAddresses and onCountrySelected share allAddresses and addressFetched, which
 * are only touched on mainDispatcher.
 */
package com.solveren.tise.create.viewmodel

import android.content.res.AssetManager
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.solveren.tise.create.helper.DraftHelper
import com.solveren.tise.create.view.model.CreateEditAdData
import com.solveren.tise.domain.model.ad.AdvertRequest
import com.solveren.tise.domain.model.address.Address
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.repo.AddressRepository
import com.solveren.tise.domain.repo.AdvertRepository
import com.solveren.tise.domain.repo.FileUploadRepository
import java.io.File
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class AdCreateViewModel @Inject constructor(
    private val assets: AssetManager,
    private val adRepository: AdvertRepository,
    private val fileUploadRepository: FileUploadRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val addressRepository: AddressRepository,
    private val draftHelper: DraftHelper,
) : ViewModel() {

    /**
     * Only getSupportedCountryList assigns this map. Reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var countryToCCMap: Map<String, String>
        private set
    /**
     * Cache that loadAddresses fills on Success. relevantAddresses is a filtered view of it.
     */
    private val allAddresses by lazy { ArrayList<Address>() }
    private val _relevantAddresses by lazy { MutableLiveData<List<Address>>() }
    val relevantAddresses: LiveData<List<Address>>
        get() = _relevantAddresses
    /**
     * Once this is true, loadAddresses skips the repository and runs its callback at once. It
     * stays false after any non-Success state, so the next country selection fetches again.
     */
    private var addressFetched = false

    val draftAd: CreateEditAdData?
        get() {
            return draftHelper.getDraft()
        }

    fun clearDraft() {
        draftHelper.clearDraft()
    }

    /**
     * Keys come from Locale.displayCountry, which uses the default display locale, so names follow
     * the device language. The returned list is in HashMap order, not input order. If two codes
     * give the same name, the later code wins.
     */
    fun getSupportedCountryList(countryCodes: Array<String>): List<String> {
        val map = HashMap<String, String>()
        for (countryCode in countryCodes) {
            map[Locale("EN", countryCode).displayCountry] = countryCode
        }
        countryToCCMap = map
        return countryToCCMap.keys.toList()
    }

    fun onCountrySelected(country: String) {
        loadAddresses {
            // An unknown name leaves relevantAddresses unchanged.
            val countryCode = countryToCCMap[country] ?: return@loadAddresses
            _relevantAddresses.value = allAddresses.filter {
                // The country code is matched ignoring case.
                it.address.countryCode.equals(countryCode, true)
            }
        }
    }

    /**
     * The callback runs only after a Success. Each call made before the first Success starts its
     * own collection. A Success with null results still marks the addresses fetched, but leaves
     * allAddresses as it was.
     */
    private fun loadAddresses(onResult: (() -> Unit)? = null) {
        if (addressFetched) {
            onResult?.invoke()
            return
        }
        // The collection lives in viewModelScope, so clearing the ViewModel cancels it. Each state
        // is handled on mainDispatcher.
        viewModelScope.launch {
            addressRepository.getAddresses().collect { callState ->
                withContext(mainDispatcher) {
                    when (callState) {
                        is CallState.Success -> {
                            callState.data?.results?.let { results ->
                                allAddresses.clear()
                                allAddresses.addAll(results)
                            }
                            addressFetched = true
                            onResult?.invoke()
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Each call returns a new LiveData that gets a value only once the advert post reports Success
     * or Error, or the quick ad template cannot be read.
     */
    fun createQuickAd(address: Address, photoFiles: List<FileData>): LiveData<AdCreateResult> = MutableLiveData<AdCreateResult>().apply {
        // Filled only after awaitAll returns, so the template step sees every upload result.
        val imageMedia = ArrayList<AdvertRequest.Media>()
        viewModelScope.launch {
            // Uris without a path are skipped, and uploads run in parallel; awaitAll
            // keeps the photo order.
            photoFiles.mapNotNull { fileData ->
                fileData.uri.path?.let { path ->
                    val file = File(path)
                    // Each upload runs on ioDispatcher as its own Deferred.
                    async(context = ioDispatcher) {
                        fileUploadRepository.uploadFile(file, fileData.purpose)
                    }
                }
            }.awaitAll().forEach { callState ->
                if (callState is CallState.Success) {
                    // Failed uploads and Success results without a file id add nothing, so the ad
                    // can carry fewer photos than were picked.
                    callState.data?.file?.id?.let { id ->
                        imageMedia.add(AdvertRequest.Media(id, null, null))
                    }
                }
            }
            withContext(ioDispatcher) {
                try {
                    // Quick ad templates are keyed by country code
                    val inputStream = assets.open("quick_ad/quick_ad.json")
                    // The buffer is sized from available() and filled by a single read.
                    val size = inputStream.available()
                    val buffer = ByteArray(size)
                    inputStream.read(buffer)
                    inputStream.close()
                    val jsonString = String(buffer, StandardCharsets.UTF_8)
                    val json = JSONObject(jsonString)
                    // A country code missing from the template throws JSONException. The catch
                    // below reports it as a failed result.
                    val quickAdJson = json.getString(address.address.countryCode)
                    // Gson builds the request from the template. Media and addressId are then
                    // replaced with this call's values.
                    val quickAdRequest = Gson().fromJson(quickAdJson, AdvertRequest::class.java)
                    quickAdRequest.apply {
                        media = imageMedia
                        addressId = address.id
                    }
                    // Only Success and Error set a value. Other states leave the LiveData
                    // untouched.
                    adRepository.postAdvert(quickAdRequest).collect { callState ->
                        withContext(mainDispatcher) {
                            when (callState) {
                                is CallState.Success -> {
                                    value = AdCreateResult(true, null)
                                }
                                is CallState.Error -> {
                                    value = AdCreateResult(false, callState.error?.errorMessage)
                                }
                                else -> {}
                            }
                        }
                    }
                } catch (ioException: IOException) {
                    ioException.printStackTrace()
                    withContext(mainDispatcher) {
                        value = AdCreateResult(false, ioException.message)
                    }
                } catch (jsonException: JSONException) {
                    jsonException.printStackTrace()
                    withContext(mainDispatcher) {
                        value = AdCreateResult(false, jsonException.message)
                    }
                }
            }
        }
    }

    /**
     * The purpose string is passed to uploadFile with the file.
     */
    data class FileData(val uri: Uri, val purpose: String)
    /**
     * created is true only for a Success. error carries the failure message, which can be null.
     */
    data class AdCreateResult(val created: Boolean, val error: String?)
}
