/*
 * Inflates the loading layout into itself. It reads no styled attribute values and has no methods,
 * so it has no state to configure.
 */
package com.fenbetec.socialinclusion.View.Ui.Component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import com.fenbetec.socialinclusion.R

class UiComponentLoading @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): RelativeLayout(context, attrs, defStyleAttr) {

    val view: View = inflate(context, R.layout.ui_component_loading, this)

    init {
        attrs?.let {
            context.theme.obtainStyledAttributes(attrs, R.styleable.UiComponentLoading, 0, 0).recycle()
        }
    }
}
