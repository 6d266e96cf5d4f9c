package com.fenbetec.socialinclusion.ViewModel.BottomSheetFragmentViewModel

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class SearchStationBottomSheetFragmentViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    /**
     * Serves only SearchStationBottomSheetFragmentViewModel (or a supertype request);
     * any other class throws IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SearchStationBottomSheetFragmentViewModel::class.java)) {
            return SearchStationBottomSheetFragmentViewModel(context) as T
        }
        throw IllegalArgumentException("ViewModel Not Found")
    }
}
