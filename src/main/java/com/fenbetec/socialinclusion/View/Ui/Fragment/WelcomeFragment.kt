/*
 * Shows the welcome screen and routes its three buttons: start and testing navigate to other
 * destinations, and the terms button opens a web-view bottom sheet at a fixed URL. The binding
 * exists from onCreateView until onDestroyView, and onActivityCreated, which runs in between,
 * builds the view model through initRepository and then attaches the listeners.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.View.Ui.BottomSheetFragment.MainBottomSheetFragment
import com.fenbetec.socialinclusion.ViewModel.Fragment.WelcomeFragmentViewModel
import com.fenbetec.socialinclusion.ViewModel.Fragment.WelcomeFragmentViewModelFactory
import com.fenbetec.socialinclusion.databinding.FragmentWelcomeBinding

class WelcomeFragment : BaseFragment() {

    // VIEWBINDING
    private var _binding: FragmentWelcomeBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    // VIEWMODEL
    private var fragmentViewModel: WelcomeFragmentViewModel? = null

    /**
     * The bundle lives in the companion object, so every WelcomeFragment instance hands the same
     * Bundle object to the home screen.
     */
    companion object {

        // bundle
        val bundle: Bundle = bundleOf("key" to "value")
    }

// LIFECYCLE

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWelcomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is built inside this callback; the !! calls make it throw if either
        // repository or the context is null.
        initRepository {
            fragmentViewModel = ViewModelProvider(
                    this,
                    WelcomeFragmentViewModelFactory(mtrTtpRepository!!,localFileRepository!!,context!!)
            )[WelcomeFragmentViewModel::class.java]
        }
        setObserver()
        setOnclickListener()
    }

// MAIN

    // OnClickListener
    fun setOnclickListener() {
        // Safe calls turn each setup into a no-op when the view is already gone.
        _binding?.uiWelcomeFragmentStartButton?.setOnClickListener {
            fragmentNavigationAction(R.id.action_welcomeFragment_to_homeFragment, bundle)
        }
        _binding?.uiWelcomeFragmentTNCButton?.setOnClickListener {
            displayWebViewBottomSheet(
                MainBottomSheetFragment.createBundle(getString(R.string.title_search_origin)),
                    WebViewDataType.URL,
                    "https://www.google.com"
            )
        }
        _binding?.uiWelcomeFragmentTestingButton?.setOnClickListener {
            fragmentNavigationAction(R.id.action_welcomeFragment_to_testDataSourceFragment)
        }
    }

    fun setObserver() {

    }

}
