package com.solveren.tise.domain.analytics.sprig

// Otto bus event posted when a Sprig survey is ready to be presented
object SprigBusEvent
