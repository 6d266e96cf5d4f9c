/*
 * An edit text whose accessibility node reads out its hint followed by a fixed station-name prompt
 * string.
 */
package com.fenbetec.socialinclusion.View.Ui.Widget

import android.content.Context
import android.util.AttributeSet
import android.view.accessibility.AccessibilityNodeInfo

import androidx.appcompat.widget.AppCompatEditText

import com.fenbetec.socialinclusion.R

class EditTextVi @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs){

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
        // Replaces the text that super put into the node; a null info is skipped.
        info?.text = "$hint ${context.getString(R.string.vi_barrier_free_enter_the_station_name)} "
    }
}
