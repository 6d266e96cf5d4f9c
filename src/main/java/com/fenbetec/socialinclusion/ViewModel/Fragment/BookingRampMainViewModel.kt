/*
 * An empty ViewModel with no state or methods, extending ViewModel directly.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment

import androidx.lifecycle.ViewModel

class BookingRampMainViewModel  : ViewModel(){
}
