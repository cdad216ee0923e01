// Stand-in for LightCompressor (com.abedelazizshe.lightcompressorlibrary), which the registry does
// not serve: how a compression reports its progress.
package com.abedelazizshe.lightcompressorlibrary

interface CompressionProgressListener {
    /**
     * [percent] runs from 0 to 100.
     */
    fun onProgressChanged(index: Int, percent: Float)

    fun onProgressCancelled(index: Int)
}
