/*
 * Runs one shared config sync at a time. The first caller of sync starts a run, and later callers
 * only queue a callback until that run ends. A run launches the terms check and the membership,
 * constants, lists and categories fetches at the same time on the app scope. Each fetch stores its
 * data and writes any failure into the shared configResult. When all have finished, unseen counts
 * are synced, and then on mainDispatcher every queued callback gets the result and is removed
 * before the in-use flag clears.
 */
package com.solveren.tise.domain.managers.config

import com.solveren.tise.domain.analytics.sprig.sampler.SprigSampler
import com.solveren.tise.domain.helpers.FileHelper
import com.solveren.tise.domain.helpers.FilePrefHelper
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.managers.UnseenCountsDataManager
import com.solveren.tise.domain.managers.category.CategoriesDataManager
import com.solveren.tise.domain.managers.overlay.AdOverlayDataManagerV2
import com.solveren.tise.domain.managers.session.SessionDataManager
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.repo.CommonsRepository
import com.solveren.tise.domain.repo.MembershipRepository
import com.solveren.tise.domain.repo.MiscellaneousRepository
import com.solveren.tise.domain.utils.qualifiers.AppCoroutineScope

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class ConfigDataManagerImpl @Inject constructor(
    private val commonsRepository: CommonsRepository,
    private val membershipRepository: MembershipRepository,
    @AppCoroutineScope val coroutineScope: CoroutineScope,
    val mainDispatcher: CoroutineDispatcher,
    private val userPrefHelper: UserPrefHelper,
    private val fileHelper: FileHelper,
    private val filePrefHelper: FilePrefHelper,
    private val unseenCountsDataManager: UnseenCountsDataManager,
    private val categoriesDataManager: CategoriesDataManager,
    private val miscellaneousRepository: MiscellaneousRepository,
    private val sessionDataManager: SessionDataManager,
    private val sprigSampler: SprigSampler,
    private val overlayDataManagerV2: AdOverlayDataManagerV2,
) : ConfigDataManager {

    /**
     * Callers waiting on the current run. Each one is notified once and then removed by
     * iterateCallbacks.
     */
    private val callbacks = arrayListOf<ConfigDataManager.Callback>()
    /**
     * Set from the first sync until every callback of the run has been notified. While it is set,
     * further sync calls only queue their callback.
     */
    private var apiInUse = false

    // 1000 = success, 1001 = error, 1002 = unauthorized, 1003 = terms approved
    internal var configResult = ConfigDataManager.CONFIG_DATA_RESULT_SUCCESS

    /**
     * For example, sync(A) starts a run. If sync(B) arrives before that run finishes, B is only
     * added to the list, so both get the same result and no second set of requests is sent.
     */
    override fun sync(callback: ConfigDataManager.Callback) {
        callbacks.add(callback)
        if (apiInUse) return
        apiInUse = true

        initiateCalls()
    }

    private fun initiateCalls() {
        Timber.d("initiateCalls")

        // Reset at the start of each run because the field still holds the previous run's final
        // code. The tasks never reset it themselves.
        configResult = ConfigDataManager.CONFIG_DATA_RESULT_SUCCESS

        // The async builders are children of this launch, so the five fetches run concurrently and
        // awaitAll suspends until every one of them has completed.
        coroutineScope.launch {
            val listOfTasks = listOf(
                async { checkTNC() },
                async { fetchMembership() },
                async { fetchTiseConstants() },
                async { fetchTiseLists() },
                async { fetchCategories() },
            )

            listOfTasks.awaitAll()
            // Runs only after every fetch has completed and before any callback is notified.
            unseenCountsDataManager.syncData()

            Timber.d("all tasks finished")

            withContext(mainDispatcher) {
                iterateCallbacks { it.onConfigDataResulted(configResult) }

                // Cleared only after every callback has been notified, and in the same main
                // dispatcher step, so a sync call before this point joins the current run and one
                // after it starts a new run.
                apiInUse = false
            }
        }
    }

    /**
     * Collects the membership call states. An error records its status code through
     * checkErrorState, a success with non-null data saves the membership, and any other state is
     * ignored.
     */
    internal suspend fun fetchMembership() {
        Timber.d("Starting to fetch membership")

        membershipRepository.getUserMembership().collect {
            when (it) {
                is CallState.Error -> {
                    Timber.w("Error when fetching membership: %s", it.error?.errorMessage)

                    checkErrorState(it.statusCode)
                }

                is CallState.Success -> {
                    Timber.d("Fetching membership success")

                    it.data?.let { userMembership ->
                        userPrefHelper.saveMembership(userMembership)
                    }
                }

                else -> {}
            }
        }
    }

    internal suspend fun fetchTiseConstants() {
        Timber.d("Starting to fetch tise-constants")

        // The stored country code is passed with the request for the constants.
        commonsRepository.getTiseConstants(userPrefHelper.countryCode).collect {
            when (it) {
                is CallState.Error -> {
                    Timber.w("Error when fetching tise-constants: %s", it.error?.errorMessage)

                    checkErrorState(it.statusCode)
                }

                is CallState.Success -> {
                    Timber.d("Fetching tise-constants success")

                    it.data?.let { constants ->
                        fileHelper.saveOldOverlays(constants)
                        // The overlay manager is updated only when saveAndReturnOverlaysV2 returns
                        // non-null overlays.
                        fileHelper.saveAndReturnOverlaysV2(constants)?.let { overlays ->
                            overlayDataManagerV2.onOverlayDataUpdated(overlays)
                        }
                        filePrefHelper.saveTiseConstants(constants)
                        // Comes after saveTiseConstants, so the sampler is told only once the new
                        // constants have been stored.
                        sprigSampler.onRatesRefreshed()
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Same error and success handling as the other fetches. A success with non-null data goes to
     * saveAdShortIdInCustomLists.
     */
    internal suspend fun fetchTiseLists() {
        Timber.d("Starting to fetch tise-lists")

        commonsRepository.getTiseLists().collect {
            when (it) {
                is CallState.Error -> {
                    Timber.w("Error when fetching tise-lists: %s", it.error?.errorMessage)

                    checkErrorState(it.statusCode)
                }

                is CallState.Success -> {
                    Timber.d("Fetching tise-lists success")

                    it.data?.let { tiseLists ->
                        userPrefHelper.saveAdShortIdInCustomLists(tiseLists)
                    }
                }

                else -> {}
            }
        }
    }

    internal suspend fun fetchCategories() {
        Timber.d("Starting to fetch categories")

        // A success with non-null data is written to file first and then passed to
        // categoriesDataManager.
        commonsRepository.getCategories().collect {
            when (it) {
                is CallState.Error -> {
                    Timber.w("Error when fetching categories: %s", it.error?.errorMessage)

                    checkErrorState(it.statusCode)
                }

                is CallState.Success -> {
                    Timber.d("Fetching categories success")

                    it.data?.let { categories ->
                        fileHelper.saveAllCategories(categories)
                        categoriesDataManager.syncData(categories)
                    }
                }

                else -> {}
            }
        }
    }

    internal suspend fun checkTNC() {

        // When the session already records terms as checked, no request is sent and configResult
        // is left untouched.
        if (sessionDataManager.isTncChecked()) {
            // already verified
            return
        }

        Timber.d("Starting to fetch terms")

        miscellaneousRepository.checkTermsApproval().collect {
            when (it) {
                is CallState.Error -> {
                    Timber.w("Error when fetching tnc: %s", it.error?.errorMessage)

                    checkErrorState(it.statusCode)
                }

                is CallState.Success -> {
                    Timber.d("Fetching tnc success")

                    // Only a true value marks the session as checked, so later runs skip this
                    // request. A false or null value changes nothing.
                    it.data?.let { approval ->
                        if (approval) {
                            sessionDataManager.setTncChecked()
                            // Replaces only a success. If another task has already recorded 500,
                            // the result stays ERROR. If the error comes after this line,
                            // checkErrorState overwrites REQUIRES_TNC.
                            if (configResult == ConfigDataManager.CONFIG_DATA_RESULT_SUCCESS) {
                                configResult = ConfigDataManager.CONFIG_DATA_RESULT_REQUIRES_TNC
                            }
                        }
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * A 401 maps to AUTH_ERROR and any other code to ERROR. Nothing is checked before the write,
     * so with several failures the last task to fail decides. For example, 401 followed by 500
     * ends as ERROR.
     */
    private fun checkErrorState(statusCode: Int) {
        configResult = if (statusCode == 401) {
            ConfigDataManager.CONFIG_DATA_RESULT_AUTH_ERROR
        } else {
            ConfigDataManager.CONFIG_DATA_RESULT_ERROR
        }
    }

    /**
     * Uses an explicit iterator so each callback is removed right after it is invoked. Every call
     * runs on mainDispatcher, and the list is empty once the loop ends.
     */
    internal suspend fun iterateCallbacks(call: (ConfigDataManager.Callback) -> Unit) {
        val iterator = callbacks.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            withContext(mainDispatcher) {
                call(next)
            }
            iterator.remove()
        }
    }
}
