/*
 * Root ViewModel for the app's ViewModels; it adds no members.
 */
package com.fenbetec.socialinclusion.ViewModel

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
