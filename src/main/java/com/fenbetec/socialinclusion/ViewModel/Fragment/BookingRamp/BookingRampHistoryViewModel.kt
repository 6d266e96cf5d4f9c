/*
 * Adds no members to BaseViewModel beyond the context it is constructed with.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment.BookingRamp

import android.content.Context

import com.fenbetec.socialinclusion.ViewModel.BaseViewModel

class BookingRampHistoryViewModel(private val context: Context): BaseViewModel() {
}
