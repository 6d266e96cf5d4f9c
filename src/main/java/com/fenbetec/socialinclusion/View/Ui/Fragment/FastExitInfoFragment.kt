/*
 * Shows the Fast Exit information screen. The fragment only inflates its layout, and its companion
 * supplies a fixed tag and bundle that other code can use when it opens this screen.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.fenbetec.socialinclusion.databinding.FragmentFastExitInfoBinding

/**
 *   Show Fast Exit information.
 *   @constructor create new instance of [FastExitInfoFragment].
 */
class FastExitInfoFragment : BaseFragment() {

    companion object {

        /**
         *   The fragment tag of [FastExitInfoFragment].
         */
        const val fragmentTag = "FRAGMENT_FAST_EXIT_INFO"

        /**
         *   The bundle of [FastExitInfoFragment].
         */
        val bundle = bundleOf(
            "key" to "value")
    }

    /**
     * Assigned in onCreateView and read through the non-null binding accessor.
     */
    private var _binding: FragmentFastExitInfoBinding? = null

    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentFastExitInfoBinding.inflate(inflater, container, false)
        return binding.root
    }
}
