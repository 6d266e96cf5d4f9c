/*
 * A TextureView that sizes itself to a width:height ratio given through setAspectRatio, shrinking
 * one side so the result still fits inside the bounds the parent offers.
 */
package com.fenbetec.socialinclusion.View.Ui.Widget

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

class AutoFitTextureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : TextureView(context, attrs, defStyle) {

    private var mRatioWidth = 0
    private var mRatioHeight = 0

    /**
     * Passing zero for either side clears the ratio, so onMeasure falls back to the full bounds;
     * requestLayout makes the new ratio apply on the next measure pass.
     */
    fun setAspectRatio(width: Int, height: Int) {
        require(!(width < 0 || height < 0)) { "Size cannot be negative." }
        mRatioWidth = width
        mRatioHeight = height
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        if (0 == mRatioWidth || 0 == mRatioHeight) {
            setMeasuredDimension(width, height)
        } else {
            // Fit inside the measured bounds while keeping the requested aspect ratio
            if (width < height * this.mRatioWidth / this.mRatioHeight) {
                // Width-limited case, e.g. ratio 4:3 in 1080x1920: 1920*4/3 = 2560 exceeds 1080,
                // so the size becomes 1080x810; integer division rounds down.
                this.setMeasuredDimension(width, width * this.mRatioHeight / this.mRatioWidth)
            } else {
                this.setMeasuredDimension(height * this.mRatioWidth / this.mRatioHeight, height)
            }
        }
    }
}
