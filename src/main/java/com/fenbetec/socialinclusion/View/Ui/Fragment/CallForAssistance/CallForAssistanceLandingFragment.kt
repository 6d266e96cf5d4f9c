/*
 * Runs a three-step call-for-assistance form in a ViewPager2 whose swipes are turned off, so pages
 * change only through viewPagerNextPage and gotoPrevPage. onCreateView inflates the binding and,
 * inside initRepository's callback, builds the view model, sets up the pager and loading observer,
 * and starts fetchData. Page fragments hand their selections back through the updatePageNData
 * methods, which store them in the view model, and submitForm sends them and shows a result bottom
 * sheet. Both the system back button and the nav-bar back button go to displayBackConfirmation,
 * whose behaviour depends on the current page. onResume registers back handling again, and
 * onDestroy removes the page fragments.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.CallForAssistance

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import com.microsoft.appcenter.utils.HandlerUtils
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.Model.MtrAppApi.MtrAppContentApiResponseModel
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station
import com.fenbetec.socialinclusion.Utils.AppDataUtil
import com.fenbetec.socialinclusion.Utils.CallBookingStatus
import com.fenbetec.socialinclusion.Utils.LogUtil
import com.fenbetec.socialinclusion.View.Ui.Activity.MainActivity
import com.fenbetec.socialinclusion.View.Ui.BottomSheetFragment.MainBottomSheetFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.BaseFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.BookingRamp.BookingRampFormPagerAdapter
import com.fenbetec.socialinclusion.View.Ui.Fragment.SearchMode
import com.fenbetec.socialinclusion.ViewModel.Fragment.CallForAssistance.BookIdInfoKey
import com.fenbetec.socialinclusion.ViewModel.Fragment.CallForAssistance.CallForAssistanceLandingFragmentViewModel
import com.fenbetec.socialinclusion.ViewModel.Fragment.CallForAssistance.CallForAssistanceLandingFragmentViewModelFactory
import com.fenbetec.socialinclusion.ViewModel.Fragment.CallForAssistance.CallFormData
import com.fenbetec.socialinclusion.ViewModel.Fragment.CallForAssistance.CallFormHelpTypes
import com.fenbetec.socialinclusion.ViewModel.Fragment.HomeFragmentViewModel
import com.fenbetec.socialinclusion.databinding.FragmentCallForAssistanceBinding

class CallForAssistanceLandingFragment : BaseFragment() {
    companion object {
        /**
         * Assigned in init, so it refers to the most recently constructed instance and gives other
         * code a static route to this fragment's public methods.
         */
        var getInstance: CallForAssistanceLandingFragment? = null
    }

    private var _binding: FragmentCallForAssistanceBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel: CallForAssistanceLandingFragmentViewModel

    /**
     * Kept so initBackEvent can remove the earlier registration before adding a new one.
     */
    private var backCallBack: OnBackPressedCallback? = null

    init {
        getInstance = this
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCallForAssistanceBinding.inflate(inflater, container, false)

        // Everything in this block waits for initRepository's callback, so viewModel and the pager
        // adapter exist only after it runs. The catch blocks around the adapter casts elsewhere
        // absorb calls made before then.
        initRepository {
            viewModel = ViewModelProvider(
                this,
                CallForAssistanceLandingFragmentViewModelFactory(requireContext()),
            )[CallForAssistanceLandingFragmentViewModel::class.java]

            initUI()
            initDataObserve()

            // The completion callback is empty; loading state reaches the UI only through the
            // observer set in initDataObserve.
            viewModel.fetchData {
            }
        }
        // Posted without waiting for the repository callback; postValue delivers the value on the
        // main thread later.
        HomeFragmentViewModel.bookingChatStatusMutableLiveData.postValue(true)

        return binding.root
    }

    private fun initBackEvent() {
        backCallBack?.remove()
        val callBack = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                LogUtil.i("handleOnBackPressed","handleOnBackPressed ${binding.CallLandingViewPager.currentItem}")
                displayBackConfirmation()
            }
        }

        // Tied to this fragment's lifecycle, so the dispatcher drops it when the fragment is
        // destroyed. It is added again on every resume in place of the previous one, and the most
        // recently added enabled callback handles back.
        backCallBack = callBack
        requireActivity().onBackPressedDispatcher.addCallback(this, callBack)
    }

    private fun initUI() {
        initViewerPager()
    }

    private fun initDataObserve() {
        // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed, even if
        // the fragment lives on.
        viewModel.isEnableLoadingMutableLiveData.observe(viewLifecycleOwner) {
            displayLoading(it)
        }
    }

    private fun initNavigationBar() {
        setMainNavTopBar(
            getString(R.string.call_for_assistance_landing_title),
            true
        )
        // The on-screen back button uses the same page-aware logic as the system back callback, so
        // the two behave the same.
        setMainNavLeftBtn(requireContext(), R.drawable.ic_nav_back, true) {
            displayBackConfirmation()
        }
        setMainNavRightBtn(requireContext(), R.drawable.ic_settings, false) {
            fragmentNavigationPopup(R.id.settingsFragment, null)
        }
    }

    private fun displayBackConfirmation() {
        val currentFormPage = binding.CallLandingViewPager.currentItem
        // On the first page, going back leaves the form, so the user must confirm. Cancel only
        // closes the popup, while confirm also pops this fragment off the host.
        if(currentFormPage == 0){
            displayCallForAssistancePopupView(
                true,
                getString(R.string.tip_ask_exit_title),
                getString(R.string.booking_ramp_form_main_back_alert_desc),
                true,
                getString(R.string.booking_ramp_form_main_back_alert_cancel),
                getString(R.string.booking_ramp_form_main_back_alert_confirm)
            )!!.apply {
                setNegativeBtnOnClickEvent {
                    closePopView()
                }
                setPositiveBtnOnClickEvent {
                    closePopView()
                    navFragmentHostPopBack()
                }
            }
        }else if(currentFormPage == 1){
            try{
                // On the second page, page2Fragment decides through navBack whether to step back,
                // and gotoPrevPage runs only inside its lambda, for example moving from 1 to 0. A
                // failed cast or an exception inside navBack is swallowed, and back then does
                // nothing.
                val page2Fragment = (binding.CallLandingViewPager.adapter as CallFormPagerAdapter).page2Fragment
                page2Fragment.navBack { gotoPrevPage(currentFormPage) }
            }catch (e:Exception){
            }
        }else{
            // Any other index steps back one page with no prompt, for example from 2 to 1.
            gotoPrevPage(currentFormPage)
        }
    }

    private fun gotoPrevPage(currentFormPage:Int){
        // Animated change; onPageSelected then refreshes the step title and the nav bar.
        binding.CallLandingViewPager.setCurrentItem(
            currentFormPage - 1,
            true
        )
    }

    private fun initViewerPager() {
        // With swiping off, page order is controlled only by the form's own next and back calls.
        binding.CallLandingViewPager.isUserInputEnabled = false // disable scroll
        // Built with childFragmentManager and this fragment's lifecycle, and given this fragment
        // so pages can call back into it.
        binding.CallLandingViewPager.adapter =
            CallFormPagerAdapter(childFragmentManager, lifecycle, this)
        binding.CallLandingViewPager
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    updateStepTitle(position)
                }
            })

    }

    fun viewPagerNextPage() {
        // Advances only while the current index is below maxPage + 1. For example, if
        // maxPage were 1, the pager could move from 0 and 1 but stop at 2.
        if (binding.CallLandingViewPager.getCurrentItem() < (BookingRampFormPagerAdapter.maxPage + 1)) {
            // Posted to the UI thread so callers may invoke it from any thread. currentItem is
            // read again inside the posted block, so it can differ from the value checked above.
            HandlerUtils.runOnUiThread {
                binding.CallLandingViewPager.setCurrentItem(
                    binding.CallLandingViewPager.getCurrentItem() + 1,
                    true
                )
            }
        }
    }

    /**
     * Sets the label text, its matching content description for screen readers, and the progress
     * image, then asks the adapter to refresh the matching page. An index outside 0 to 2 only
     * rebuilds the nav bar.
     */
    private fun updateStepTitle(page: Int) {
        updateStepIndicator(page)
        if (page == 0) {
            binding.CallLandingTextViewStepLabel.text =
                requireContext().getString(R.string.call_form_assistance_step_1_title)
            binding.CallLandingTextViewStepLabel.contentDescription =
                requireContext().getString(R.string.call_form_assistance_step_1_title)
            binding.CallLandingImageViewProgress.setImageResource(R.drawable.call_form_step_progress_1)

            try{
                (binding.CallLandingViewPager.adapter as CallFormPagerAdapter).updatePage1()
            }catch (e:Exception){
            }
        } else if (page == 1) {
            binding.CallLandingTextViewStepLabel.text =
                requireContext().getString(R.string.call_form_assistance_step_2_title)
            binding.CallLandingTextViewStepLabel.contentDescription =
                requireContext().getString(R.string.call_form_assistance_step_2_title)
            binding.CallLandingImageViewProgress.setImageResource(R.drawable.call_form_step_progress_2)

            try{
                (binding.CallLandingViewPager.adapter as CallFormPagerAdapter).updatePage2()
            }catch (e:Exception){}
        } else if (page == 2) {
            binding.CallLandingTextViewStepLabel.text =
                requireContext().getString(R.string.call_form_assistance_step_3_title)
            binding.CallLandingTextViewStepLabel.contentDescription =
                requireContext().getString(R.string.call_form_assistance_step_3_title)
            binding.CallLandingImageViewProgress.setImageResource(R.drawable.call_form_step_progress_3)

            try{
                (binding.CallLandingViewPager.adapter as CallFormPagerAdapter).updatePage3()
            }catch (e:Exception){}
        }
        // The nav bar is rebuilt on every page change as well as on resume.
        updateNavigationBar()
    }

    fun updateNavigationBar() {
        initNavigationBar()
    }

    /**
     * The body is empty, so the call in updateStepTitle does nothing.
     */
    private fun updateStepIndicator(step: Int) {
    }



    /**
     * Opens the heavy-rail station search for page 1. The pick is posted to data and comes back to
     * page 1 as a CallFormPage1_SearchedStationOnClickEvent.
     */
    fun displayCallFromPage1DialogBottomSheet(bundle: Bundle, data: MutableLiveData<Station>) {
        displayHrStationSearchDialogBottomSheet(bundle, data, false, SearchMode.CALL_FOR_ASSISTANCE)
    }

    /**
     * Page selections are stored through the view model rather than in this fragment.
     */
    fun updatePage1Data(selectedStation: Station) {
        viewModel.updatePage1Data(selectedStation)

    }

    fun updatePage2Data(any: Any) {
        viewModel.updatePage2Data(any)
    }

    fun updatePage3Data(helpTypes: CallFormHelpTypes) {
        viewModel.updatePage3Data(helpTypes)
    }

    fun getTermsOfUse():String?{
        return try{
            // Reads the cached static content. Any failure, such as a missing cache entry or a
            // null field, is logged and turned into an empty string.
            getLocalContent(requireContext()).rampStatus.getTermsOfUse(requireContext())
        }catch (e:Exception){
            e.printStackTrace()
            ""
        }
    }

    private fun dataValidation():Boolean{
        // Always true, so submitForm always goes on to submit.
        return true
    }

    fun submitForm() {
        if(dataValidation()){
            // Requires an attached activity; activity!! throws otherwise.
            viewModel.submitData(activity!!){
                HandlerUtils.runOnUiThread {
                    val data  = CallFormData().apply {
                        // Both values are read from AppDataUtil under BookIdInfoKey names and
                        // default to an empty string when absent. The status is always set to
                        // PendingForApproval.
                        location = AppDataUtil.getString(requireContext(), BookIdInfoKey.Content.name,"")
                        stationStr = AppDataUtil.getString(requireContext(), BookIdInfoKey.LocationStr.name,"")
                        status = CallBookingStatus.PendingForApproval.value
                    }


                    // The result data is set before the bottom sheet is shown, so the sheet has it
                    // when it opens. This fragment is popped only after the sheet is requested.
                    CallForAssistanceResultFragment.initData(CallForAssistanceResultBaseData(data))
                    displayCallForAssistanceResultBottomSheet(
                        MainBottomSheetFragment.createBundle( getString(R.string.call_for_assistance_landing_title))     ) // title shown on the bottom sheet view

                    navFragmentHostPopBack()

                }
            }
        }
    }

    override fun onResume() {
        // Runs each time the fragment returns to the foreground, for example after the settings
        // popup, and reapplies the nav bar and the back callback.
        super.onResume()
        updateNavigationBar()
        initBackEvent()
    }

    private fun getLocalContent(context:Context):MtrAppContentApiResponseModel {
        // Deserialises the object stored under the static-content key. getTermsOfUse catches
        // failures from this call.
        return AppDataUtil.getObject(
            context,
            "APP_DATA_STATIC_CONTENT",
            MtrAppContentApiResponseModel::class.java
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes any popup still open so it does not outlive this fragment.
        closePopView()
        // The page fragments are removed through the activity's fragment manager, not
        // childFragmentManager.
        val transaction =
            MainActivity.self!!.supportFragmentManager.beginTransaction()

        (binding.CallLandingViewPager.adapter as CallFormPagerAdapter).apply {
            transaction.remove(page1Fragment)
            transaction.remove(page2Fragment)
            transaction.remove(page3Fragment)
        }

        // Allowing state loss lets the commit go through even when onDestroy runs after the
        // activity has saved its state.
        transaction.commitAllowingStateLoss()
    }
}
