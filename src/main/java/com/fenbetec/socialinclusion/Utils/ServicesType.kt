/*
 * Gives each service kind a fixed integer, held in value.
 */
package com.fenbetec.socialinclusion.Utils

/**
 * 0: BookingRamp
 * 1: CallForAssistance
 */
enum class ServicesType(val value: Int) {
    BookingRamp(0),
    CallForAssistance(1)
}
