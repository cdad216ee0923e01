package com.solveren.tise.onboard.data.model

data class SizeItem(
    val size: String,
    val position: Int,
    var selected: Boolean = false
) {
    // Items are identified by their size label only
    override fun equals(other: Any?): Boolean {
        return other is SizeItem && other.size == this.size
    }

    /**
     * Hashes the label alone to agree with equals, ignoring position and selected.
     */
    override fun hashCode(): Int {
        return size.hashCode()
    }
}
