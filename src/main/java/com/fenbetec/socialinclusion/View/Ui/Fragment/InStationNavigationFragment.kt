/*
 * Shows the in-station navigation screen. It inflates the view binding, and inside the base
 * class's initRepository callback it builds the view model from three repositories and sets up the
 * top bar. It then starts loading the navigation URL in a coroutine, restyles two buttons and
 * wires the web button. That button opens the bottom-sheet web view only once the view model's
 * webURL is non-empty, so it depends on the launched load having finished. The binding is valid
 * only between onCreateView and onDestroyView.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.View.Ui.BottomSheetFragment.MainBottomSheetFragment
import com.fenbetec.socialinclusion.ViewModel.Fragment.InStationNavigationFragmentViewModel
import com.fenbetec.socialinclusion.ViewModel.Fragment.InStationNavigationFragmentViewModelFactory
import com.fenbetec.socialinclusion.databinding.FragmentInStationNavigationBinding
import kotlinx.coroutines.launch

class InStationNavigationFragment: BaseFragment() {
    companion object {
        const val fragmentTag = "FRAGMENT_IN_STATION_NAVIGATION"
        val bundle = bundleOf("key" to "value")
    }
    //viewModel
    lateinit var fragmentViewModel: InStationNavigationFragmentViewModel

    //binding
    private var _binding : FragmentInStationNavigationBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, which is why the listener and
     * styling code go through _binding? instead.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentInStationNavigationBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initRepository {


            // Created inside the callback so that the factory receives the repositories; each !!
            // throws if that repository is still null at this point.
            fragmentViewModel = ViewModelProvider(
                this,
                InStationNavigationFragmentViewModelFactory(mtrTtpRepository!!,mtrAppRepository!!,localFileRepository!!,requireContext())
            ).get(InStationNavigationFragmentViewModel::class.java)

            initNavigationBar()

            // The launch does not suspend the following steps, so webURL may still be empty when
            // the click listener is attached below.
            lifecycleScope.launch {
                fragmentViewModel.getInStationNavigationURL()
            }

            setStationColor()

            updateCurrentChangedFragment(fragmentTag)

            setOnclickListener()

            fragmentViewModel.checkLocationServicePermission(requireContext())

        }
    }



    private fun initNavigationBar() {

        setMainNavTopBar(getString(R.string.in_station_in_station_navigation),true)

        setMainNavLeftBtn(requireContext(),R.drawable.ic_nav_back,true) {
            navFragmentHostPopBack()
        }


        setMainNavRightBtn(requireContext(),R.drawable.ic_settings,false) {
            fragmentNavigationAction(R.id.action_homeFragment_to_settingsFragment, null)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
    }

    fun setOnclickListener() {
        _binding?.uiInStationNavigationFragmentWebButton?.setOnClickListener {
            // An empty webURL means no URL has arrived yet, so a tap does nothing instead of
            // opening an empty web view.
            if(fragmentViewModel.webURL != "") {
                displayWebViewBottomSheet(MainBottomSheetFragment.createBundle("InStation Navigation"),WebViewDataType.URL,fragmentViewModel.webURL)
            }
        }
    }

    /**
     * Each button gets its own mutate() copy of station_line, so changing its fill and stroke
     * leaves other users of that drawable untouched; the cast throws if the resource is not a
     * GradientDrawable.
     */
    fun setStationColor() {
        val drawable: Drawable? = requireContext().getDrawable(R.drawable.station_line)
        val gradientDrawable = drawable?.mutate() as GradientDrawable
        val colorInt = Color.parseColor("#0c009900")
        // Converts 2 dp to whole pixels by truncation: a density of 2.625 gives 5.25, stored as 5.
        val strokeWidth = (2 * requireContext().resources.displayMetrics.density).toInt()
        val strokeColorInt = Color.parseColor("#1a9431")
        gradientDrawable.setColor(colorInt)
        gradientDrawable.setStroke(strokeWidth,strokeColorInt)
        _binding?.uiInStationNavigationFragmentWebButton?.background = gradientDrawable

        val drawableF: Drawable? = requireContext().getDrawable(R.drawable.station_line)
        val gradientDrawableF = drawableF?.mutate() as GradientDrawable
        val colorIntF = Color.parseColor("#0c299ddb")
        val strokeWidthF = (2 * requireContext().resources.displayMetrics.density).toInt()
        val strokeColorIntF = Color.parseColor("#299ddb")
        gradientDrawableF.setColor(colorIntF)
        gradientDrawableF.setStroke(strokeWidthF, strokeColorIntF)
        _binding?.uiInStationNavigationFragmentHKECEButton?.background = gradientDrawableF
    }
}
