/*
 * Connects the web page to the device for InAppWebViewFragment. A file input opens a chooser built
 * from a camera capture intent and an image picker, and the result is launched through the
 * fragment's activity launcher. Camera and microphone requests from the page become app permission
 * requests, and the page is granted or denied when the result comes back. A new window gets a
 * temporary web view that only catches its first url, which is then opened outside the app or in
 * the calling web view.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Message
import android.provider.MediaStore
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.FileProvider

import com.fenbetec.socialinclusion.Utils.LogUtil

import java.io.File
import java.io.IOException

/**
 * The chrome client of InAppWebViewFragment: file inputs open a camera or image chooser, camera
 * and microphone requests from the page ask for the permissions, and a new window is opened
 * outside the app for an external domain, in this web view otherwise.
 */
internal class InAppWebViewChromeClient(
    private val settings: WebSettings,
    private val fragment: InAppWebViewFragment
) : WebChromeClient() {

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        // Without the file permission, no chooser opens and the page's callback is not kept.
        if (!fragment.file_permission()) {
            return false
        }
        // Kept on the fragment so that the chooser's result can be handed back to the page.
        fragment.file_path = filePathCallback
        var takePictureIntent: Intent? = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The camera option is offered only when some app can take a picture.
        if (takePictureIntent!!.resolveActivity(fragment.requireActivity().packageManager) != null) {
            fragment.photoFile = null
            try {
                fragment.photoFile = fragment.createImageFile()
                takePictureIntent.putExtra("PhotoPath", fragment.cam_file_data)
            } catch (ex: IOException) {
                LogUtil.e(fragment.TAG, "Unable to create Image File$ex")
            }
            val photoFile: File? = fragment.photoFile
            if (photoFile != null) {
                // The path is stored with a "file:" prefix, e.g. "file:/data/.../img.jpg".
                fragment.cam_file_data = "file:" + photoFile.absolutePath
                // From Android N on, a plain file Uri cannot be passed to another app, so a
                // FileProvider content Uri is used. Its authority must match the app's declared
                // provider.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    takePictureIntent.putExtra(
                        MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(
                            fragment.requireContext(),
                            "com.fenbetec.socialinclusion.fileprovider",
                            photoFile
                        )
                    )
                } else {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile))
                }
            } else {
                // If the image file could not be created, the camera is dropped and only the image
                // picker is offered.
                takePictureIntent = null
            }
        }

        val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
        contentSelectionIntent.type = "image/*"

        // An empty array leaves the chooser with the picker alone.
        val intentArray: Array<Intent> = if (takePictureIntent != null) arrayOf(takePictureIntent) else arrayOf()

        val chooserIntent = Intent(Intent.ACTION_CHOOSER)
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser")
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)

        fragment.activityLauncher.launch(chooserIntent)
        return true
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        val resources = request.resources
        // Only camera and microphone map to app permissions; any other resource is left empty.
        val requestAssets = resources.map { r ->
            when (r) {
                PermissionRequest.RESOURCE_VIDEO_CAPTURE -> Manifest.permission.CAMERA
                PermissionRequest.RESOURCE_AUDIO_CAPTURE -> Manifest.permission.RECORD_AUDIO
                else -> ""
            }
        }.filter { it.isNotEmpty() }.toTypedArray()
        // Nothing the app can ask for was requested, so the page is refused at once.
        if (requestAssets.isEmpty()) {
            request.deny()
            return
        }

        fragment.requestPermission(
            fragment.MY_PERMISSIONS_REQUEST_CAMERA,
            requestAssets,
            object : InAppWebViewFragment.OnRequestPermissionListener {
                override fun onRequestPermissionResult(
                    requestCode: Int,
                    permissions: Array<String>,
                    grantResults: IntArray
                ) {
                    // Results for other request codes are ignored, and the request stays pending.
                    if (requestCode != fragment.MY_PERMISSIONS_REQUEST_CAMERA) {
                        return
                    }
                    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        request.grant(resources)
                    } else {
                        request.deny()
                    }
                }
            }
        )
    }

    /**
     * A page that opens a new window gets a web view of its own only to learn the url; the window
     * itself is never shown.
     */
    override fun onCreateWindow(
        view: WebView,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message
    ): Boolean {
        // The temporary view runs scripts only if the calling view does.
        val newWebView = WebView(view.context)
        newWebView.settings.javaScriptEnabled = settings.javaScriptEnabled
        newWebView.webViewClient = object : WebViewClient() {
            // The first navigation of the new window gives its url and is always consumed here.
            override fun shouldOverrideUrlLoading(v: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                if (fragment.isExternalDomain(url)) {
                    fragment.startActivity(Intent(Intent.ACTION_VIEW, request.url))
                } else {
                    view.loadUrl(url)
                }
                // The temporary view is destroyed later, not inside its own callback.
                view.post { v.destroy() }
                return true
            }
        }
        (resultMsg.obj as WebView.WebViewTransport).webView = newWebView
        // Hands the new web view back to the page that asked for the window.
        resultMsg.sendToTarget()
        return true
    }
}
