/*
 * A debug screen that lets a tester call each data-source method on the view model and see the raw
 * result. Once the base class has set up its repositories, the setup callback builds the view
 * model, registers the LiveData observers, wires the buttons and configures the top bar. Each
 * observer and most button coroutines write into the same tvResponse text view, so whichever
 * result arrives last replaces the text shown before it. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.View.Ui.Activity.BaseActivity
import com.fenbetec.socialinclusion.View.Ui.Adapter.BannerItem
import com.fenbetec.socialinclusion.View.Ui.Adapter.BannerItemAdapter
import com.fenbetec.socialinclusion.View.Ui.BottomSheetFragment.MainBottomSheetFragment
import com.fenbetec.socialinclusion.View.Ui.Component.UiComponentBanner
import com.fenbetec.socialinclusion.ViewModel.Fragment.TestDataSourceFragmentFargmentViewModel
import com.fenbetec.socialinclusion.ViewModel.Fragment.TestDataSourceFragmentViewModelFactory
import com.fenbetec.socialinclusion.databinding.FragmentTestDataSourceBinding
import kotlinx.coroutines.launch

class TestDataSourceFragment : BaseFragment() {
    companion object {
        fun newInstance() = TestDataSourceFragment()
    }

    /**
     * This is null outside the view's lifetime, so the binding getter below throws if it is used
     * before onCreateView or after onDestroyView.
     */
    private var _binding: FragmentTestDataSourceBinding? = null
    private val binding get() = _binding!!
    /**
     * This is assigned only inside the initRepository callback, so reading it before that callback
     * runs throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentViewModel: TestDataSourceFragmentFargmentViewModel
    private val itemAdapter: BannerItemAdapter by lazy {
        BannerItemAdapter { position, item ->
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached to the container here because the fragment manager adds the
        // returned root itself.
        _binding = FragmentTestDataSourceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Each repository comes from the base class and is forced non-null with !!, so a missing
        // repository throws here. Observers and button listeners are set up after the assignment
        // because both read fragmentViewModel.
        initRepository { repositoryComponent ->
            fragmentViewModel =
                ViewModelProvider(
                    this,
                    TestDataSourceFragmentViewModelFactory(
                        mtrTtpRepository!!,
                        mtrAppRepository!!,
                        mtrPrioritiesXmlRepository!!,
                        fastExitRepository!!,
                        localFileRepository!!,
                        requireContext()
                    )
                )[TestDataSourceFragmentFargmentViewModel::class.java]

            // The observers use viewLifecycleOwner, so they are removed when the view is destroyed
            // and are registered again for the next view.
            initViewModelObserve()
            initMtrTtpButton()

            // The base class is given the same view model instance that this fragment observes.
            baseFragmentViewModel = fragmentViewModel
            setMainNavTopBar(
                "Data Source Test",
                true
            )
            setMainNavLeftBtn(
                requireContext(), android.R.drawable.ic_menu_revert, true, null
            )
            setMainNavRightBtn(
                requireContext(), android.R.drawable.ic_menu_manage, true, null
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()

    }

    fun initViewModelObserve() {
        // Each observer writes through _binding?. so an emission that arrives without a view does
        // not update the text. The result is shown as Gson JSON.
        fragmentViewModel.mtrTtpDataLastUpdate.observe(viewLifecycleOwner) { lastUpdate ->
            _binding?.tvResponse?.let { textView ->
                textView.text = Gson().toJson(lastUpdate)
            }
        }

        fragmentViewModel.mtrTtpDataHrStation.observe(viewLifecycleOwner) { data ->
            _binding?.tvResponse?.let { textView ->
                textView.text = Gson().toJson(data)
            }
            // The JSON is built before the sort call runs. A null emission throws at data!!.
            fragmentViewModel.sortHrStationByChineseStroke(data!!.stations)
        }

        fragmentViewModel.mtrXmlExitDirectory.observe(viewLifecycleOwner) { data ->
            _binding?.tvResponse?.let { textView ->
                textView.text = Gson().toJson(data)
            }
        }

        fragmentViewModel.fastExitResult.observe(viewLifecycleOwner) { data ->
            _binding?.tvResponse?.let { textView ->
                textView.text = Gson().toJson(data)
            }
        }

        // A null emission throws at isEnable!!.
        fragmentViewModel.isEnableLoading.observe(viewLifecycleOwner) { isEnable ->
            displayLoading(isEnable!!)
        }

        // Both observers on mtrTtpCompleteRoute run for every emission, and each sets the same
        // text. Only this one logs the value.
        fragmentViewModel.mtrTtpCompleteRoute.observe(viewLifecycleOwner) { response ->
            // 处理从API返回的最新数据
            Log.d("RESPONSE_DEBUG", "Response: $response")
            _binding?.tvResponse?.let { textView ->
                textView.text = Gson().toJson(response)
            }
        }

        fragmentViewModel.mtrTtpCompleteRoute.observe(viewLifecycleOwner) { response ->
            // 处理从API返回的最新数据
            _binding?.tvResponse?.let { textView ->
                textView.text = Gson().toJson(response)
            }
        }

        fragmentViewModel.mtrTtpHRRoute.observe(viewLifecycleOwner) { response ->
            // 处理从API返回的最新数据
            _binding?.tvResponse?.let { textView ->
                textView.text = Gson().toJson(response)
            }
        }

        fragmentViewModel.mtrTtpLRRoute.observe(viewLifecycleOwner) { response ->
            // 处理从API返回的最新数据
            _binding?.tvResponse?.let { textView ->
                textView.text = Gson().toJson(response)
            }
        }

        // Unlike the observers above, this one uses the non-null binding getter. That works
        // because LiveData calls it only while the view lifecycle is active.
        fragmentViewModel.mtrTtpData.observe(viewLifecycleOwner, Observer { data ->
            Log.d("RESPONSE_JSON", "RESPONSE_JSON: " + Gson().toJson(data))
            binding.tvResponse?.text = Gson().toJson(data)
        })

        fragmentViewModel.speechRecognizerResultLiveData.observe(
            viewLifecycleOwner,
            Observer { spokenText ->
                // Handle the result when the speech is recognized
                binding.tvResponse?.text = spokenText
            })

        // Observe the current location data
        fragmentViewModel.currentLocationLiveData.observe(viewLifecycleOwner) { location ->
            binding.tvResponse?.text =
                "Current Location: ${location.latitude}, ${location.longitude}"
        }

        // Observe the nearest station data
        fragmentViewModel.nearestStationLiveData.observe(viewLifecycleOwner) { station ->
            binding.tvResponse?.text = "nearestStationLiveData:" + station.nameTC
        }

        // The emitted value is not checked. Every emission shows the no-permission message and
        // requests the location permission with empty grant and deny callbacks.
        fragmentViewModel.isLocationServicePermissionEnableLiveData.observe(viewLifecycleOwner) { isEnable ->
            binding.tvResponse?.text = "No location service permission"
            requestPermissions(BaseActivity.Companion.permissionType.LOCATION_SERVICE, {}, {})
        }

    }

    /**
     * Each listener is attached through _binding?. so nothing is wired if the view is absent. This
     * runs once for each view, from the repository callback.
     */
    fun initMtrTtpButton() {
        // Set click listener for open map button
        _binding?.uiBtnOpenMap?.setOnClickListener {
            displayHrLrBottomSheet(MainBottomSheetFragment.createBundle("Map"))
        }

        // Set click listener for MTR TTP Get Last Update button
        _binding?.btnMtrTtpLastUpdate?.setOnClickListener {
            // lifecycleScope follows the fragment, not its view, so this suspend call can finish
            // after the view is gone. That is why the view model publishes the result through
            // LiveData instead of writing to the view here.
            lifecycleScope.launch {
                fragmentViewModel.mtrTtpGetLastUpdate()
            }
        }

        // Set click listener for MTR TTP Get H&R button
        _binding?.bntMtrTtpHrStation?.setOnClickListener {
            fragmentViewModel.mtrTtpGetHrStations()
        }

        // The route requests whose results the observers above show
        _binding?.btnMtrTtpHRRoutes?.setOnClickListener {
            fragmentViewModel.mtrTtpGetHRRoutes()
        }

        _binding?.btnMtrTtpLRRoutes?.setOnClickListener {
            fragmentViewModel.mtrTtpGetLRRoutes()
        }

        _binding?.btnMtrTtpCompleteRoutes?.setOnClickListener {
            fragmentViewModel.mtrTtpCompleteRoute()
        }

        // Set click listener for first time layout reset button
        _binding?.bntMtrTtpFirstTimeLayout?.setOnClickListener {
            // commit() writes synchronously. Each preference file has the same name as the key
            // removed from it.
            requireContext().getSharedPreferences("FAST_EXIT_INTRODUTION", Context.MODE_PRIVATE)
                .edit()
                .remove("FAST_EXIT_INTRODUTION")
                .commit() // Remove the "FAST_EXIT_INTRODUTION" key
            requireContext().getSharedPreferences("SET_HOME_STATION", Context.MODE_PRIVATE).edit()
                .remove("SET_HOME_STATION")
                .commit() // Remove the "SET_HOME_STATION" key
        }

        // Set click listener for MTR Xml Get Exit Direction button
        _binding?.btnGetMtrXml?.setOnClickListener {
            fragmentViewModel.mtrXmlGetExit()
        }

        // Set click listener for fast exit all exit button
        _binding?.btnFastExitAllExit?.setOnClickListener {
            // The non-suspending call returns before the coroutine is launched, so the
            // trip-planner conversion always starts after it.
            fragmentViewModel.getMtrFastExitDbExample()
            lifecycleScope.launch {
                fragmentViewModel.GetConvertedTripPlannerData()
            }

        }

        _binding?.btnFastExitExample?.setOnClickListener {
            lifecycleScope.launch {
                // lifecycleScope launches on the main dispatcher, so navigation runs on the UI
                // thread.
                findNavController().navigate(R.id.action_testDataSourceFragment_to_homeFragment)
            }
        }

        _binding?.uiBtnStartSpeechToText?.setOnClickListener {
            startSpeechRecognizer(fragmentViewModel)
        }

        _binding?.uiBtnChangeLanguage?.setOnClickListener {
            displayLanguageChangeDialog()
        }
        // Banner data test
        _binding?.btnMtrMarketBannerJson?.setOnClickListener {
            // Inside launch, `this` refers to the CoroutineScope, so the fragment is captured here
            // for updateBanner.
            val fragment=this
            lifecycleScope.launch {
                val res = fragmentViewModel.mtrAppGetMarketBanners()
                // String interpolation shows toString() of the response, or "null" when the call
                // returns nothing.
                _binding?.tvResponse?.text = "${res}"

                //test use res for banner
                var bannerItemList = mutableListOf<BannerItem>()
                // A null response throws at res!!. Each market banner becomes one BannerItem, with
                // its numeric ID and rank turned into strings. For example, ID 5 and rank 2 become
                // "5" and "2", while type, English title, English URL and background colour pass
                // through unchanged.
                for (marketBanner in res!!.marketBanners) {
                    bannerItemList.add(
                        BannerItem(
                            "${marketBanner.ID}",
                            marketBanner.type, marketBanner.titleEN,
                            marketBanner.urlEN,
                            marketBanner.bgColor, "${marketBanner.rank}"
                        )
                    )
                }
                // The list keeps the order of the response and is passed with the MARKING_DATA
                // type.
                _binding?.viewMarketingBanner?.updateBanner(fragment,bannerItemList, UiComponentBanner.BannerDataType.MARKING_DATA)
            }
        }
        _binding?.btnMtrTNewsJson?.setOnClickListener {
            lifecycleScope.launch {
                // As with the other JSON buttons, the raw response's toString() replaces whatever
                // the observers last wrote.
                val res = fragmentViewModel.mtrAppTNewsBanner()
                _binding?.tvResponse?.text = "${res}"
            }
        }

        _binding?.btnMtrForceUpdateJson?.setOnClickListener {
            lifecycleScope.launch {
                val res = fragmentViewModel.mtrAppConfigApi()
                _binding?.tvResponse?.text = "${res}"
            }
        }

        _binding?.btnMtrContentApiJson?.setOnClickListener {
            lifecycleScope.launch {
                val res = fragmentViewModel.mtrAppContentApi()
                _binding?.tvResponse?.text = "${res}"
            }
        }
    }
}
