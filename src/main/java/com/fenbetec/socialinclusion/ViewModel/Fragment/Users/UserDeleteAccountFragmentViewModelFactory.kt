/*
 * Supplies UserDeleteAccountFragmentViewModel to a ViewModelProvider, passing along the Context
 * held by this factory.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment.Users

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Silences the warning for the unchecked `as T` cast, since T is erased at runtime.
 */
@Suppress("UNCHECKED_CAST")
class UserDeleteAccountFragmentViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    /**
     * Serves only UserDeleteAccountFragmentViewModel (or a supertype request);
     * any other class throws IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matches the class itself or any supertype, such as ViewModel::class.java.
        if (modelClass.isAssignableFrom(UserDeleteAccountFragmentViewModel::class.java)) {
            return UserDeleteAccountFragmentViewModel(context) as T
        }
        throw IllegalArgumentException("ViewModel Not Found")
    }
}
