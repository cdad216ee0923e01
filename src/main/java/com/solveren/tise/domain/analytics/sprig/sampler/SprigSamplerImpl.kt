package com.solveren.tise.domain.analytics.sprig.sampler

import com.solveren.tise.domain.helpers.FilePrefHelper
import kotlin.random.Random

class SprigSamplerImpl(
    private val filePrefHelper: FilePrefHelper,
    private val random: Random
) : SprigSampler {

    /**
     * Read once at construction, so rates saved later are not used until onRatesRefreshed replaces
     * this map.
     */
    private var samplingRates: Map<String, Double> = filePrefHelper.getSprigSamplingRates()

    override fun onRatesRefreshed() {
        samplingRates = filePrefHelper.getSprigSamplingRates()
    }

    override fun shouldTrack(eventName: String): Boolean {
        // The zero check is needed because nextDouble() returns values in [0, 1) and can return
        // exactly 0.0, which would pass the <= test. Rates of 1.0 or more always track, and
        // negative rates never do.
        val samplingRate = getSamplingRate(eventName)

        // If the sampling rate is 0, the event will never be tracked
        if (samplingRate == 0.0) {
            return false
        }

        // Generate a random number and compare it with the sampling rate
        // to determine if the event should be tracked
        return random.nextDouble() <= samplingRate
    }

    /**
     * Gets the sampling rate for a specific event from the preferences.
     *
     * @param eventName The name of the event to get the sampling rate for.
     * @return The sampling rate as a Double value between 0 and 1.
     * Defaults to 1.0 (always track) if the event is not found.
     */
    private fun getSamplingRate(eventName: String): Double {
        // Events missing from the map are always tracked. This includes when no rates are stored
        // or parsing failed, since the map is then empty.
        return samplingRates.getOrDefault(eventName, 1.0) // Default to 1.0 to always track the event
    }
}
