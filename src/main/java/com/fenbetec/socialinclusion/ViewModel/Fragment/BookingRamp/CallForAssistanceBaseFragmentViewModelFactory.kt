package com.fenbetec.socialinclusion.ViewModel.Fragment.BookingRamp

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class CallForAssistanceBaseFragmentViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    /**
     * Serves only CallForAssistanceBaseFragmentViewModel (or a supertype request);
     * any other class throws IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CallForAssistanceBaseFragmentViewModel::class.java)) {
            return CallForAssistanceBaseFragmentViewModel(context) as T
        }
        throw IllegalArgumentException("ViewModel Not Found")
    }
}
