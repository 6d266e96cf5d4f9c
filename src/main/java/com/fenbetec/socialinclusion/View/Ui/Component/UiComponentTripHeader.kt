/*
 * Inflates a trip header and fills its text views through updateData. The path name is shown whole
 * and is also split at the arrow character into start and end labels. The time row and its
 * separator line are hidden when the time text is empty. The separator is also hidden under the ZH
 * locale, whatever the time text.
 */
package com.fenbetec.socialinclusion.View.Ui.Component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Utils.LocaleUtil
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView

class UiComponentTripHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): RelativeLayout(context, attrs, defStyleAttr) {

    val view: View = inflate(context, R.layout.ui_component_trip_header, this)

    init {
        attrs?.let {
            context.theme.obtainStyledAttributes(attrs, R.styleable.UiComponentTripHeader, 0, 0).recycle()
        }
    }

    /**
     * Each call looks up the views again and overwrites every field, so it can be called
     * repeatedly.
     */
    fun updateData(pathName : String, stationsInfo : String, timeInfo: String){

        view.findViewById<CustomTextView>(R.id.uiComponentTripHeader_PathName).apply {
            text = pathName
        }
        view.findViewById<CustomTextView>(R.id.uiComponentTripHeader_PathName_first_tv).apply {
            // Example: "A ➔ B" gives "A" here and "B" below. The end label needs the arrow
            // present, because without it index 1 does not exist and get(1) throws.
            text = pathName.split("➔")?.get(0)?.trim()
        }
        view.findViewById<CustomTextView>(R.id.uiComponentTripHeader_PathName_end_tv).apply {
            text = pathName.split("➔")?.get(1)?.trim()
        }
        view.findViewById<CustomTextView>(R.id.uiComponentTripHeader_StationsInfo).apply {
            text = stationsInfo
        }
        view.findViewById<CustomTextView>(R.id.uiComponentTripHeader_TimeInfo).apply {
            val separateLine = view.findViewById<View>(R.id.uiComponentTripHeader_Separate_line)
            // Empty time text hides both the row and the separator. Otherwise both become visible
            // and the text is set.
            if(timeInfo.isEmpty()) {visibility = GONE; separateLine.visibility = View.GONE}
            else {visibility = View.VISIBLE; separateLine.visibility = View.VISIBLE; text = timeInfo}
        }
        // Runs after the time branch, so for ZH it hides the separator even when time text is
        // present.
        if (LocaleUtil.getCurrentLocale(context) == LocaleUtil.Companion.LOCALE_CODE.ZH) view.findViewById<View>(R.id.uiComponentTripHeader_Separate_line).visibility = View.GONE
    }
}
