// Stand-in for LightCompressor (com.abedelazizshe.lightcompressorlibrary), which the registry does
// not serve: the quality a compression aims for.
package com.abedelazizshe.lightcompressorlibrary

enum class VideoQuality {
    HIGH
}
