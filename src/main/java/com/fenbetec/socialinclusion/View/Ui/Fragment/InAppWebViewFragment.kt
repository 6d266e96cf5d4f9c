/*
 * Shows web content in an embedded WebView and answers the page's file-upload requests from the
 * camera or gallery. The content to show lives in companion-object fields shared by every
 * instance: updateWebView writes them, setWebView reads them, and setUrlLayout configures the
 * WebView. setUrlLayout then either loads the URL or, when StringUtil.urlCheck returns true, loads
 * a localized asset error page. Uploads run through file_permission, createImageFile and
 * activityLauncher, which hands the URIs back through file_path. onStop wipes cache, history and
 * form data, and onDestroyView drops the binding so safe-call accesses through _binding do nothing
 * afterwards.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment

import android.Manifest
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.fenbetec.socialinclusion.Services.Model.MtrAppApi.TrustedSites
import com.fenbetec.socialinclusion.Utils.AppApiUtil
import com.fenbetec.socialinclusion.Utils.LocaleUtil
import com.fenbetec.socialinclusion.Utils.LogUtil
import com.fenbetec.socialinclusion.Utils.StringUtil
import com.fenbetec.socialinclusion.ViewModel.Fragment.WebViewFragmentViewModel
import com.fenbetec.socialinclusion.ViewModel.Fragment.WebViewFragmentViewModelFactory
import com.fenbetec.socialinclusion.databinding.FragmentWebInappBrowserBinding
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class InAppWebViewFragment : BaseFragment() {
    val TAG: String = "InAppWebViewFragment"

    private var _binding: FragmentWebInappBrowserBinding? = null

    /**
     * Throws once onDestroyView has set _binding to null, so it is only valid between onCreateView
     * and onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Replaced on each requestPermission call and kept afterwards, so a later system result,
     * including one asked for by file_permission, goes to the most recent listener.
     */
    private var requestPermissionListener: OnRequestPermissionListener? = null
    val MY_PERMISSIONS_REQUEST_CAMERA = 23

    /**
     * Target of outputImageFile, which writes only if this file already exists on disk, as
     * createImageFile leaves it.
     */
    var photoFile: File? = null
    /**
     * URI string used as the upload result when the camera returns no data; activityLauncher
     * parses it with Uri.parse.
     */
    var cam_file_data: String? = null
    /**
     * Pending callback from the page's file chooser. activityLauncher answers it and then clears
     * it, and a null answer tells the WebView the pick was cancelled.
     */
    var file_path: ValueCallback<Array<Uri>>? = null
    private val FILE_CHOOSER_REQUEST_CODE: Int = 100

    private lateinit var theURL: String

    /**
     * These values are shared by every instance and outlive any one of them, so the last
     * updateWebView call decides what the next setWebView shows.
     */
    companion object {
        val bundle = bundleOf(
            "key" to "value"
        )

        var title: String = ""
        var webviewDataType = WebViewDataType.TEXT
        var webviewData = "TNC Content"
        var webviewImageAlt: String = ""
    }

    interface OnRequestPermissionListener {
        fun onRequestPermissionResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
        )
    }

    private var fragmentViewModel: WebViewFragmentViewModel? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentWebInappBrowserBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    /**
     * The view model is built inside initRepository's callback. setWebView is called after
     * initRepository returns and does not use fragmentViewModel, relying only on onCreateView
     * having filled the binding.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initRepository {
            val viewModelFactory = WebViewFragmentViewModelFactory(
                mtrTtpRepository!!,
                localFileRepository!!,
                context!!
            )
            fragmentViewModel =
                ViewModelProvider(this, viewModelFactory)[WebViewFragmentViewModel::class.java]
        }
        setWebView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Stores the content in the shared companion fields before reloading, so the values also apply
     * to any later setWebView. webviewDataType is only logged; every type is loaded as a URL.
     */
    fun updateWebView(type: WebViewDataType, webViewData: String, imageAlt: String = "") {
        webviewDataType = type
        InAppWebViewFragment.webviewData = webViewData
        webviewImageAlt = imageAlt
        setWebView()
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 over photoFile. Returns false when photoFile is
     * unset, missing on disk or the write throws IOException. Returns true once the bytes are
     * flushed; use closes the stream either way.
     */
    private fun outputImageFile(src: Bitmap): Boolean {
        if (photoFile == null) {
            return false
        }
        if (!photoFile!!.exists()) {
            return false
        }
        val byteArrayOutputStream = ByteArrayOutputStream()
        src.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
        val data: ByteArray = byteArrayOutputStream.toByteArray()
        try {
            FileOutputStream(photoFile).use { fileOutputStream ->
                fileOutputStream.write(data)
                fileOutputStream.flush()
            }
            return true
        } catch (e: IOException) {
            LogUtil.e(TAG, "Output Image File Exception: $e")
            return false
        }
    }

    private fun setWebView() {

        LogUtil.i(
            "setWebView",
            "${webviewDataType.toString()} and content =  ${webviewData} "
        )
        setUrlLayout(webviewData)
    }

    private fun setUrlLayout(url: String) {

        // The !! throws when no app config is stored, so no page loads without one.
        var trustedSites = AppApiUtil.getAppConfig(requireContext())!!.trustedSites


        LogUtil.i(
            "trustedSites",
            Gson().toJson(trustedSites)
        )

        // Kept for onPageFinished, which tests this first URL rather than the URL that just
        // finished.
        theURL = url

        // Runs on every load, so each call installs a fresh WebViewClient with its own pdfReloaded
        // flag and clears the cache again.
        webViewSetting(trustedSites)

        // When urlCheck returns true the requested URL is never loaded, and the locale's asset
        // error page is shown instead.
        if (StringUtil.urlCheck(url, trustedSites)) {
            LogUtil.i(
                "intercept " + url
            )

            _binding?.uiWebViewFragmentMainWebView?.loadUrl(getErrorPage(requireContext()))

        } else {
            _binding?.uiWebViewFragmentMainWebView?.loadUrl(url)
        }


    }

    /**
     * Case-insensitive substring test against a fixed host list, so a match anywhere in the URL,
     * path and query included, counts.
     */
    internal fun isExternalDomain(url: String) : Boolean {
        return listOf("transit-company.example", "opn.to", "youtu.be", "staging-portal.example").any {
            url.contains(it, true)
        }
    }

    private fun webViewSetting(trustedSites: List<TrustedSites>) {
        // This !! throws when the view is already gone, unlike the safe calls elsewhere in this
        // fragment.
        val settings = _binding?.uiWebViewFragmentMainWebView?.settings!!
        settings.apply {
            this.javaScriptEnabled = true
            this.loadsImagesAutomatically = true
            // File URLs may not reach other file URLs or other origins; allowFileAccess further
            // down still lets the WebView load file URLs itself.
            this.setAllowFileAccessFromFileURLs(false)
            this.setAllowUniversalAccessFromFileURLs(false)
            this.useWideViewPort = true
            this.setSupportZoom(true)
            this.builtInZoomControls = true
            this.loadWithOverviewMode = true
            this.setGeolocationEnabled(true)
            this.builtInZoomControls = true
            this.loadWithOverviewMode = true
            this.useWideViewPort = true
            this.allowContentAccess = true
            this.domStorageEnabled = true
            this.mediaPlaybackRequiresUserGesture =  false
            this.javaScriptCanOpenWindowsAutomatically = true
            // With multiple windows supported, window.open and target=_blank requests go to the
            // chrome client's onCreateWindow instead of loading in this view.
            this.setSupportMultipleWindows(true)
            this.allowFileAccess = true
            this.cacheMode = WebSettings.LOAD_DEFAULT
        }

        // true also removes disk files, so each load starts without cached resources.
        _binding?.uiWebViewFragmentMainWebView?.clearCache(true)

        val cookieManager = CookieManager.getInstance()
        // WebView blocks third-party cookies by default from Lollipop on; this lets pages here set
        // and send them.
        cookieManager.setAcceptThirdPartyCookies(_binding?.uiWebViewFragmentMainWebView, true)

        _binding?.uiWebViewFragmentMainWebView?.webViewClient = object : WebViewClient() {
            // Limits the blank-PDF retry to one reload per client, which stops a loop when the
            // retry is blank too.
            private var pdfReloaded = false
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Later navigations go through the same trusted-site check as the first load.
                val url = request?.url?.toString()
                if (url != null && StringUtil.urlCheck(url, trustedSites)) {
                    view?.loadUrl(getErrorPage(requireContext()))
                    return true
                }
                // The default returns false, so the WebView loads the remaining navigations itself.
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onPageFinished(v: WebView, url: String) {
                // Retry when a PDF comes back as a blank page
                if (theURL.endsWith(".pdf") && v.title == "" && !pdfReloaded) {
                    // Set before reload so the next onPageFinished does not reload again, even if
                    // the title is still empty.
                    pdfReloaded = true
                    v.reload()
                }


                LogUtil.d("mainWebView onPageFinished: $url")
            }


            // This older overload only logs, leaving the failed page to the WebView's default
            // display.
            override fun onReceivedError(
                view: WebView,
                errorCode: Int,
                description: String,
                failingUrl: String
            ) {
                LogUtil.d("mainWebView onReceivedError: = $description")
            }

            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                LogUtil.d("mainWebView onReceivedSslError had call $error")

                // The default handling cancels the request, so a page with a certificate error
                // does not load.
                super.onReceivedSslError(view, handler, error)
            }
        }

        // The chrome client receives the settings and this fragment, whose public and internal
        // members, such as createImageFile, file_permission and activityLauncher, it can call.
        _binding?.uiWebViewFragmentMainWebView?.webChromeClient = InAppWebViewChromeClient(settings, this)
    }

    @Throws(IOException::class)
    internal fun createImageFile(): File { // Create an image file name
        // Names come out as img_, then yyyyMMdd_HHmmss, then _. createTempFile adds random digits
        // and .jpg, so two shots in the same second still get distinct files.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())

        val imageFileName = "img_" + timeStamp + "_"
        // mkdir below creates only the last folder, so the public Pictures directory has to exist
        // already.
        val storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path + "/MTRCareLifeStyle"
        val file = File(storageDir)
        if (!file.exists()) {
            // A failed folder creation throws the declared IOException, which the chooser catches.
            if (!file.mkdir()) {
                LogUtil.e(TAG, "Could not create file!")
                throw IOException("File could not be created")
            }
        }
        // createTempFile creates the empty file on disk, which outputImageFile needs before it
        // writes.
        return File.createTempFile(imageFileName, ".jpg", file)
    }

    /**
     * Returns the current grant state at once rather than waiting for the dialog. When anything is
     * missing it asks for both permissions with request code 1, and the answer arrives later in
     * onRequestPermissionsResult. From Android 13 on, the image-read permission replaces write
     * storage in both the check and the request.
     */
    fun file_permission(): Boolean {

        val hasCameraPermission =  if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) isCameraEnabled() && isMediaEnabled() else isCameraEnabled() && isWriteExternalStorageEnabled()
        if (!hasCameraPermission) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES),
                    1
                )
            } else {
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                    1
                )
            }
        }
        return hasCameraPermission
    }


    private fun isCameraEnabled(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun isWriteExternalStorageEnabled(): Boolean {

        return ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun isMediaEnabled(): Boolean {

        return ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.READ_MEDIA_IMAGES
        ) == PackageManager.PERMISSION_GRANTED
    }


    /**
     * Opens this app's system settings page, where permissions can be changed by hand.
     */
    private fun goToSetting() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", requireActivity().packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    /**
     * Skips the system dialog when every permission is already held and answers the listener at
     * once. IntArray fills with zeros, which equals PERMISSION_GRANTED, so for two permissions the
     * listener sees [0, 0], both granted.
     */
    internal fun requestPermission(
        requestCode: Int,
        permissions: Array<String>,
        requestPermissionListener: OnRequestPermissionListener
    ) {
        this.requestPermissionListener = requestPermissionListener
        if (checkSelfPermission(permissions)) {
            val grantResults = IntArray(permissions.size)
            requestPermissionListener.onRequestPermissionResult(
                requestCode,
                permissions,
                grantResults
            )
        } else {
            // Fragment.requestPermissions routes the answer to onRequestPermissionsResult below,
            // which forwards it to the stored listener.
            requestPermissions(permissions, requestCode)
        }
    }

    /**
     * Stops at the first permission not granted; an empty array returns true.
     */
    private fun checkSelfPermission(permissions: Array<String>): Boolean {
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(
                    requireActivity(),
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Registered as a field initializer, which keeps the rule that registration happens before the
     * fragment reaches STARTED. Turns the chooser or camera result into the URI array that the
     * page's file input expects.
     */
    internal val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_CANCELED) {
            // A cancel still answers the callback with null, because the WebView opens no further
            // chooser while one is pending.
            file_path?.onReceiveValue(null)
            file_path = null
            return@registerForActivityResult
        }
        var results: Array<Uri>? = null
        if (result.resultCode == RESULT_OK) {
            // With no pending callback there is nothing to answer, so the result is dropped.
            if (file_path == null) return@registerForActivityResult
            var clipData: ClipData?
            var stringData: String?
            try {
                // When the intent is null the !! lands in the catch, leaving both values null.
                clipData = result.data!!.clipData
                stringData = result.data!!.dataString
            } catch (e: Exception) {
                clipData = null
                stringData = null
            }
            // Only on Android 12 (API 31) with no ClipData, the result is treated as a camera
            // thumbnail in the data extra. The thumbnail is written to photoFile, and the page
            // gets cam_file_data's URI.
            if (clipData == null && Build.VERSION.SDK_INT == Build.VERSION_CODES.S) {
                try {
                    val bitmap: Bitmap = result.data!!.extras!!["data"] as Bitmap
                    if (outputImageFile(bitmap)) {
                        results = arrayOf(Uri.parse(cam_file_data))
                    } else {
                        // A failed write answers the page with null, the same as a cancel.
                        results = null
                    }
                } catch (e: Exception) {
                    LogUtil.e(TAG, "result.getData().getExtras: $e")
                    var urls: Array<Uri>
                    try {
                        // Falls back to the returned data string; Uri.parse of a null string
                        // throws, which moves on to cam_file_data.
                        urls = arrayOf(Uri.parse(result.data!!.dataString))
                    } catch (e2: Exception) {
                        urls = arrayOf(Uri.parse(cam_file_data))
                    }
                    results = urls
                }
            } else {
                // Checked in order: with no data at all the camera file is used, and a lone
                // dataString is a single pick.
                if (clipData == null && stringData == null && cam_file_data != null) {
                    results = arrayOf(Uri.parse(cam_file_data))
                } else if (clipData == null) {
                    results = arrayOf(Uri.parse(stringData))
                } else {
                    // Each ClipData item is one selected file, so a three-file pick gives three
                    // URIs in ClipData order.
                    val clipDataSize: Int = clipData.itemCount
                    val dataArr = arrayOfNulls<Uri>(clipDataSize)
                    for (i in 0 until clipDataSize) {
                        dataArr[i] = clipData.getItemAt(i).uri
                    }
                    @Suppress("UNCHECKED_CAST")
                    results = dataArr as Array<Uri>
                }
            }
        }
        // Any result code other than OK or CANCELED reaches here with results still null.
        file_path?.onReceiveValue(results)
        file_path = null
    }


    /**
     * Answers both to file_permission (code 1) and to requestPermission arrive here; with no
     * listener stored they only go to super.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        requestPermissionListener?.onRequestPermissionResult(
            requestCode, permissions, grantResults
        )
        super.onRequestPermissionsResult(
            requestCode, permissions, grantResults
        )
    }

    /**
     * True whenever the WebView reports an SSL certificate for the current page. A plain HTTP page
     * reports null and so gives false, as does a thrown exception.
     */
    fun isTrustedCert(webview: WebView): Boolean {
        var result = false
        try {
            val cert = webview.certificate
            result = cert != null
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * The Chinese locale gets link.html and every other locale gets linken.html; both are bundled
     * assets loaded by file URL.
     */
    private fun getErrorPage(context: Context): String {
        return if (LocaleUtil.getCurrentLocale(context) ==
            LocaleUtil.Companion.LOCALE_CODE.ZH
        ) "file:///android_asset/html/link.html"
        else "file:///android_asset/html/linken.html"
    }

    /**
     * Each stop drops the cache, the back history and saved form input, so back navigation finds
     * no earlier pages afterwards.
     */
    override fun onStop() {
        _binding?.uiWebViewFragmentMainWebView?.clearCache(true)
        _binding?.uiWebViewFragmentMainWebView?.clearHistory()
        _binding?.uiWebViewFragmentMainWebView?.clearFormData()
        super.onStop()
    }

}
