/*
 * Builds a horizontal row of ImageViews, one per step, inside an inner LinearLayout that is this
 * view's only child. Each call to setupStepBanner rebuilds the row.
 */
package com.fenbetec.socialinclusion.View.Ui.Component

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout

import com.fenbetec.socialinclusion.R

class UIComponentStepBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Created in code rather than inflated; init gives it full width, wrap-content height and
     * horizontal orientation before adding it.
     */
    val parent: LinearLayout = LinearLayout(context)

    init {
        if (attrs != null) {
            val attributes = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.UIComponentStepBanner,
                0, 0
            )
            attributes.recycle()
        }
        parent.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        parent.orientation = HORIZONTAL
        addView(parent)
    }

    fun setupStepBanner(stepCount: Int, currentStep: Int) {
        initUI(stepCount, currentStep)
    }

    private fun initUI(stepCount: Int, currentStep: Int) {
        // The range excludes stepCount, so stepCount 3 adds 3 images. Existing views are removed
        // first, so calling this again replaces them.
        this.parent.removeAllViews()
        for (i in 0 until stepCount) {
            // Each ImageView is added without a drawable or explicit layout params.
            val view = ImageView(context)
            this.parent.addView(view)

        }
    }
}
