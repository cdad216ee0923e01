package com.solveren.tise.cashstore.viewmodel

/**
 * A one-off value handed to observers through LiveData. The quiz posts it only as a signal, so the
 * content may be null.
 */
class Event<T>(val content: T?)
