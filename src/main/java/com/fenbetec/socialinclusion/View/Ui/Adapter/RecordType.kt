/*
 * Enumerates two record kinds, Trip and Booking, with no extra data.
 */
package com.fenbetec.socialinclusion.View.Ui.Adapter

enum class RecordType {
    Trip, Booking
}
