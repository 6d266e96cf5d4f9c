/*
 * Adds no members to BaseViewModel, and the context argument is neither stored nor used.
 */
package com.fenbetec.socialinclusion.ViewModel.BottomSheetFragmentViewModel

import android.content.Context

import com.fenbetec.socialinclusion.ViewModel.BaseViewModel

class SearchStationBottomSheetFragmentViewModel (context: Context) : BaseViewModel() {
}
