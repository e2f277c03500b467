package com.example.ygwy.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose picture can be zoomed with two fingers, between its fitted size and four times
 * that, around the point between the fingers. Used for the avatar preview.
 */
public class ScaleView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    /**
     * The scale type from the layout, used again whenever the picture is back at its fitted size.
     */
    private ScaleType mFitScaleType;
    /**
     * The current zoom, relative to the fitted picture.
     */
    private float mScale = 1f;
    private final ScaleGestureDetector mScaleDetector;

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFitScaleType = getScaleType();
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = Math.max(1f, Math.min(mScale * detector.getScaleFactor(), MAX_SCALE));
                float factor = scale / mScale;
                mScale = scale;
                if (scale == 1f) {
                    // Back at the fitted size: the layout's scale type places the picture again.
                    setScaleType(mFitScaleType);
                    return true;
                }
                // The fitted placement is the starting matrix of the first zoom step.
                Matrix matrix = new Matrix(getImageMatrix());
                setScaleType(ScaleType.MATRIX);
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    /**
     * A new picture starts at its fitted size.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Still null while the super constructor sets the layout's src.
        if (mFitScaleType != null) {
            mScale = 1f;
            setScaleType(mFitScaleType);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        return true;
    }
}
