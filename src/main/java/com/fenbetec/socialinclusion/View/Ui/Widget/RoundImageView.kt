/*
 * An image view that clips what it draws to a rectangle with rounded corners, using the public
 * radius field in pixels, which is 20 by default.
 */
package com.fenbetec.socialinclusion.View.Ui.Widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class RoundImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): AppCompatImageView(context, attrs, defStyleAttr) {

    var radius:Float = 20F

    override fun onDraw(canvas: Canvas) {
        val path = Path()
        val width = width
        val height = height
        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        path.addRoundRect(rect, radius, radius, Path.Direction.CW)
        // The clip has to be set before super.onDraw so the image is cut to the rounded shape; a
        // new radius only shows on the next redraw.
        canvas.clipPath(path)
        super.onDraw(canvas)
    }
}
