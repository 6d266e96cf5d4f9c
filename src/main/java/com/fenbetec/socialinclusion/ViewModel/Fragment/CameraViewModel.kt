/*
 * An empty ViewModel that adds nothing beyond what BaseViewModel provides.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment

import com.fenbetec.socialinclusion.ViewModel.BaseViewModel

class CameraViewModel : BaseViewModel(){
}
