/*
 * Hands out successive slices of a list, each at most pageSize long.
 */
package com.solveren.tise.create.helper

class CreateEditMediaPickerPaginationHelper(val data: List<Any>, private val pageSize: Int = 100) {
    fun getNextPage(currentIndex: Int): List<Any> {
        if (currentIndex >= data.size) return emptyList()
        // For example, with 250 items and index 200, this returns items 200 through 249.
        return data.subList(currentIndex, minOf(pageSize + currentIndex, data.size))
    }
}
