/*
 * Shows a list of lift notifications loaded through a view model, with a last-update banner and a
 * loading indicator. After the repository callback in onActivityCreated, the fragment builds the
 * view model, requests an update and attaches two LiveData observers. A true completion flag
 * rebuilds the list adapter from the view model's data and the shared targetStationIds, and the
 * loading flag toggles the loading view. Phone taps in the list go through a call-permission
 * request before an ACTION_CALL intent is started. The companion holds the latest instance and the
 * station ids as process-wide state.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.Model.LIFT_EVENT
import com.fenbetec.socialinclusion.Utils.LogUtil
import com.fenbetec.socialinclusion.View.Ui.Activity.BaseActivity
import com.fenbetec.socialinclusion.View.Ui.Adapter.LiftNoticeItemAdapter
import com.fenbetec.socialinclusion.View.Ui.Component.UISpecialNotificationBanner.SpecialNotificationBannerType
import com.fenbetec.socialinclusion.ViewModel.Fragment.LiftNotificationViewModel
import com.fenbetec.socialinclusion.ViewModel.Fragment.LiftNotificationViewModelFactory
import com.fenbetec.socialinclusion.databinding.FragmentLiftNotificationBinding

import org.greenrobot.eventbus.EventBus

class LiftNotificationFragment : BaseFragment() {
    companion object {
        /**
         * Set in init and cleared in onDestroy only while it still refers to the same fragment, so
         * destroying an older instance never clears a newer one.
         */
        var getInstance: LiftNotificationFragment? = null
        /**
         * Passed to every new adapter and logged as JSON on each completed update; nothing in this
         * class changes its contents.
         */
        var targetStationIds = arrayListOf<String>()
    }

    init {
        getInstance = this
    }

    private var _binding: FragmentLiftNotificationBinding? = null
    /**
     * Throws once onDestroyView has nulled _binding, which is why callback code uses _binding?.
     * instead.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: LiftNoticeItemAdapter

    private lateinit var viewModel: LiftNotificationViewModel

    private var isTest: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentLiftNotificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model needs liftNotificationRepository, which is non-null asserted, so all
        // setup has to run inside this callback.
        initRepository {
            viewModel =
                ViewModelProvider(
                    this,
                    LiftNotificationViewModelFactory(requireContext(), liftNotificationRepository!!),
                )[LiftNotificationViewModel::class.java]
            // The update is requested before the observers attach; LiveData hands its current
            // value to a new active observer, so a result that is already set still arrives.
            initLiftData()
            initBar()
            initDataObserver()
        }
    }

    private fun initBar() {
        _binding?.apply {
            // Tapping the banner's left view starts a fresh update, and the detail listener does
            // nothing.
            uiLiftNotificationLastUpdateDatetimeBanner?.initBanner(
                type = SpecialNotificationBannerType.LAST_UPDATE,
                detailClickListener = {
                },
                leftViewClickListener = {
                    initLiftData()
                },
            )
        }
    }

    private fun initLiftData() {
        viewModel.updateLiftNotification()
    }

    private fun initDataObserver() {
        viewModel.updateCompletedLiveData.observe(viewLifecycleOwner) {
            // Only true rebuilds the list; false values are ignored.
            if (it) {
                val jsonString1 = Gson().toJson(targetStationIds)
                LogUtil.i("targetStationIds", jsonString1)
                initUI()
                _binding?.apply {
                    // The banner is set up again with the same settings after each completed
                    // update.
                    uiLiftNotificationLastUpdateDatetimeBanner?.initBanner(
                        type = SpecialNotificationBannerType.LAST_UPDATE,
                        detailClickListener = {
                        },
                        leftViewClickListener = {
                            initLiftData()
                        },
                    )
                }
            }
        }
        viewModel.isEnableLoadingLiveData.observe(viewLifecycleOwner) { isEnable ->
            this@LiftNotificationFragment.displayFragmentLoading(isEnable)
        }
    }

    private fun displayFragmentLoading(isLoading: Boolean) {
        _binding?.loadingView?.apply {
            visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    private fun initUI() {
        val layoutManager = LinearLayoutManager(requireContext())
        _binding?.recyclerViewLiftNotificationItem?.layoutManager = layoutManager
        // Each completed update creates a new adapter from the view model's current data,
        // replacing the previous one.
        adapter = LiftNoticeItemAdapter(requireContext(), viewModel.getLiftNotificationData(), targetStationIds)
        adapter.onPhoneItemClick = { phoneNum: String ->
            requestCallPermission(phoneNum)
        }
        _binding?.recyclerViewLiftNotificationItem?.adapter = adapter
        // Expand the first item after the list has been laid out
        if (adapter.wasShowFirst()) {
            // If row 0 is not attached after 200 ms, findViewByPosition returns null and no click
            // is made.
            Handler(Looper.getMainLooper()).postDelayed({
                layoutManager.findViewByPosition(0)?.apply {
                    this.findViewById<ConstraintLayout>(R.id.uiCellLiftNotification_MainContainer)?.callOnClick()
                }
            }, 200)
        }
    }

    private fun requestCallPermission(value: String) {
        requestPermissions(BaseActivity.Companion.permissionType.CALL_SERVICE, {
            val intent = Intent(Intent.ACTION_CALL)
            // The string is parsed unchanged, so the adapter must supply a full tel: URI for
            // ACTION_CALL to dial.
            intent.data = Uri.parse(value)
            context?.startActivity(intent)
        }) {
            LogUtil.e("requestCallPermission", "no permission")
        }
    }

    override fun onDestroyView() {
        // Posted on the default EventBus before the view is torn down, so subscribers hear of the
        // change every time this screen's view goes away.
        EventBus.getDefault().post(LIFT_EVENT("change"))
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        if (getInstance === this) {
            getInstance = null
        }
        super.onDestroy()
    }
}
