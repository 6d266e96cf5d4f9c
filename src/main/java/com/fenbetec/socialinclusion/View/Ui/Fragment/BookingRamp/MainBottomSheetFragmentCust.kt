package com.fenbetec.socialinclusion.View.Ui.Fragment.BookingRamp

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.findNavController

import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.View.Ui.BottomSheetFragment.MainBottomSheetFragment

class MainBottomSheetFragmentCust : MainBottomSheetFragment(){

    companion object {
        const val TAG = "MainBottomSheetFragmentCust"
        private const val bundleKeyTitle = "title"

        /**
         * The title is stored under the "title" key, the same private key this class defines.
         */
        fun createBundle(
            title: String
        ): Bundle = bundleOf().apply {
            putString(bundleKeyTitle, title)
        }
    }

    /**
     * The nav host must have a NavController attached, or the lookup throws.
     * This always goes to the first/last train details destination.
     */
    override fun findNavController() {
        val navController: NavController? = getNavHostFragment().findNavController()
        navController?.navigate(R.id.bookingRampFirstLastTrainDetailsFragment)
    }
}
