/*
 * ClickableSpan that runs a supplied lambda when tapped. It draws its text in a given color and
 * underlines it only when asked.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.Users

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

open class UserDeleteAccountClickSpan(
    private val onClickListener: () -> Unit,
    private val textColor: Int,
    private val shouldUnderline: Boolean = false
) : ClickableSpan() {
    override fun onClick(p0: View) {
        onClickListener.invoke()
    }

    /**
     * Replaces the default link styling completely: underlining is off unless shouldUnderline is
     * set, and textColor overrides the link color.
     */
    override fun updateDrawState(ds: TextPaint) {
        // Customization options
        ds.isUnderlineText = shouldUnderline
        ds.color = textColor
    }
}
