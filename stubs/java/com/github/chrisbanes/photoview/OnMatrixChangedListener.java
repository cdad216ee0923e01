// Stand-in for PhotoView (com.github.chrisbanes.photoview), which the registry does not serve:
// hears each change of the shown image's zoom or position.
package com.github.chrisbanes.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {
    /**
     * rect is where the image now lies, in the view's coordinates.
     */
    void onMatrixChanged(RectF rect);
}
