// Stand-in for PhotoView (com.github.chrisbanes.photoview), which the registry does not serve: an
// ImageView the user can zoom with a pinch or a double tap and pan by dragging.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The scale type set on it decides how the image is first fitted (CENTER_CROP fills the view,
 * anything else fits inside it); the user's zoom and pan go on top of that, held by the
 * {@link PhotoViewAttacher}.
 */
public class PhotoView extends AppCompatImageView {

    private PhotoViewAttacher attacher;
    private ScaleType pendingScaleType;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new PhotoViewAttacher(this);
        super.setScaleType(ScaleType.MATRIX);
        if (pendingScaleType != null) {
            attacher.setScaleType(pendingScaleType);
            pendingScaleType = null;
        }
    }

    public PhotoViewAttacher getAttacher() {
        return attacher;
    }

    @Override
    public ScaleType getScaleType() {
        return attacher == null ? super.getScaleType() : attacher.getScaleType();
    }

    /**
     * The view itself always draws through a matrix; the given type picks how the image is fitted.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        if (attacher == null) {
            // called by ImageView's constructor, before the attacher exists
            pendingScaleType = scaleType;
        } else {
            attacher.setScaleType(scaleType);
        }
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        attacher.setOnMatrixChangeListener(listener);
    }

    /**
     * Whether one finger can pan the image; two fingers always can.
     */
    public void setSingleTouchDragEnabled(boolean enabled) {
        attacher.setSingleTouchDragEnabled(enabled);
    }

    /**
     * Sets the user's zoom and pan over the fitted image.
     */
    public void setSuppMatrix(Matrix matrix) {
        attacher.setDisplayMatrix(matrix);
    }

    /**
     * A new image starts unzoomed.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (attacher != null) attacher.reset();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (attacher != null) attacher.update();
    }
}
