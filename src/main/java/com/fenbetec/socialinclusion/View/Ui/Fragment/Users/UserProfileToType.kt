/*
 * Booking flows matched by name against toType after registration.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.Users

enum class UserProfileToType {
    EventBookingRamp,
    EventBookingCall
}
