/*
 * Holds the given Context in a view model that adds no members of its own to
 * BaseFragmentViewModel.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment.CallForAssistance

import android.content.Context

import com.fenbetec.socialinclusion.ViewModel.BaseFragmentViewModel

class CallForAssistanceResultFragmentViewMode(private val context: Context): BaseFragmentViewModel() {

}
