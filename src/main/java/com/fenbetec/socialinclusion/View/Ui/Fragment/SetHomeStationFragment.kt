/*
 * Presents a station picker that lists stations under two tabs, filters them by typed or spoken
 * text, and can order them alphabetically or by stroke count. The chosen station is handed to
 * outside code through hooks held in the companion. Once the repositories are ready,
 * onActivityCreated builds the view model, wires the tab, voice and text listeners and installs
 * the first list adapter. Every later user action replaces the adapter with a new one built from
 * the view model's current lists and flags (isHr, isSortByStroke, searchString), so the view model
 * is the state all listeners share. A global layout listener pads the list by the keyboard height
 * so the last rows can still be scrolled into view.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station
import com.fenbetec.socialinclusion.Utils.AppAnalyticsUtil
import com.fenbetec.socialinclusion.Utils.EventType
import com.fenbetec.socialinclusion.Utils.LocaleUtil
import com.fenbetec.socialinclusion.Utils.MtrDataUtil
import com.fenbetec.socialinclusion.View.Ui.Adapter.SearchStationBySortingRecyclerViewAdapter
import com.fenbetec.socialinclusion.View.Ui.Adapter.SearchStationBySortingType
import com.fenbetec.socialinclusion.View.Ui.Adapter.SearchStationByTextRecyclerViewAdapter
import com.fenbetec.socialinclusion.View.Ui.Adapter.SetHomeStationRecyclerViewAdapter
import com.fenbetec.socialinclusion.ViewModel.Fragment.SetHomeStationFragmentViewModel
import com.fenbetec.socialinclusion.ViewModel.Fragment.SetHomeStationFragmentViewModelFactory
import com.fenbetec.socialinclusion.databinding.FragmentSetHomeStationBinding

class SetHomeStationFragment : BaseFragment() {

    companion object {
        /**
         * Companion fields are shared by every instance of this fragment, so callers set them
         * before showing it. If stationData is null, the pick is not posted but the other steps
         * still run; postValue may be called from any thread and delivers the value later on the
         * main thread.
         */
        var stationData: MutableLiveData<Station>? = null
        /**
         * Both hooks default to no-ops, so the fragment works when a caller sets nothing. Because
         * they are shared, a hook set for one instance stays in place for the next unless it is
         * replaced.
         */
        var setHomeStationListener: () -> Unit = {}
        var dismiss: () -> Unit = {}
    }

    private var _binding: FragmentSetHomeStationBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, and throws outside that window. Most code
     * below uses _binding?. instead, so a late callback just does nothing.
     */
    private val binding get() = _binding!!
    private lateinit var fragmentViewModel: SetHomeStationFragmentViewModel
    private var onClickStation: (Station) -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSetHomeStationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The order is: log the event, publish the station, pass it to setHomeStation, notify the
        // listener, and dismiss last.
        onClickStation = { station: Station ->
            AppAnalyticsUtil.customEvent(EventType.setting_station_sorting)
            stationData?.postValue(station)
            setHomeStation(station)
            setHomeStationListener()
            dismiss()
        }

        // The callback needs both repositories to be non-null when it runs (the !! throws
        // otherwise). fragmentViewModel is lateinit, so every listener that reads it is registered
        // inside this callback.
        initRepository({ _ ->
            fragmentViewModel = ViewModelProvider(this, SetHomeStationFragmentViewModelFactory(mtrTtpRepository!!, localFileRepository!!, requireContext())).get(SetHomeStationFragmentViewModel::class.java)

            setDataObserver()
            setLayoutListener()

            // Called before the adapter below is constructed, so the adapter reads hrLines and
            // hrStations only after this setup call.
            fragmentViewModel.setupRecyclerView(requireContext())

            // init ui
            _binding?.uiRecyclerViewStation?.layoutManager = LinearLayoutManager(requireContext())
            _binding?.uiRecyclerViewStation?.isNestedScrollingEnabled = false
            // The first list shows the hr tab with default adapter flags.
            _binding?.uiRecyclerViewStation?.adapter = SetHomeStationRecyclerViewAdapter(
                requireContext(),
                fragmentViewModel.hrLines,
                fragmentViewModel.hrStations,
                onClickCallback = onClickStation
            )

            _binding?.uiPathSearchInputFragmentEditText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Runs on every edit, including the setText made by a voice result. That means a
                // voice result reaches updateLineSearch twice: once here and once from the
                // observer.
                override fun afterTextChanged(s: Editable?) {
                    updateLineSearch(s.toString())
                }
            })
        })

        // set A11y
        _binding?.uiRecyclerViewStation?.setAccessibilityDelegateCompat(object : RecyclerViewAccessibilityDelegate(_binding?.uiRecyclerViewStation!!) {
        })

        // Runs on every layout pass of the window, and that includes the keyboard opening or
        // closing.
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
                val r = Rect()         //r will be populated with the coordinates of your view that area still visible.
                requireView().getWindowVisibleDisplayFrame(r)
                // When the decor view and the root view have the same height, the display metrics
                // height is used; otherwise the root view height is used.
                val screenHeight = if (requireActivity().window.decorView.height == requireView().rootView.height) {
                    val metrics = DisplayMetrics()
                    (context as Activity).windowManager.defaultDisplay.getMetrics(metrics)
                    metrics.heightPixels
                } else {
                    requireView().rootView.height
                }
                // Example: screenHeight 2000 and r.bottom 1200 give 800, which is above 100, so
                // the list gets 800 px of bottom padding. With r.bottom 1950 the result is 50, and
                // the padding is reset to 0.
                val keyboardHeight: Int = screenHeight - r.bottom
                // the keyboard is visible
                if(keyboardHeight > 100){
                    _binding?.uiRecyclerViewStation?.setPadding(0, 0, 0, keyboardHeight)
                }else{
                    _binding?.uiRecyclerViewStation?.setPadding(0, 0, 0, 0)
                }
            }
        requireView().viewTreeObserver.addOnGlobalLayoutListener(listener)
        // The window's observer is still reachable while the view detaches, so the listener goes then.
        requireView().addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                // v is the fragment's root view, the same view whose tree observer received the
                // listener.
                v.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
        })
    }

    /**
     * This must run after fragmentViewModel is assigned, because the observer and every click
     * handler read it.
     */
    private fun setLayoutListener() {
        _binding?.uiPathSearchInputFragmentSearchByAudioButton?.setOnClickListener {
            AppAnalyticsUtil.customEvent(EventType.setting_station_voice)
            startSpeechRecognizer(fragmentViewModel)
        }

        // Tied to viewLifecycleOwner, so results stop arriving once the view is destroyed.
        fragmentViewModel.speechRecognizerResultLiveData.observe(viewLifecycleOwner, Observer { input ->
            val result = correctSpeechToTextString(input)
            _binding?.uiPathSearchInputFragmentEditText?.setText(result)
            updateLineSearch(result)
        })

        _binding?.uiPathSearchInputFragmentTabLeft?.setOnClickListener {
            // The guard makes a tap on the already active tab do nothing: no restyle and no
            // adapter rebuild.
            if (!fragmentViewModel.isHr) {
                fragmentViewModel.isHr = true
                _binding?.uiPathSearchInputFragmentTabLeft?.background = ContextCompat.getDrawable(requireContext(), R.drawable.btn_rounded_blue_tab_left)
                _binding?.uiPathSearchInputFragmentTabLeftText?.setTextColor(Color.WHITE)
                _binding?.uiPathSearchInputFragmentTabRight?.background = ContextCompat.getDrawable(requireContext(), R.drawable.btn_rounded_white_tab_right)
                _binding?.uiPathSearchInputFragmentTabRightText?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_palette_secondary_900))

                // In unsorted mode the grouped adapter gets the hr lines and stations. Its fourth
                // argument is true when a search string is present.
                if (!fragmentViewModel.isSortByStroke) {
                    _binding?.uiRecyclerViewStation?.adapter = SetHomeStationRecyclerViewAdapter(
                        requireContext(),
                        fragmentViewModel.hrLines,
                        fragmentViewModel.hrStations,
                        fragmentViewModel.searchString != "",
                        onClickCallback = onClickStation
                    )
                } else {
                    // A ZH locale sorts by stroke; every other locale sorts alphabetically. Both
                    // read the filtered hr stations.
                    if (LocaleUtil.getCurrentLocale(requireContext()) != LocaleUtil.Companion.LOCALE_CODE.ZH) {
                        _binding?.uiRecyclerViewStation?.adapter = SearchStationBySortingRecyclerViewAdapter(requireContext(), MtrDataUtil.sortStationsByAlphabet(requireContext(), fragmentViewModel.hrStationsFiltered), SearchStationBySortingType.ALPHABET, onClickStation)
                    } else {
                        _binding?.uiRecyclerViewStation?.adapter = SearchStationBySortingRecyclerViewAdapter(requireContext(), MtrDataUtil.sortStationsByStroke(requireContext(), fragmentViewModel.hrStationsFiltered), SearchStationBySortingType.STROKE, onClickStation)
                    }
                }
            }
        }

        _binding?.uiPathSearchInputFragmentTabRight?.setOnClickListener {
            // This mirrors the left tab but switches to the lr set and swaps the blue and white
            // styling.
            if (fragmentViewModel.isHr) {
                fragmentViewModel.isHr = false
                _binding?.uiPathSearchInputFragmentTabLeft?.background = ContextCompat.getDrawable(requireContext(), R.drawable.btn_rounded_white_tab_left)
                _binding?.uiPathSearchInputFragmentTabLeftText?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_palette_secondary_900))
                _binding?.uiPathSearchInputFragmentTabRight?.background = ContextCompat.getDrawable(requireContext(), R.drawable.btn_rounded_blue_tab_right)
                _binding?.uiPathSearchInputFragmentTabRightText?.setTextColor(Color.WHITE)

                if (!fragmentViewModel.isSortByStroke) {
                    // The unsorted lr list uses the filtered lines and stations and passes false
                    // where the hr adapter takes its default.
                    _binding?.uiRecyclerViewStation?.adapter = SetHomeStationRecyclerViewAdapter(requireContext(), fragmentViewModel.lrLinesFiltered, fragmentViewModel.lrStationsFiltered, fragmentViewModel.searchString != "", false, onClickCallback = onClickStation)
                } else {
                    if (LocaleUtil.getCurrentLocale(requireContext()) != LocaleUtil.Companion.LOCALE_CODE.ZH) {
                        _binding?.uiRecyclerViewStation?.adapter = SearchStationBySortingRecyclerViewAdapter(requireContext(), MtrDataUtil.sortStationsByAlphabet(requireContext(), fragmentViewModel.lrStationsFiltered), SearchStationBySortingType.ALPHABET, onClickStation)
                    } else {
                        _binding?.uiRecyclerViewStation?.adapter = SearchStationBySortingRecyclerViewAdapter(requireContext(), MtrDataUtil.sortStationsByStroke(requireContext(), fragmentViewModel.lrStationsFiltered), SearchStationBySortingType.STROKE, onClickStation)
                    }
                }
            }
        }
    }

    private fun setDataObserver() {

    }

    /**
     * The view model filters first, so the filtered lists read below belong to this input. Empty
     * input restores the tabs and the full list for the current tab. Any other input hides the
     * tabs and shows the matches from both sets in one text-search adapter.
     */
    fun updateLineSearch(input: String) {
        fragmentViewModel.updateLineSearchData(input)
        if (input == "") {
            _binding?.uiPathSearchInputFragmentDivider?.visibility = View.VISIBLE
            _binding?.uiPathSearchInputFragmentTabLayout?.visibility = View.VISIBLE
            _binding?.uiPathSearchInputFragmentSearchInstruction?.visibility = View.GONE
            if (fragmentViewModel.isHr) {
                _binding?.uiRecyclerViewStation?.adapter = SetHomeStationRecyclerViewAdapter(requireContext(), fragmentViewModel.hrLines, fragmentViewModel.hrStations, false, true, onClickCallback = onClickStation)
            } else {
                _binding?.uiRecyclerViewStation?.adapter = SetHomeStationRecyclerViewAdapter(requireContext(), fragmentViewModel.lrLines, fragmentViewModel.lrStations, false, false, onClickCallback = onClickStation)
            }
        } else {
            _binding?.uiPathSearchInputFragmentDivider?.visibility = View.GONE
            _binding?.uiPathSearchInputFragmentTabLayout?.visibility = View.GONE
            _binding?.uiPathSearchInputFragmentSearchInstruction?.visibility = View.VISIBLE
            // The "cannot find" message shows only when neither set has a match; one match in
            // either set shows the "select below" prompt.
            if (fragmentViewModel.hrStationsFiltered.isEmpty() && fragmentViewModel.lrStationsFiltered.isEmpty()) {
                _binding?.uiPathSearchInputFragmentSearchInstruction?.text = requireContext().getString(R.string.trip_planner_sorry_cannot_find_the_relevant_station_please_enter_the_station_name_again)
            } else {
                _binding?.uiPathSearchInputFragmentSearchInstruction?.text = requireContext().getString(R.string.trip_planner_please_select_the_below_result)
            }
            // This delegate is set again on every non-empty search, replacing whatever delegate
            // was set before.
            _binding?.uiRecyclerViewStation?.setAccessibilityDelegate(SetHomeStationSearchRecyclerViewAccessibilityDelegate())
            _binding?.uiRecyclerViewStation?.adapter = SearchStationByTextRecyclerViewAdapter(requireContext(), fragmentViewModel.hrStationsFiltered, fragmentViewModel.lrStationsFiltered, onClickCallback = onClickStation)
        }
    }

    /**
     * Strips the station words a recognizer may append, then trims. Example: "Central Station"
     * becomes "Central " and then "Central"; "旺角站" becomes "旺角". Every occurrence is removed, not
     * just a trailing one.
     */
    fun correctSpeechToTextString(input : String) : String{
        var result = input
        result = result.replace("站", "")
        result = result.replace("Station", "")
        return result.trim()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the references to the destroyed views. Any _binding?. call
        // after this does nothing, while a call to binding throws.
        _binding = null
    }
}
