package com.fenbetec.socialinclusion.ViewModel.Fragment.BookingRamp

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class BookingRampFormMainFragmentViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    /**
     * Serves only BookingRampFormMainFragmentViewModel (or a supertype request); any other class
     * throws IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(BookingRampFormMainFragmentViewModel::class.java)) {
            return BookingRampFormMainFragmentViewModel(context) as T
        }
        throw IllegalArgumentException("ViewModel Not Found")
    }
}
