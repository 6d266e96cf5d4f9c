package com.fenbetec.socialinclusion.View.Ui.Component

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * color is used directly as a color value, not as a resource id. Resolve it before passing.
 */
open class UiClickableSpan(private val color:Int, private val isUnderline:Boolean): ClickableSpan(){
    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = isUnderline
    }

    /**
     * Does nothing here. A subclass overrides this to handle taps.
     */
    override fun onClick(widget: View) {

    }
}
