/*
 * Shows a station-location picker: a menu of platform, exit, one entry per server-supplied
 * location group and an "others" entry, then a form for the picked kind, and finally a JSON
 * LocationType posted to a shared LiveData. Setup runs inside the initRepository callback, and the
 * menu is rebuilt each time the view model delivers its location list. The field inputType selects
 * the visible form, the suggestion list and the confirm-button rule; click handlers set it
 * directly and the observer of the view model's currentSelectedStationType overwrites it, while
 * the code posts new modes to the companion's currentSelectedStationTypeData. Platform and exit
 * suggestions come from the fast-exit repository for
 * CallFormPage1StationSelectionFragment.selectedStation; server suggestions come from a
 * LocationListItem's children. Submitting posts the JSON, resets the mode to NONE and calls the
 * companion's dismiss callback.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.CallForAssistance

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.LocationListItem
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.LocationType
import com.fenbetec.socialinclusion.Utils.LocaleUtil
import com.fenbetec.socialinclusion.Utils.LogUtil
import com.fenbetec.socialinclusion.View.Ui.Adapter.InputTipAPIAdapter
import com.fenbetec.socialinclusion.View.Ui.Adapter.InputTipAdapter
import com.fenbetec.socialinclusion.View.Ui.Component.CallForAssistanceLocationItem
import com.fenbetec.socialinclusion.View.Ui.Component.UiComponentCallForAssistanceLocationItem
import com.fenbetec.socialinclusion.View.Ui.Fragment.BaseFragment
import com.fenbetec.socialinclusion.ViewModel.Fragment.BookingRamp.CallForAssistanceBaseFragmentViewModel
import com.fenbetec.socialinclusion.ViewModel.Fragment.BookingRamp.CallForAssistanceBaseFragmentViewModelFactory
import com.fenbetec.socialinclusion.databinding.FragmentCallForAssistanceLocationSelectionBinding

class CallForAssistanceLocationSelectionFragment: BaseFragment() {
    private lateinit var viewModel: CallForAssistanceBaseFragmentViewModel
    private var _binding: FragmentCallForAssistanceLocationSelectionBinding? = null
    /**
     * Throws outside the span from onCreateView to onDestroyView, because _binding is nulled in
     * onDestroyView; setFormUI uses _binding?. for its filter calls.
     */
    private val binding: FragmentCallForAssistanceLocationSelectionBinding get() = _binding!!
    /**
     * Holds either the platform list or the exit list, depending on which one showInputTipRecycler
     * bound last; textChangeForPlatformNumberAdapter filters whichever it currently holds.
     */
    private var platformAdapter: InputTipAdapter? = null
    private var inputTipAPIAdapter: InputTipAPIAdapter? = null
    /**
     * Null until getPlatformDataFromDB fills this and exitDataList; after that both are kept for
     * the fragment's lifetime. showInputTipRecycler and the platform filter dereference them with
     * !!, so they must be loaded first.
     */
    private var platformDataList: List<String>? = null
    private var exitDataList: List<String>? = null
    /**
     * Current input mode; NONE means the menu is showing, and checkNextBtnStatus and both text
     * watchers branch on this value.
     */
    private var inputType = InputType.NONE
    /**
     * Label of the chosen option. It is the menu title for platform, exit and others, or the item
     * name after parentClick; the EXIT submission prefixes it to the typed detail.
     */
    var resultLocationString = ""

    /**
     * Latest server location groups, in the order initList shows them.
     */
    private var getLocationDataList = arrayListOf<LocationListItem>()
    /**
     * Shallow copy of getLocationDataList, so it has the same order; apiParentIndex indexes into
     * it when filtering server suggestions.
     */
    private var copyApiList = arrayListOf<LocationListItem>()
    private var apiParentIndex = 0
    /**
     * Items fed to InputTipAPIAdapter. These are the children of the tapped group, or a one-item
     * list after parentClick.
     */
    private var apiChild: List<LocationListItem>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The root is returned right away. Everything needing viewModel (lateinit) or the
        // repositories runs only once the initRepository callback fires.
        _binding = FragmentCallForAssistanceLocationSelectionBinding.inflate(inflater, container, false)
        initRepository({
            val factory = CallForAssistanceBaseFragmentViewModelFactory(requireContext())
            viewModel = ViewModelProvider(this, factory)[CallForAssistanceBaseFragmentViewModel::class.java]
            // initUi must run before initDataObserve, because the observer calls initList, which
            // fills the container that initUi lays out. At this point initList shows only the
            // fixed entries, since getLocationDataList is still empty.
            initUi()
            initData()
            initDataObserve()
            initInputFilter()
        })
        return binding.root
    }

    private fun initInputFilter() {
        // The platform field takes at most 2 characters. The car field takes one digit from 1 to 9
        // and the door field one digit from 1 to 5; DigitsKeyListener drops any other key, so
        // typing 0 in the car field has no effect.
        binding.callForAssistanceLocationSelectionPlatformNumber.textFieldEditTextView.filters = arrayOf(InputFilter.LengthFilter(2))
        binding.callForAssistanceLocationSelectionCarNumber.textFieldEditTextView.filters = arrayOf(InputFilter.LengthFilter(1))
        binding.callForAssistanceLocationSelectionCarNumber.textFieldEditTextView.keyListener =
            DigitsKeyListener.getInstance("123456789")
        binding.callForAssistanceLocationSelectionDoorNumber.textFieldEditTextView.filters = arrayOf(InputFilter.LengthFilter(1))
        binding.callForAssistanceLocationSelectionDoorNumber.textFieldEditTextView.keyListener =
            DigitsKeyListener.getInstance("12345")
    }


    companion object {
        /**
         * Shared by every instance and set from outside; submitLocationStringValue calls it after
         * posting the result. While unassigned it does nothing.
         */
        var dismiss: () -> Unit = {}
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference; any later access through binding throws.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
    }

    private fun initUi() {
        initList()
        setDefaultFormUI()
        setListener()
        // Only layout managers are set here; the adapters are attached later by
        // showInputTipRecycler.
        binding.platformInputTipRv.layoutManager = LinearLayoutManager(requireContext())
        binding.exitInputTipRv.layoutManager = LinearLayoutManager(requireContext())
    }

    /**
     * Chooses the suggestion list by inputType. EXIT puts exitDataList into exitInputTipRv through
     * InputTipAdapter. API puts apiChild into the same recycler through InputTipAPIAdapter. Every
     * other mode puts platformDataList into platformInputTipRv and hides the car-selection block.
     * A new adapter is built on every call, so the full unfiltered list shows again.
     */
    private fun showInputTipRecycler() {
        if (inputType == InputType.EXIT) {
            binding.callForAssistanceLocationSelectionTitle.visibility = View.VISIBLE
            binding.exitInputTipRv.visibility = View.VISIBLE
            platformAdapter = InputTipAdapter(exitDataList!!) {
                // Each adapter's item type picks the overload: string lists call
                // itemClick(String), LocationListItem lists call itemClick(LocationListItem).
                itemClick(it)
            }
            binding.exitInputTipRv.adapter = platformAdapter
        } else if (inputType == InputType.API) {
            binding.callForAssistanceLocationSelectionTitle.visibility = View.VISIBLE
            binding.exitInputTipRv.visibility = View.VISIBLE
            // When apiChild is null, the adapter is null and the recycler is left without items.
            inputTipAPIAdapter = apiChild?.let {
                InputTipAPIAdapter(it, {
                    itemClick(it)
                }, requireContext())
            }
            binding.exitInputTipRv.adapter = inputTipAPIAdapter
        } else {
            binding.platformInputTipRv.visibility = View.VISIBLE
            binding.callForAssistanceLocationSelectionTitle.visibility = View.GONE
            binding.callForAssistanceLocationSelectionCarSelection.visibility = View.GONE
            platformAdapter = InputTipAdapter(platformDataList!!) {
                itemClick(it)
            }
            binding.platformInputTipRv.adapter = platformAdapter
        }

    }

    /**
     * parentClick runs first and sets inputType to API, so the check below sees API. Writing the
     * name into the detail field fires that field's watcher. The watcher enables confirm and
     * filters the group's children by the name; tapping "North Gate" leaves only children whose
     * names contain "North Gate".
     */
    private fun itemClick(locationItem: LocationListItem) {
        parentClick(locationItem)
        if (inputType == InputType.API) {
            binding.callForAssistanceLocationSelectionLocationDetail.textFieldEditTextView
                .setText(locationItem.getName(requireContext()))
            // Puts the cursor after the inserted name so further typing appends to it.
            binding.callForAssistanceLocationSelectionLocationDetail.textFieldEditTextView.setSelection(
                locationItem.getName(requireContext()).length
            )
        }else{
            binding.callForAssistanceLocationSelectionPlatformNumber.textFieldEditTextView
                .setText(locationItem.getName(requireContext()))
            binding.callForAssistanceLocationSelectionPlatformNumber.textFieldEditTextView.setSelection(
                locationItem.getName(requireContext()).length
            )
        }

        hideSoftInput(requireContext(), binding.root)

    }

    /**
     * Narrows the suggestions to only the tapped item, rebinds the recycler with it and records
     * its name as resultLocationString. It also posts API and sets inputType at once, because
     * postValue delivers later.
     */
    private fun parentClick(locationItem: LocationListItem) {
        resultLocationString = locationItem.getName(requireContext())
        CallForAssistanceBaseFragmentViewModel.currentSelectedStationTypeData.postValue(InputType.API)
        inputType = InputType.API
        apiChild = arrayListOf(locationItem)
        LogUtil.i("apiChild2", Gson().toJson(apiChild))
        showInputTipRecycler()
    }

    /**
     * Handles a tap on a platform or exit suggestion. In EXIT mode the text goes into the detail
     * field, whose watcher refilters the exit list and updates the button. Otherwise the text goes
     * into the platform field, and posting PLATFORM lets the observer hide the list and redraw the
     * platform form. If the mode is PLATFORM_NUMBER_INPUT, the platform watcher first filters by
     * the chosen text: picking "1" from 1, 11, 2 keeps 1 and 11.
     */
    private fun itemClick(s: String) {
        if (inputType == InputType.EXIT) {
            binding.callForAssistanceLocationSelectionLocationDetail.textFieldEditTextView.setText(s)
            binding.callForAssistanceLocationSelectionLocationDetail.textFieldEditTextView.setSelection(s.length)
        } else {
            binding.callForAssistanceLocationSelectionPlatformNumber.textFieldEditTextView.setText(s)
            binding.callForAssistanceLocationSelectionPlatformNumber.textFieldEditTextView.setSelection(s.length)
            CallForAssistanceBaseFragmentViewModel.currentSelectedStationTypeData.postValue(InputType.PLATFORM)

        }
        hideSoftInput(requireContext(), binding.root)
    }

    /**
     * Hides both suggestion lists but leaves their adapters attached.
     */
    private fun hideRecycler() {
        binding.platformInputTipRv.visibility = View.GONE
        binding.exitInputTipRv.visibility = View.GONE
    }

    /**
     * Case-sensitive substring filter over the exit or platform list, chosen by inputType. Empty
     * input restores the whole list; with 1, 2, 11 and input "1", the result is 1 and 11. It needs
     * platformAdapter to exist, so showInputTipRecycler must have run.
     */
    private fun textChangeForPlatformNumberAdapter(s: String) {
        if (s.isEmpty()) {
            if (inputType == InputType.EXIT) {
                platformAdapter!!.setNewData(exitDataList!!)
            } else {
                platformAdapter!!.setNewData(platformDataList!!)
            }
        } else {
            val list: MutableList<String> = ArrayList()
            val dataList = if (inputType == InputType.EXIT) exitDataList!! else platformDataList!!
            for (string in dataList) {
                if (string.contains(s)) {
                    list.add(string)
                }
            }
            platformAdapter!!.setNewData(list)
        }
        platformAdapter!!.notifyDataSetChanged()
    }

    /**
     * Filters against copyApiList[apiParentIndex].children rather than apiChild, so after
     * parentClick has narrowed apiChild to one item, typing still searches the whole group. With
     * children "North Gate" and "South Gate", input "Gate" keeps both and "North" keeps one.
     * apiParentIndex has to point inside copyApiList.
     */
    private fun textChangeForAPIAdapter(s: String) {
        val currentSelectedItem = copyApiList[apiParentIndex]
        LogUtil.i("getLocationDataList222", " " + Gson().toJson(getLocationDataList))
        LogUtil.i("current index", "$apiParentIndex " + Gson().toJson(currentSelectedItem))
        if (s.isEmpty()) {
            inputTipAPIAdapter!!.setNewData(currentSelectedItem.children)
        } else {
            val list: MutableList<LocationListItem> = ArrayList()
            currentSelectedItem.children.forEach {
                if (it.getName(requireContext()).contains(s)) {
                    list.add(it)
                }
            }

            inputTipAPIAdapter?.setNewData(list)
        }
        inputTipAPIAdapter?.notifyDataSetChanged()
    }

    /**
     * Starts the load; the result comes back through additionLocationListLiveData.
     */
    private fun initData() {
        viewModel.getLiveChatLocationData()
    }

    private fun initDataObserve() {
        // Each delivery replaces both lists and rebuilds the menu entries. Form visibility is
        // untouched, so a form that is showing stays visible.
        viewModel.additionLocationListLiveData.observe(viewLifecycleOwner) {
            getLocationDataList = it
            copyApiList = it.clone() as ArrayList<LocationListItem>
            initList()
        }
        // Mirrors the view model's mode into inputType; a null value throws at the !!. Only
        // CANCEL, PLATFORM and NONE change the layout. The other modes update only the field and
        // the button.
        viewModel.currentSelectedStationType.observe(viewLifecycleOwner) {
            inputType = it!!
            when (it) {
                InputType.PLATFORM_NUMBER_INPUT -> {
                }
                // Clears the typed platform number and steps back to PLATFORM, which this observer
                // then handles as a redraw of the platform form.
                InputType.PLATFORM_NUMBER_CANCEL -> {
                    binding.callForAssistanceLocationSelectionPlatformNumber.textFieldEditTextView.text.clear()
                    CallForAssistanceBaseFragmentViewModel.currentSelectedStationTypeData.postValue(InputType.PLATFORM)
                }
                InputType.PLATFORM -> {
                    hideRecycler()
                    setFormUI(CallForAssistanceLocationItem.PLATFORM, "")

                }
                // Returns to the menu: hides the suggestions, hides and clears every form field,
                // and rebuilds the entries.
                InputType.NONE -> {
                    hideRecycler()
                    setDefaultFormUI()
                    initList()
                }
                else -> {

                }
            }
            changeNextBtnTip()
            checkNextBtnStatus()
        }
        // With inputType still at its initial NONE, neither branch of checkNextBtnStatus applies,
        // so the button keeps its current state.
        checkNextBtnStatus()
    }

    /**
     * Platform modes require a non-blank platform field; EXIT, OTHER and API require a non-blank
     * detail field. Input is trimmed first, so "  " disables the button. Any other mode leaves the
     * enabled state unchanged.
     */
    private fun checkNextBtnStatus() {
        if (inputType == InputType.PLATFORM_NUMBER_INPUT || inputType == InputType.PLATFORM) {
            val platformValue = binding.callForAssistanceLocationSelectionPlatformNumber.textFieldEditTextView.text.toString().trim()
            binding.btnCallForAssistanceLocationSelectionConfirm.isEnabled = platformValue.isNotEmpty()
        } else if (inputType == InputType.EXIT || inputType == InputType.OTHER || inputType == InputType.API) {
            val detailValue = binding.callForAssistanceLocationSelectionLocationDetail.textFieldEditTextView.text.toString().trim()
            binding.btnCallForAssistanceLocationSelectionConfirm.isEnabled = detailValue.isNotEmpty()
        }
    }

    /**
     * The menu state shows the "next" label and every other mode shows "confirm". The content
     * description comes from LocaleUtil.getBtnTip so screen readers announce the same label.
     */
    private fun changeNextBtnTip(){
        if (inputType == InputType.NONE) {
            binding.btnCallForAssistanceLocationSelectionConfirm.setText(R.string.booking_ramp_form_btn_next)
            binding.btnCallForAssistanceLocationSelectionConfirm.contentDescription = LocaleUtil.getBtnTip(requireContext(), getString(R.string.booking_ramp_form_btn_next))
        } else {
            binding.btnCallForAssistanceLocationSelectionConfirm.setText(R.string.booking_ramp_form_btn_confrim)
            binding.btnCallForAssistanceLocationSelectionConfirm.contentDescription = LocaleUtil.getBtnTip(requireContext(), getString(R.string.booking_ramp_form_btn_confrim))
        }
    }

    /**
     * Queries only while either list is null; after that the cached lists are reused. Values
     * joined with "/" are split, so records with platforms "1/2" and "2" yield 1, 2, and distinct
     * keeps first occurrences in order. It requires a selected station and non-null platform and
     * exit on every record.
     */
    private fun getPlatformDataFromDB() {
        if (platformDataList == null || exitDataList == null) {
            val fastExitData = fastExitRepository!!.getFastExitById(CallFormPage1StationSelectionFragment.selectedStation!!.ID)
            val platformList = mutableListOf<String>()
            val exitList = mutableListOf<String>()
            fastExitData.forEach {
                val platform = it.platform!!
                if (platform.contains("/")) {
                    val temp = platform.split("/")
                    platformList.addAll(temp)
                } else {
                    platformList.add(platform)
                }

                val exit = it.exit!!
                if (exit.contains("/")) {
                    val temp = exit.split("/")
                    exitList.addAll(temp)
                } else {
                    exitList.add(exit)
                }
            }
            platformDataList = platformList.distinct()
            exitDataList = exitList.distinct()
        }

    }

    /**
     * Rebuilds the menu in a fixed order: platform, exit, one entry per server group, then others.
     * removeAllViews first prevents duplicate entries when the list arrives again.
     */
    private fun initList() {

        binding.callForAssistanceLocationSelectionList.removeAllViews()
        addItemView(
            CallForAssistanceLocationItem.PLATFORM, getCallForAssistanceLocationItemTitle(
                CallForAssistanceLocationItem.PLATFORM
            )
        ) {
            CallForAssistanceBaseFragmentViewModel.currentSelectedStationTypeData.postValue(InputType.PLATFORM)
            // Assigned directly because the posted value reaches the observer only later. The data
            // is loaded here, and the suggestions appear when the platform field is touched.
            inputType = InputType.PLATFORM
            resultLocationString =
                getCallForAssistanceLocationItemTitle(CallForAssistanceLocationItem.PLATFORM)
            setFormUI(CallForAssistanceLocationItem.PLATFORM, "")
            getPlatformDataFromDB()
        }
        addItemView(
            CallForAssistanceLocationItem.EXIT, getCallForAssistanceLocationItemTitle(
                CallForAssistanceLocationItem.EXIT
            )
        ) {
            CallForAssistanceBaseFragmentViewModel.currentSelectedStationTypeData.postValue(InputType.EXIT)
            inputType = InputType.EXIT
            resultLocationString =
                getCallForAssistanceLocationItemTitle(CallForAssistanceLocationItem.EXIT)
            setFormUI(CallForAssistanceLocationItem.EXIT, resultLocationString )
            // The load must come before showInputTipRecycler, which dereferences exitDataList in
            // EXIT mode.
            getPlatformDataFromDB()
            showInputTipRecycler()
        }
        getLocationDataList.forEachIndexed { index, item ->
            LogUtil.d("getLocationDataList", Gson().toJson(item))
            addItemView(
                CallForAssistanceLocationItem.API_OPTIONS, getCallForAssistanceLocationItemTitle(
                    CallForAssistanceLocationItem.API_OPTIONS, item.getName(requireContext())
                )
            ) {
                CallForAssistanceBaseFragmentViewModel.currentSelectedStationTypeData.postValue(InputType.API)
                inputType = InputType.API
                setFormUI(CallForAssistanceLocationItem.API_OPTIONS, item.getName(requireContext()))
                // The index matches copyApiList because it is a copy of the list being iterated;
                // textChangeForAPIAdapter uses it to refilter this group.
                apiParentIndex = index
                apiChild = item.children
                LogUtil.i("apiChild", Gson().toJson(apiChild))
                showInputTipRecycler()
            }
        }
        addItemView(
            CallForAssistanceLocationItem.OTHERS, getCallForAssistanceLocationItemTitle(
                CallForAssistanceLocationItem.OTHERS
            )
        ) {
            // inputType is not set here; it changes when the posted OTHER reaches the mode
            // observer.
            CallForAssistanceBaseFragmentViewModel.currentSelectedStationTypeData.postValue(InputType.OTHER)
            resultLocationString =
                getCallForAssistanceLocationItemTitle(CallForAssistanceLocationItem.OTHERS)
            setFormUI(CallForAssistanceLocationItem.OTHERS, resultLocationString)
        }
    }

    /**
     * Replaces the menu with the given items. Tapping one sets the form title from itemName, takes
     * the item's name, and submits at once through submitInput, which builds its JSON from the
     * detail field.
     */
    private fun initGetLocationSubList(
        itemName: String,
        list: ArrayList<LocationListItem>
    ) {
        binding.callForAssistanceLocationSelectionList.removeAllViews()

        list.forEach {
            addItemView(
                CallForAssistanceLocationItem.API_OPTIONS, getCallForAssistanceLocationItemTitle(
                    CallForAssistanceLocationItem.API_OPTIONS, it.getName(requireContext())
                )
            ) {
                setFormUI(CallForAssistanceLocationItem.API_OPTIONS, itemName)
                resultLocationString = it.getName(requireContext())
                submitInput(CallForAssistanceLocationItem.API_OPTIONS)
            }
        }


    }

    /**
     * Fixed entries take their label from string resources; server entries use the caller's title,
     * for example the group's localised name.
     */
    private fun getCallForAssistanceLocationItemTitle(
        item: CallForAssistanceLocationItem,
        title: String = ""
    ): String {
        return when (item) {
            CallForAssistanceLocationItem.PLATFORM -> getString(R.string.call_for_assistance_location_selection_platform)
            CallForAssistanceLocationItem.EXIT -> getString(R.string.call_for_assistance_location_selection_exit)
            CallForAssistanceLocationItem.OTHERS -> getString(R.string.call_for_assistance_location_selection_others)
            CallForAssistanceLocationItem.API_OPTIONS -> title
        }
    }

    /**
     * Switches the visible fields for one location kind. PLATFORM ignores editHitValue. The other
     * kinds put it into the detail field's title and hint through getEditTextFiledByType. EXIT and
     * API_OPTIONS share a layout with the exit recycler shown, while OTHERS hides both recyclers
     * and caps input at 500.
     */
    private fun setFormUI(item: CallForAssistanceLocationItem, editHitValue: String) {
        when (item) {
            CallForAssistanceLocationItem.PLATFORM -> {
                binding.callForAssistanceLocationSelectionList.visibility = View.GONE
                binding.btnCallForAssistanceLocationSelectionConfirm.visibility = View.VISIBLE
                binding.callForAssistanceLocationSelectionCarSelection.visibility = View.VISIBLE
                binding.callForAssistanceLocationSelectionDoorNumber.visibility = View.VISIBLE
                binding.callForAssistanceLocationSelectionCarNumber.visibility = View.VISIBLE
                binding.callForAssistanceLocationSelectionLocationDetail.visibility = View.GONE
                binding.callForAssistanceLocationSelectionPlatformNumber.visibility = View.VISIBLE
                binding.callForAssistanceLocationSelectionTitle.visibility = View.VISIBLE
                binding.callForAssistanceLocationSelectionTitle.text = getString(R.string.call_for_assistance_location_selection_location_detail_desc)
                binding.callForAssistanceLocationSelectionTitle.contentDescription = getString(R.string.call_for_assistance_location_selection_location_detail_desc)
                binding.exitInputTipRv.visibility = View.GONE

            }
            CallForAssistanceLocationItem.EXIT,CallForAssistanceLocationItem.API_OPTIONS -> {
                binding.callForAssistanceLocationSelectionList.visibility = View.GONE
                binding.btnCallForAssistanceLocationSelectionConfirm.visibility = View.VISIBLE
                binding.callForAssistanceLocationSelectionCarSelection.visibility = View.GONE
                binding.callForAssistanceLocationSelectionDoorNumber.visibility = View.GONE
                binding.callForAssistanceLocationSelectionCarNumber.visibility = View.GONE
                binding.callForAssistanceLocationSelectionLocationDetail.visibility = View.VISIBLE
                binding.callForAssistanceLocationSelectionLocationDetail.setEditTextTitle(
                    getEditTextFiledByType(editHitValue)
                )
                binding.callForAssistanceLocationSelectionLocationDetail.setEditTextHint(
                    getEditTextFiledByType(editHitValue)
                )
                // Left visible here; showInputTipRecycler attaches the exit or server items to it.
                binding.exitInputTipRv.visibility = View.VISIBLE
                binding.platformInputTipRv.visibility = View.GONE
                binding.callForAssistanceLocationSelectionPlatformNumber.visibility = View.GONE
                binding.callForAssistanceLocationSelectionTitle.visibility = View.VISIBLE
                binding.callForAssistanceLocationSelectionTitle.text =
                    getString(R.string.call_for_assistance_location_selection_location_detail_desc)
                binding.callForAssistanceLocationSelectionTitle.contentDescription =
                    getString(R.string.call_for_assistance_location_selection_location_detail_desc)
                // Exit numbers are short; free-text API options allow longer input
                _binding?.callForAssistanceLocationSelectionLocationDetail?.textFieldEditTextView?.filters =
                    arrayOf(InputFilter.LengthFilter(if (item == CallForAssistanceLocationItem.EXIT) 3 else 500))
            }
            CallForAssistanceLocationItem.OTHERS -> {
                binding.callForAssistanceLocationSelectionList.visibility = View.GONE
                binding.btnCallForAssistanceLocationSelectionConfirm.visibility = View.VISIBLE
                binding.callForAssistanceLocationSelectionCarSelection.visibility = View.GONE
                binding.callForAssistanceLocationSelectionDoorNumber.visibility = View.GONE
                binding.callForAssistanceLocationSelectionCarNumber.visibility = View.GONE
                binding.callForAssistanceLocationSelectionLocationDetail.visibility = View.VISIBLE
                binding.callForAssistanceLocationSelectionLocationDetail.setEditTextTitle(
                    getEditTextFiledByType(editHitValue)
                )
                binding.callForAssistanceLocationSelectionLocationDetail.setEditTextHint(
                    getEditTextFiledByType(editHitValue)
                )
                binding.exitInputTipRv.visibility = View.GONE
                binding.platformInputTipRv.visibility = View.GONE
                binding.callForAssistanceLocationSelectionPlatformNumber.visibility = View.GONE
                binding.callForAssistanceLocationSelectionTitle.visibility = View.VISIBLE
                binding.callForAssistanceLocationSelectionTitle.text =
                    getString(R.string.call_for_assistance_location_selection_location_detail_desc)
                binding.callForAssistanceLocationSelectionTitle.contentDescription =
                    getString(R.string.call_for_assistance_location_selection_location_detail_desc)
                _binding?.callForAssistanceLocationSelectionLocationDetail?.textFieldEditTextView?.filters =
                    arrayOf(InputFilter.LengthFilter(500))
            }
        }
        // Replaced on every call, so confirm submits in the format of the most recently shown
        // form.
        binding.btnCallForAssistanceLocationSelectionConfirm.setOnClickListener {
            submitInput(item)
        }

    }

    /**
     * Substitutes the literal token "%Location Description%" in the title resource; a resource
     * without the token comes back unchanged.
     */
    private fun getEditTextFiledByType(text: String): String {
        val result =  getString(R.string.call_for_assistance_location_selection_location_detail_title).replace("%Location Description%",text)
        LogUtil.i("edittext", "$result == $text")

        return result
    }

    /**
     * Posts the JSON first, then posts NONE, which makes the mode observer return to the menu and
     * clear the fields, and finally invokes the companion callback.
     */
    private fun submitLocationStringValue(value: String) {
        CallForAssistanceBaseFragmentViewModel.locationStringMutableLiveData.postValue(value)
        CallForAssistanceBaseFragmentViewModel.currentSelectedStationTypeData.postValue(InputType.NONE)
        dismiss()
    }

    /**
     * Shows the menu, hides every form part and empties all four fields. In both calling paths
     * inputType is NONE at this point, so the text watchers ignore these clears.
     */
    private fun setDefaultFormUI() {
        binding.callForAssistanceLocationSelectionList.visibility = View.VISIBLE
        binding.btnCallForAssistanceLocationSelectionConfirm.visibility = View.GONE
        binding.callForAssistanceLocationSelectionCarSelection.visibility = View.GONE
        binding.callForAssistanceLocationSelectionDoorNumber.visibility = View.GONE
        binding.callForAssistanceLocationSelectionCarNumber.visibility = View.GONE
        binding.callForAssistanceLocationSelectionLocationDetail.visibility = View.GONE
        binding.callForAssistanceLocationSelectionPlatformNumber.visibility = View.GONE
        binding.callForAssistanceLocationSelectionTitle.visibility = View.VISIBLE
        binding.callForAssistanceLocationSelectionTitle.text =
            getString(R.string.call_for_assistance_location_selection_location_desc)
        binding.callForAssistanceLocationSelectionPlatformNumber.textFieldEditTextView.text.clear()
        binding.callForAssistanceLocationSelectionDoorNumber.textFieldEditTextView.text.clear()
        binding.callForAssistanceLocationSelectionCarNumber.textFieldEditTextView.text.clear()
        binding.callForAssistanceLocationSelectionLocationDetail.textFieldEditTextView.text.clear()
    }

    /**
     * Appends one menu row at full width with wrapped height. Rows appear in the order of the
     * calls.
     */
    private fun addItemView(
        item: CallForAssistanceLocationItem,
        title: String = "",
        onClickListener: () -> Unit = {},
    ): UiComponentCallForAssistanceLocationItem {
        // A new row component is created on every call.
        val itemView = UiComponentCallForAssistanceLocationItem(requireContext(), null)
        val param = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        itemView.init(item, title, onClickListener)
        binding.callForAssistanceLocationSelectionList.addView(itemView, param)

        return itemView
    }

    /**
     * Builds a LocationType with a kind tag and English and Traditional Chinese names, serialises
     * it with Gson, and hands it to submitLocationStringValue.
     */
    private fun submitInput(item: CallForAssistanceLocationItem) {
        var submitString = ""
        when (item) {
            CallForAssistanceLocationItem.PLATFORM -> {
                val platformValue =
                    binding.callForAssistanceLocationSelectionPlatformNumber.getEditTextValue()
                val doorValue =
                    binding.callForAssistanceLocationSelectionDoorNumber.getEditTextValue()
                val carValue = binding.callForAssistanceLocationSelectionCarNumber.getEditTextValue()
                // While the number is still being typed, confirm only leaves typing mode by
                // posting PLATFORM and submits nothing; the next press submits.
                if (inputType == InputType.PLATFORM_NUMBER_INPUT) {
                    CallForAssistanceBaseFragmentViewModel.currentSelectedStationTypeData.postValue(InputType.PLATFORM)
                    return
                } else {
                    // The "-" separator is used only when both door and car are given. With
                    // platform 3, door 2 and no car, %divide% and %car% become empty and %door%
                    // becomes the door label followed by 2.
                    val divide = doorValue.isNotEmpty() && carValue.isNotEmpty()
                    val english =
                        LocaleUtil.getLanguageEn(requireContext(), R.string.call_for_assistance_location_selection_platform_format)
                            .replace(
                                "%platform%",
                                platformValue
                            ).replace(
                                "%divide%",
                                if (divide) "-" else ""
                            ).replace(
                                "%door%",
                                if (doorValue.isNotEmpty()) LocaleUtil.getLanguageEn(
                                    requireContext(),
                                    R.string.call_for_assistance_location_selection_platform_door
                                ) + doorValue
                                else ""
                            ).replace(
                                "%car%",
                                if (carValue.isNotEmpty()) LocaleUtil.getLanguageEn(
                                    requireContext(),
                                    R.string.call_for_assistance_location_selection_platform_car
                                ) + carValue
                                else ""
                            )
                    // Same substitution as the English text, but using the Chinese format and
                    // labels through LocaleUtil.getLanguageZH.
                    val zh =
                        LocaleUtil.getLanguageZH(requireContext(), R.string.call_for_assistance_location_selection_platform_format)
                            .replace(
                                "%platform%",
                                platformValue
                            ).replace(
                                "%divide%",
                                if (divide) "-" else ""
                            ).replace(
                                "%door%",
                                if (doorValue.isNotEmpty()) LocaleUtil.getLanguageZH(
                                    requireContext(),
                                    R.string.call_for_assistance_location_selection_platform_door
                                ) + doorValue
                                else ""
                            ).replace(
                                "%car%",
                                if (carValue.isNotEmpty()) LocaleUtil.getLanguageZH(
                                    requireContext(),
                                    R.string.call_for_assistance_location_selection_platform_car
                                ) + carValue
                                else ""
                            )
                    val locationData = LocationType(
                        "PLATFORM",nameEN = english,nameTC = zh)
                    submitString = Gson().toJson(locationData).toString()
                }
            }
            CallForAssistanceLocationItem.EXIT -> {
                val detail =
                    binding.callForAssistanceLocationSelectionLocationDetail.getEditTextValue()
                // The same text is used for both languages; a title of "Exit" and detail "A1" give
                // "Exit A1".
                val string = "$resultLocationString $detail"
                val locationData = LocationType(
                    "EXIT", nameEN = string, nameTC = string)
                submitString = Gson().toJson(locationData).toString()
            }
            CallForAssistanceLocationItem.API_OPTIONS -> {
                val detail =
                    binding.callForAssistanceLocationSelectionLocationDetail.getEditTextValue()
                // Only the typed detail is sent; the group name is not part of the result.
                val locationData = LocationType(
                    "API_OPTIONS",nameEN = detail, nameTC = detail )
                submitString = Gson().toJson(locationData).toString()
            }
            CallForAssistanceLocationItem.OTHERS -> {
                val detail =
                    binding.callForAssistanceLocationSelectionLocationDetail.getEditTextValue()
                val locationData = LocationType(
                    "OTHERS", nameEN = detail, nameTC = detail )
                submitString = Gson().toJson(locationData).toString()
            }
        }
        submitLocationStringValue(submitString)
    }

    private fun setListener() {
        // On the keyboard's Done action, posting PLATFORM leaves typing mode and hides the
        // suggestions; returning true consumes the action.
        binding.callForAssistanceLocationSelectionPlatformNumber.textFieldEditTextView
            .setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    CallForAssistanceBaseFragmentViewModel.currentSelectedStationTypeData.postValue(InputType.PLATFORM)
                    hideSoftInput(requireContext(), binding.root)
                    true
                } else {
                    false
                }
            }
        // When the finger lifts in PLATFORM mode, the platform suggestions appear, already
        // filtered by the current text. Every release then posts PLATFORM_NUMBER_INPUT so typing
        // filters live. Returning false lets the EditText still take focus and place the cursor.
        binding.callForAssistanceLocationSelectionPlatformNumber.textFieldEditTextView
            .setOnTouchListener { view, motionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    if (inputType == InputType.PLATFORM) {
                        showInputTipRecycler()
                        textChangeForPlatformNumberAdapter(binding.callForAssistanceLocationSelectionPlatformNumber.textFieldEditTextView.text.toString())
                    }
                    CallForAssistanceBaseFragmentViewModel.currentSelectedStationTypeData.postValue(
                        InputType.PLATFORM_NUMBER_INPUT
                    )
                }
                false
            }
        binding.callForAssistanceLocationSelectionPlatformNumber.textFieldEditTextView
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Filters only in typing mode, so programmatic setText calls in other modes
                    // leave the list untouched.
                    if (inputType == InputType.PLATFORM_NUMBER_INPUT) {
                        textChangeForPlatformNumberAdapter(s.toString())
                        checkNextBtnStatus()
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })
        binding.callForAssistanceLocationSelectionLocationDetail.textFieldEditTextView
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Updates the button for the detail modes. It then filters the exit list in
                    // EXIT mode or the group's children in API mode; OTHER only affects the
                    // button. The text is trimmed before filtering.
                    if (inputType == InputType.EXIT || inputType == InputType.OTHER || inputType == InputType.API) {
                        checkNextBtnStatus()
                        if (inputType == InputType.EXIT) {
                            textChangeForPlatformNumberAdapter(s.toString().trim())
                        }else if (inputType == InputType.API) {
                            textChangeForAPIAdapter(s.toString().trim())
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })
    }

    /**
     * Posts NONE to the shared mode when the fragment is destroyed, so the value it holds is the
     * menu state rather than this session's last mode.
     */
    override fun onDestroy() {
        super.onDestroy()
        CallForAssistanceBaseFragmentViewModel.currentSelectedStationTypeData.postValue(InputType.NONE)
    }
}
