/*
 * Corner shapes that UIComponentBookingRampBar uses to pick a status bar background resource.
 */
package com.fenbetec.socialinclusion.View.Ui.Component

enum class RoundedCornerType {
    isTopRoundedCorner,
    isNoRoundedCorner,
    isRoundedCorner,
}
