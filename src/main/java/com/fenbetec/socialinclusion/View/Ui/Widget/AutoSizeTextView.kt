package com.fenbetec.socialinclusion.View.Ui.Widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat

/**
 * A text view whose text shrinks, down to 10sp, until it fits the view's width and lines. The text
 * size set in the layout is the largest size used. Its width must not be wrap_content.
 */
class AutoSizeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    init {
        val minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, resources.displayMetrics).toInt()
        val maxSize = textSize.toInt()
        if (maxSize > minSize) {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                this, minSize, maxSize, 1, TypedValue.COMPLEX_UNIT_PX
            )
        }
    }
}
