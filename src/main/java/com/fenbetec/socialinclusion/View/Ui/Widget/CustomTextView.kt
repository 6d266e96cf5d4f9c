/*
 * Text view that registers each click listener wrapped in CustomOnClickListener instead of
 * directly.
 */
package com.fenbetec.socialinclusion.View.Ui.Widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.fenbetec.socialinclusion.Listener.CustomOnClickListener

class CustomTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs){
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(CustomOnClickListener {
            // Inside the lambda, this is the text view, so the caller's listener receives it as
            // its view.
            l?.onClick(this)
        })
    }
}
