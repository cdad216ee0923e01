package com.solveren.tise.domain.analytics.sprig.sampler

interface SprigSampler {

    /**
     * Determines if an event should be tracked based on sampling rates.
     *
     * The method applies the following logic:
     * - If sampling rate is 0.0 (0%), the event will NEVER be tracked.
     * - If sampling rate is 1.0 (100%), the event will ALWAYS be tracked.
     * - For any value between 0.0 and 1.0, the event is tracked probabilistically.
     *   For example, with a rate of 0.5, the event has a 50% chance of being tracked.
     *
     * @param eventName The name of the event to check.
     * @return `true` if the event should be tracked, `false` if it should be ignored.
     */
    fun shouldTrack(eventName: String): Boolean

    /**
     * Re-reads the stored rates. In the implementation here, an instance keeps the rates it loaded
     * at construction until this is called.
     */
    fun onRatesRefreshed()
}
