/*
 * Holds one result state: data, an error message, or a loading flag, possibly with data. Error
 * drops the data, and only loading sets the flag.
 */
package com.solveren.tise.domain.utils

data class Resource<out T> constructor(val data: T?, val message: String?, val loading: Boolean) {
    companion object {
        fun <T> success(data: T?): Resource<T> {
            return Resource(data, null, false)
        }

        fun <T> error(message: String?): Resource<T> {
            return Resource(null, message, false)
        }

        fun <T> loading(data: T? = null): Resource<T> {
            return Resource(data, null, true)
        }
    }
}
