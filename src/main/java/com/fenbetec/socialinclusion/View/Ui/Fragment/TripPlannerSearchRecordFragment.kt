/*
 * Shows past trip-planner searches in a list and turns a tapped entry into a new trip. Once
 * initRepository runs its callback, the shared allRecordsList is reversed and handed to
 * AllPathRecordAdapter in a RecyclerView. A tap writes the entry's stations and types into
 * TripGuideFragment's companion fields, logs an analytics event, runs dismiss and posts true to
 * TripGuideFragment.changeFragment. The tapped record is then moved to the front of the stored
 * search string.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.searchRecord
import com.fenbetec.socialinclusion.Utils.AppAnalyticsUtil
import com.fenbetec.socialinclusion.Utils.MtrDataUtil
import com.fenbetec.socialinclusion.Utils.MtrStationType
import com.fenbetec.socialinclusion.View.Ui.Adapter.AllPathRecordAdapter
import com.fenbetec.socialinclusion.databinding.FragmentTripPlannerSearchRecordBinding

class TripPlannerSearchRecordFragment : BaseFragment() {

    private var _binding: FragmentTripPlannerSearchRecordBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, since
     * _binding is only non-null in between.
     */
    private val binding get() = _binding!!



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTripPlannerSearchRecordBinding.inflate(inflater, container, false)
        val root: ConstraintLayout = binding.root
        return root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initRepository {
            initMtrTtpButton()
        }
    }

    private fun initNavigationBar() {
        setMainNavTopBar(getString(R.string.in_station_in_station_navigation), true)
        setMainNavLeftBtn(requireContext(), R.drawable.ic_nav_close, true) {
            navFragmentHostPopBack()
        }
        setMainNavRightBtn(requireContext(), R.drawable.ic_settings, false) {
            fragmentNavigationAction(R.id.action_homeFragment_to_settingsFragment, null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
    }


    fun setCompletePath(path: searchRecord?) {
        // A null path or start station throws here; the id must be numeric, so "12" gives 12 and a
        // non-numeric id throws NumberFormatException.
        TripGuideFragment.startPoint = path?.startStation!!.toInt()
        TripGuideFragment.oType =
            if (path.startType == MtrStationType.HR) "HRStation" else "LRStation"
        TripGuideFragment.endPoint = path.endStation!!.toInt()
        TripGuideFragment.dType =
            if (path.endType == MtrStationType.HR) "HRStation" else "LRStation"

        AppAnalyticsUtil.selectRouteRecordEvent(
            MtrDataUtil.getStationById(requireContext(), path.startStation!!, path.startType!!)!!,
            MtrDataUtil.getStationById(requireContext(), path.endStation!!, path.endType!!)!!)

        // dismiss runs whatever lambda the host assigned to the companion field; by default it
        // does nothing.
        dismiss()
        TripGuideFragment.changeFragment.postValue(true)
    }


    companion object {
        private const val bundleKeyTitle = "title"
        /**
         * Lives in the companion, so every instance shares it; this class only reads it.
         */
        var allRecordsList: ArrayList<String>? = ArrayList<String>()
        var dismiss: () -> Unit = {}

        fun createBundle(title: String): Bundle {
            return bundleOf().apply {
                putString(bundleKeyTitle, title)
            }
        }

        fun TripGuideFragmentInstance(): TripGuideFragment {
            // Each call returns a new, unattached TripGuideFragment.
            return TripGuideFragment()
        }
    }

    fun initMtrTtpButton() {

        // Read once when the list is built, so every later tap passes this same string.
        val completeRouteSearchstring =
            MtrDataUtil.getCompleteRouteSearch(requireContext())

        val RecordsList = allRecordsList!!

        // reversed() returns a new list, so the last-added record shows first while allRecordsList
        // keeps its order.
        val searchRecordsList = RecordsList.reversed()

        val adapter = AllPathRecordAdapter(
            requireContext(),
            searchRecordsList
        )

        _binding?.searchRecordRV?.run {
            layoutManager = LinearLayoutManager(requireContext())
        }
        _binding?.searchRecordRV?.adapter = adapter
        // The key is the start id followed by the end id with no separator, so stations 12 and 34
        // give "1234".
        adapter.onDetailClickCallback = {

            setCompletePath(it)
            val searchRecordStr =
                "${it?.startStation}${it?.endStation}"


            // 将所选记录移到首位
            val tripGuideFragment = TripGuideFragmentInstance()
            tripGuideFragment.moveSearchedRecordToFirstPosition(
                requireContext(),
                completeRouteSearchstring,
                searchRecordStr,
                it!!
            )
        }
    }


}
