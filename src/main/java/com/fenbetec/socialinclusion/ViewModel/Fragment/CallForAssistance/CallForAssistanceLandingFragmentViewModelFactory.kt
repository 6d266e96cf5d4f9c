/*
 * Supplies CallForAssistanceLandingFragmentViewModel to a ViewModelProvider, passing along the
 * Context held by this factory.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment.CallForAssistance

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Silences the warning for the `as T` cast below, which cannot be checked because T is erased at
 * runtime.
 */
@Suppress("UNCHECKED_CAST")
class CallForAssistanceLandingFragmentViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    /**
     * Serves only CallForAssistanceLandingFragmentViewModel (or a supertype request);
     * any other class throws IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matches the class itself or any supertype, such as ViewModel::class.java.
        if (modelClass.isAssignableFrom(CallForAssistanceLandingFragmentViewModel::class.java)) {
            return CallForAssistanceLandingFragmentViewModel(context) as T
        }
        throw IllegalArgumentException("ViewModel Not Found")
    }
}
