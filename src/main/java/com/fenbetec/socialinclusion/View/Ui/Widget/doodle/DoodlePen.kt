package com.fenbetec.socialinclusion.View.Ui.Widget.doodle

import android.graphics.Paint

enum class DoodlePen {
    /** A free-hand line with round ends. */
    BRUSH;

    /** Sets the paint a stroke of this pen is drawn with (colour and width are set apart). */
    fun config(paint: Paint) {
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeJoin = Paint.Join.ROUND
    }
}
