/*
 * Builds BookingRampDetailViewModel for ViewModelProvider, passing through the context and the two
 * repositories it was given.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment.BookingRamp

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.fenbetec.socialinclusion.Services.Repository.ContactRepository
import com.fenbetec.socialinclusion.Services.Repository.FastExitRepository

class BookingRampDetailViewModelFactory(private val context: Context,private val contactRepository: ContactRepository,private val fastExitRepository: FastExitRepository): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts any supertype of BookingRampDetailViewModel; every other
        // requested class falls through to the exception.
        if(modelClass.isAssignableFrom(BookingRampDetailViewModel::class.java)){
            return BookingRampDetailViewModel(context,contactRepository,fastExitRepository) as T
        }
        throw IllegalArgumentException("ViewModel Not Found")
    }

}
