/*
 * Maps an angle in degrees to a localized phrase naming one of eight 45-degree directions around
 * the user.
 */
package com.bramerel.barrierfree.page.utils

import android.content.Context
import com.bramerel.barrierfree.R

object AngleUtil {

    fun direction (context: Context, angle: Double): String {

        // Sectors are centred on multiples of 45, with 90 as right and 270 as left; angles are not
        // wrapped, so 350, -10 or 370 all read as ahead_of_you.
        val stringId: Int = if (angle >= 157.5 && angle < 202.5) {
            R.string.at_your_back
        } else if (angle >= 67.5 && angle < 112.5) {
            R.string.at_your_right
        } else if (angle >= 247.5 && angle < 292.5) {
            R.string.at_your_left
        } else if (angle >= 22.5 && angle < 67.5) {
            R.string.at_your_slight_right
        } else if (angle >= 292.5 && angle < 337.5) {
            R.string.at_your_slight_left
        } else if (angle >= 112.5 && angle < 157.5) {
            R.string.at_your_rear_right
        } else if (angle >= 202.5 && angle < 247.5) {
            R.string.at_your_rear_left
        } else {
            R.string.ahead_of_you
        }
        return context.getString(stringId)
    }

}
