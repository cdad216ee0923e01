/*
 * Sends user attributes and events to Sprig and turns a ready survey into a bus signal. initUser
 * sets the user id and a map holding the lowercased gender and country, the birth year and the
 * year the account was created. track sends an event only if SprigSampler allows it. When Sprig
 * reports a survey as READY, one delayed job posts SprigBusEvent on the main dispatcher, so a bus
 * subscriber can call presentSurvey with an activity.
 */
package com.solveren.tise.domain.analytics.sprig

import androidx.fragment.app.FragmentActivity
import com.squareup.otto.Bus
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.domain.analytics.sprig.sampler.SprigSampler
import com.solveren.tise.domain.helpers.dateformat.DateFormatter
import com.solveren.tise.domain.model.user.profile.MeUser
import com.solveren.tise.domain.utils.qualifiers.AppCoroutineScope
import com.userleap.EventPayload
import com.userleap.Sprig
import com.userleap.SurveyState
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class SprigTrackerImpl(
    private val dateFormatter: DateFormatter,
    @AppCoroutineScope private val coroutineScope: CoroutineScope,
    val mainDispatcher: CoroutineDispatcher,
    private val bus: Bus,
    private val sprigSampler: SprigSampler,
    private val sprig: Sprig
) : SprigTracker {

    /**
     * This is non-null while a post is pending. While it is set, further READY callbacks are
     * ignored, so several READY results within the delay lead to one post.
     */
    private var surveyTriggerJob: Job? = null

    override fun initUser(user: MeUser) {
        sprig.setUserIdentifier(user.id)
        val attributes = HashMap<String, String>().apply {
            // gender
            user.profile.gender?.let {
                put(SprigConstants.UserAttributes.GENDER, it.lowercase(Locale.ROOT))
            }

            // country
            user.location.countryCode?.let {
                put(SprigConstants.UserAttributes.COUNTRY, it.lowercase(Locale.ROOT))
            }
        }

        // birth year
        notNullOrEmpty(user.dateOfBirth) {
            // Reduces a timestamp to its year, so 1990-05-12T00:00:00.000Z becomes 1990. If the
            // result is null, the attribute is left out.
            dateFormatter.format(it, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy")?.let { formattedDob ->
                attributes[SprigConstants.UserAttributes.BIRTH_YEAR] = formattedDob
            }
        }

        // user since
        notNullOrEmpty(user.createdAt) {
            dateFormatter.format(it, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy")?.let { formattedCreatedAt ->
                attributes[SprigConstants.UserAttributes.USER_SINCE] = formattedCreatedAt
            }
        }

        sprig.setVisitorAttributes(attributes)
    }

    private fun triggerToPresentSurvey() {
        if (surveyTriggerJob != null) return

        surveyTriggerJob = coroutineScope.launch {
            delay(SURVEY_TRIGGER_DELAY)

            withContext(mainDispatcher) {
                bus.post(SprigBusEvent)
            }

            // The job is cleared only after posting, so a later READY can schedule a new delayed
            // post.
            surveyTriggerJob = null
        }
    }

    override fun track(@SprigEvent eventName: String) {
        Timber.d("Received a new event to track: $eventName")

        // applying sampling
        if (sprigSampler.shouldTrack(eventName).not()) {
            Timber.d("Sampler denied tracking: $eventName")
            // Events the sampler rejects never reach Sprig, so they cannot make a survey ready.
            return
        }

        Timber.d("Tracking: $eventName")
        sprig.track(
            EventPayload(eventName, successCallback = { surveyState ->
                when (surveyState) {
                    SurveyState.READY -> triggerToPresentSurvey()
                    else -> {
                        /* do nothing */
                    }
                }
            })
        )
    }

    override fun presentSurvey(activity: FragmentActivity) {
        sprig.presentSurvey(activity)
    }

    /**
     * SURVEY_TRIGGER_DELAY is the wait in milliseconds between a READY callback and the bus post.
     */
    companion object {
        // default delay time
        private const val SURVEY_TRIGGER_DELAY = 1000L
    }
}
