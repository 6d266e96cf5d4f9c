/*
 * Shows a system map image in an embedded WebViewFragment and lets the user switch between the HR
 * and LR maps with two tabs. Once initRepository runs its callback, the HR map URL is read from
 * the app config and loaded, and both tab click handlers are attached. Each tab click logs an
 * analytics event, then calls changeMapMode, which restyles the tabs and passes the chosen map's
 * URL and title to updateWebViewUrl. The binding exists only between onCreateView and
 * onDestroyView, so the code reaches views through the nullable _binding.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.content.ContextCompat
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.Model.MtrAppApi.MtrAppConfigApiResponseModel
import com.fenbetec.socialinclusion.Utils.AppAnalyticsUtil
import com.fenbetec.socialinclusion.Utils.AppApiUtil
import com.fenbetec.socialinclusion.Utils.EventType
import com.fenbetec.socialinclusion.databinding.FragmentHrLrMapBinding

// HR / LR system map fragment
class HrLrMapFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the non-null binding getter throws if it
     * is read outside that window.
     */
    private var _binding : FragmentHrLrMapBinding? = null;
    private val binding : FragmentHrLrMapBinding
        get() = _binding!!

    // current map mode
    enum class MapMode {
        HR,LR
    }

    /**
     * Starts at HR to match the map loaded by default, and only changeMapMode changes it.
     */
    private var currentMapMode = MapMode.HR;

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View {
        this._binding = FragmentHrLrMapBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root;
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        this.displayLoading(true);
        super.onActivityCreated(savedInstanceState);

        // All config reads and listener wiring happen inside this callback, so taps on either tab
        // do nothing until it has run.
        initRepository {

            // show HR map by default
            val url = this.getConfig(this.requireContext()).mtrMap.urlHR!!;
            val imageAlt = this.getString(R.string.vi_hr_map_title);
            this.updateWebViewUrl(url,imageAlt);

            // binding btn
            this._binding?.uiHrLrMapFragmentTabLeft?.setOnClickListener {
                AppAnalyticsUtil.customEvent(EventType.systemmap_hr)
                this.changeMapMode(MapMode.HR)
            }
            this._binding?.uiHrLrMapFragmentTabRight?.setOnClickListener {
                AppAnalyticsUtil.customEvent(EventType.systemmap_lr)
                this.changeMapMode(MapMode.LR)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment keeps no views after they are destroyed, and later _binding?.
        // calls simply do nothing.
        this._binding = null;
    }

    // change map mode , change ui
    private fun changeMapMode(mode : MapMode){
        this.currentMapMode = mode;

        // Both tabs are first reset to white with dark text, then the when block colours only the
        // chosen tab blue with white text. For example, choosing LR makes the right tab blue and
        // leaves the left one white.
        this._binding?.uiHrLrMapFragmentTabRight?.background = ContextCompat.getDrawable(requireContext(),R.drawable.btn_rounded_white_tab_right)
        this._binding?.uiHrLrMapFragmentTabRightText?.setTextColor(ContextCompat.getColor(requireContext(),R.color.color_palette_secondary_900))

        this._binding?.uiHrLrMapFragmentTabLeft?.background = ContextCompat.getDrawable(requireContext(),R.drawable.btn_rounded_white_tab_left)
        this._binding?.uiHrLrMapFragmentTabLeftText?.setTextColor(ContextCompat.getColor(requireContext(),R.color.color_palette_secondary_900))

        when(this.currentMapMode){
            MapMode.HR -> {
                this._binding?.uiHrLrMapFragmentTabLeft?.background = ContextCompat.getDrawable(requireContext(),R.drawable.btn_rounded_blue_tab_left)
                this._binding?.uiHrLrMapFragmentTabLeftText?.setTextColor(Color.WHITE);

                val url = this.getConfig(this.requireContext()).mtrMap.urlHR!!;
                val imageAlt = this.getString(R.string.vi_hr_map_title);
                this.updateWebViewUrl(url,imageAlt);
                this.view?.findViewById<WebView>(R.id.uiWebViewFragment_MainWebView) as WebView;
            }

            MapMode.LR -> {
                this._binding?.uiHrLrMapFragmentTabRight?.background = ContextCompat.getDrawable(requireContext(),R.drawable.btn_rounded_blue_tab_right)
                this._binding?.uiHrLrMapFragmentTabRightText?.setTextColor(Color.WHITE);

                val url = this.getConfig(this.requireContext()).mtrMap.urlLR!!;
                val imageAlt = this.getString(R.string.vi_lr_map_title);
                this.updateWebViewUrl(url,imageAlt);
                this.view?.findViewById<WebView>(R.id.uiWebViewFragment_MainWebView) as WebView;
            }
        }
    }

    /**
     * update web view url
     */
    private fun updateWebViewUrl( url : String, alt : String){
       // If the container holds no WebViewFragment, this returns null and the map is not updated.
       val fragment =  this._binding?.uiFragmentContainerWebView?.getFragment<WebViewFragment?>();
       fragment?.updateWebView(WebViewDataType.IMAGE,url,alt);
    }

    private fun getConfig(context: Context): MtrAppConfigApiResponseModel {
        // Throws a NullPointerException if AppApiUtil returns no config for this context.
        return AppApiUtil.getAppConfig(context)!!;
    }
}
