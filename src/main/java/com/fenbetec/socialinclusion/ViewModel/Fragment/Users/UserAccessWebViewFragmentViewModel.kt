/*
 * Declares a fragment view model that only keeps the given Context and adds nothing to
 * BaseFragmentViewModel.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment.Users

import android.content.Context

import com.fenbetec.socialinclusion.ViewModel.BaseFragmentViewModel

class UserAccessWebViewFragmentViewModel(val context: Context): BaseFragmentViewModel()
{
}
