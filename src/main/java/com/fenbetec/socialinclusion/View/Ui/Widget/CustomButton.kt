/*
 * Button that registers each click listener wrapped in CustomOnClickListener instead of directly.
 */
package com.fenbetec.socialinclusion.View.Ui.Widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.fenbetec.socialinclusion.Listener.CustomOnClickListener

class CustomButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatButton(context, attrs) {
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(CustomOnClickListener {
            // Inside the lambda, this is the button, so the caller's listener receives the button
            // as its view.
            l?.onClick(this)
        })
    }
}
