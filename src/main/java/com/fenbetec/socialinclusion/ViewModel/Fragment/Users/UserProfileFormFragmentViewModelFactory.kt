/*
 * Supplies UserProfileFormFragmentViewModel to a ViewModelProvider, passing along the Context held
 * by this factory.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment.Users

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Silences the warning for the unchecked `as T` cast, since T is erased at runtime.
 */
@Suppress("UNCHECKED_CAST")
class UserProfileFormFragmentViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    /**
     * Serves only UserProfileFormFragmentViewModel (or a supertype request);
     * any other class throws IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matches the class itself or any supertype, such as ViewModel::class.java.
        if (modelClass.isAssignableFrom(UserProfileFormFragmentViewModel::class.java)) {
            return UserProfileFormFragmentViewModel(context) as T
        }
        throw IllegalArgumentException("ViewModel Not Found")
    }
}
