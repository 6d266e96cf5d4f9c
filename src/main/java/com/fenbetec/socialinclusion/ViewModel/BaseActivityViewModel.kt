/*
 * Activity-level base ViewModel with no members, extending BaseViewModel.
 */
package com.fenbetec.socialinclusion.ViewModel

open class BaseActivityViewModel : BaseViewModel()
