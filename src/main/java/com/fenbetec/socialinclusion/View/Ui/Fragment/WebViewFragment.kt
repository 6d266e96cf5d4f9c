/*
 * Shows one piece of content either as text in a TextView or in a WebView, picked by a type kept
 * in companion-level fields. Callers store the content through updateWebView or by assigning the
 * companion fields directly, and setWebView routes it by type to one layout method. Each layout
 * method shows one of the two views, hides the other and loads the content. Because the fields
 * live in the companion object, every instance shares them and they outlive view recreation. Every
 * view access uses safe calls, so rendering without a view does nothing.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.fenbetec.socialinclusion.ViewModel.Fragment.WebViewFragmentViewModel
import com.fenbetec.socialinclusion.ViewModel.Fragment.WebViewFragmentViewModelFactory
import com.fenbetec.socialinclusion.databinding.FragmentWebViewBinding

class WebViewFragment: BaseFragment() {
    private var _binding: FragmentWebViewBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView; only onCreateView uses it, and
     * the other methods go through _binding.
     */
    private val binding get() = _binding!!
    private var fragmentViewModel: WebViewFragmentViewModel? = null

    companion object {
        val bundle =  bundleOf("key" to "value")

        var title = ""

        /**
         * These defaults render the plain text "TNC Content" until a caller replaces them.
         */
        var webviewDataType = WebViewDataType.TEXT
        var webviewData = "TNC Content"
        var webviewImageAlt = ""
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The factory receives the repositories and context through !!, so each must be non-null
        // when this callback runs.
        initRepository {
            fragmentViewModel = ViewModelProvider(
                this, WebViewFragmentViewModelFactory(
                    mtrTtpRepository!!,
                    localFileRepository!!,
                    context!!
                )
            ).get(
                WebViewFragmentViewModel::class.java
            )
        }
        // Renders whatever the companion fields hold now, so content set before the view existed
        // appears here.
        setWebView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference; later setWebView calls then hit null bindings and change
        // nothing.
        _binding = null
    }

    fun updateWebView(type: WebViewDataType, webViewData: String, imageAlt: String = "") {
        webviewDataType = type
        Companion.webviewData = webViewData
        webviewImageAlt = imageAlt
        setWebView()
    }

    private fun setWebView() {
        // JavaScript is switched on for every type, including the text ones that hide the WebView.
        _binding?.uiWebViewFragmentMainWebView?.settings?.javaScriptEnabled = true
        when(webviewDataType){
            WebViewDataType.TEXT -> setPlainTextLayout(webviewData)
            WebViewDataType.URL -> setUrlLayout(webviewData)
            WebViewDataType.IMAGE -> setImageLayout(webviewData, webviewImageAlt)
            WebViewDataType.HTML -> setHtmlLayout(webviewData)
            WebViewDataType.HTML_TNC -> setTNCLayout(webviewData)
        }
    }

    override fun onStart() {
        super.onStart()

    }

    private fun setTNCLayout(html: String){
        _binding?.uiWebViewFragmentMainTextView?.visibility = View.VISIBLE
        _binding?.uiWebViewFragmentMainWebView?.visibility = View.GONE

        // The two-argument fromHtml exists only from API 24, so older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            _binding?.uiWebViewFragmentMainTextView?.text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            _binding?.uiWebViewFragmentMainTextView?.text = Html.fromHtml(html)
        }

        // Strip tags so screen readers get plain text
        val filterHtml = Regex("\\<[^>]*>").replace(html,"")
        // For example "<p>Hi <b>you</b></p>" becomes "Hi you"; entities such as &amp; are left as
        // they are.
        _binding?.uiWebViewFragmentMainTextView?.contentDescription = filterHtml
    }

    private fun setHtmlLayout(html: String){
        _binding?.uiWebViewFragmentMainTextView?.visibility = View.GONE
        _binding?.uiWebViewFragmentMainWebView?.visibility = View.VISIBLE

        // No base URL or history URL is given, so relative links have nothing to resolve against.
        _binding?.uiWebViewFragmentMainWebView?.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }

    private fun setPlainTextLayout(text: String) {
        _binding?.uiWebViewFragmentMainTextView?.visibility = View.VISIBLE
        _binding?.uiWebViewFragmentMainWebView?.visibility = View.GONE

        _binding?.uiWebViewFragmentMainTextView?.text = text
    }

    private fun setUrlLayout(text: String) {
        _binding?.uiWebViewFragmentMainTextView?.visibility = View.GONE
        _binding?.uiWebViewFragmentMainWebView?.visibility = View.VISIBLE
        _binding?.uiWebViewFragmentMainWebView?.settings?.javaScriptEnabled = true
        _binding?.uiWebViewFragmentMainWebView?.settings?.allowFileAccessFromFileURLs = false
        _binding?.uiWebViewFragmentMainWebView?.settings?.allowUniversalAccessFromFileURLs = false
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // another app.
        _binding?.uiWebViewFragmentMainWebView?.webViewClient = WebViewClient()
        _binding?.uiWebViewFragmentMainWebView?.webChromeClient = object : WebChromeClient() {
            override fun onPermissionRequest(request: PermissionRequest) {
                // The grant or deny is posted to the UI thread; if the fragment has no activity,
                // neither runs and the request is never answered.
                activity?.runOnUiThread {
                    // Only local file content may use the requested resources
                    if (request.origin.toString() == "file:///") {
                        request.grant(request.resources)
                    } else {
                        request.deny()
                    }
                }
            }
        }
        _binding?.uiWebViewFragmentMainWebView?.loadUrl(text)
    }

    private fun setImageLayout(url: String, imageAlt: String){
        _binding?.uiWebViewFragmentMainTextView?.visibility = View.GONE
        _binding?.uiWebViewFragmentMainWebView?.visibility = View.VISIBLE
        _binding?.uiWebViewFragmentMainWebView?.settings?.javaScriptEnabled = true
        _binding?.uiWebViewFragmentMainWebView?.settings?.builtInZoomControls = true
        _binding?.uiWebViewFragmentMainWebView?.settings?.setSupportZoom(true)

        // A width of 100vw with object-fit contain scales the image to the viewport width while
        // keeping its aspect ratio.
        val imageContent = "<html><body style=\"padding:0; margin:0\"><img src=\"$url\" style=\"width: 100vw; object-fit:contain;\" alt=\"$imageAlt\"></body></html>"
        _binding?.uiWebViewFragmentMainWebView?.loadData(imageContent, "text/html; charset=utf-8", "UTF-8")

        // The custom zoom row is hidden, but its buttons still get listeners that step the WebView
        // scale.
        _binding?.uiWebViewFragmentViewZoom?.visibility = View.GONE
        _binding?.uiWebViewFragmentBtnZoomIn?.setOnClickListener {
            _binding?.uiWebViewFragmentMainWebView?.zoomIn()
        }
        _binding?.uiWebViewFragmentBtnZoomOut?.setOnClickListener {
            _binding?.uiWebViewFragmentMainWebView?.zoomOut()
        }
    }
}
