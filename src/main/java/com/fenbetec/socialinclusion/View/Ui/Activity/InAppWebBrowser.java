/*
 * Hosts a full-screen WebView that opens the URL and title passed in the launching Intent, then
 * routes links, file uploads and device permissions between the page and Android. The
 * WebViewClient keeps http(s) links inside the view and hands other schemes and a fixed set of
 * hosts to outside apps. The WebChromeClient answers upload, geolocation and camera or microphone
 * requests. An upload works in two steps: onShowFileChooser stores the page's callback in
 * file_path and starts a chooser, and the activityLauncher result turns the picked item or camera
 * photo into URIs for that callback. Permission prompts share one listener field that
 * onRequestPermissionsResult forwards to, so each listener checks the request code.
 */
package com.fenbetec.socialinclusion.View.Ui.Activity;

import android.Manifest;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.fenbetec.socialinclusion.Utils.LogUtil;
import com.fenbetec.socialinclusion.databinding.ActivityInappWebBrowserBinding;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class InAppWebBrowser extends AppCompatActivity {

    /**
     * Request codes that tell the two listener-based permission flows apart: 22 for geolocation
     * prompts and 23 for page camera and microphone requests.
     */
    public final static int MY_PERMISSIONS_ACCESS_FINE_LOC = 22;
    public final static int MY_PERMISSIONS_REQUEST_CAMERA = 23;

    /**
     * Intent extra keys that onCreate reads: the address to load and the text for the title bar.
     */
    public static final String KEY_WEBURL = "key_webURL";
    public static final String KEY_TITLE = "key_title";
    private static final String TAG = "InAppWebBrowser";
    /**
     * Request code for the storage and camera request made by file_permission; its result reaches
     * onRequestPermissionsResult like any other.
     */
    private final static int file_req_code = 1;


    private ActivityInappWebBrowserBinding binding;
    private String theURL;
    private WebView wv_MainView;
    /**
     * Pending upload callback from the page, kept from onShowFileChooser until the chooser result
     * arrives, then set back to null so it receives one value.
     */
    private ValueCallback<Uri[]> file_path;
    /**
     * Single-URI callback consulted by chooseFileCallback; while it is null, a result is parked in
     * mResult with mUploadFileOnLoad set instead of being delivered.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri> file_data;

    /**
     * True after a page load error until the next page starts; the title-bar back button ignores
     * taps while it is set.
     */
    private boolean isPageLoadError = false;
    private boolean mUploadFileOnLoad = false;
    /**
     * "file:" URI string of the last camera output file, used as the upload result when the camera
     * returns no data of its own.
     */
    private String cam_file_data = null;
    private ActivityResult mResult;
    /**
     * File created for the current camera capture; outputImageFile writes into it on the API 31
     * path.
     */
    private File photoFile = null;
    private final static int REQUEST_ACCESS_FINE_LOCATION = 1002;
    /**
     * The most recent listener passed to requestPermission; a newer request replaces it, so only
     * the latest caller sees results.
     */
    private OnRequestPermissionListener requestPermissionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Bundle extras = getIntent().getExtras();
        binding = ActivityInappWebBrowserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        theURL = extras.getString(KEY_WEBURL);
        String title = extras.getString(KEY_TITLE);
        binding.uiTextViewMainNavTitle.setText(title);

        //init wv_MainView view
        wv_MainView = binding.wvMainView;
        // JavaScript, DOM storage, zoom, wide viewport and file and content access are set before
        // the first load so the initial page already has them; media may also play without a tap.
        wv_MainView.getSettings().setJavaScriptEnabled(true);
        wv_MainView.getSettings().setSupportZoom(true);
        wv_MainView.getSettings().setBuiltInZoomControls(true);
        wv_MainView.getSettings().setLoadWithOverviewMode(true);
        wv_MainView.getSettings().setUseWideViewPort(true);
        wv_MainView.getSettings().setAllowFileAccess(true);
        wv_MainView.getSettings().setAllowContentAccess(true);
        wv_MainView.getSettings().setDomStorageEnabled(true);
        wv_MainView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        wv_MainView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wv_MainView.setWebViewClient(new MTRWebViewClient());


        // Third-party cookies are accepted only for this WebView, since the call takes the view as
        // its argument.
        CookieManager.getInstance().setAcceptThirdPartyCookies(wv_MainView, true);

        wv_MainView.setWebChromeClient(new MTRWebChromeClient());
        if (theURL.indexOf("http://") == -1)
        {
            if (theURL.indexOf("https://") == -1)
            {
                theURL = "http://" + theURL;
            }
        }

        wv_MainView.loadUrl(theURL);

        //Add for Accessibility TalkBack
        setUpContentDescription();

        // Title-bar back button: steps back in WebView history when possible, does nothing after a
        // load error, and never closes the screen.
        binding.uiImageBtnMainNavLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (isPageLoadError)
                {
                    return;
                }
                else if (wv_MainView.canGoBack())
                {
                    wv_MainView.goBack();
                }
            }
        });
    }

    /**
     * WebViewClient that tracks load errors, reloads PDF pages that come up blank, and decides
     * which navigations stay in the view.
     */
    private class MTRWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView v, String url, Bitmap favicon) {
            isPageLoadError = false;
        }

        /**
         * When the URL from the Intent ends in ".pdf" and the finished page has an empty title,
         * the page is reloaded; this repeats on each finish until a title appears.
         */
        public void onPageFinished(WebView v, String url) {

            if (theURL.endsWith(".pdf")){
                if (v.getTitle().equals("")){
                    v.reload();
                }
            }

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return doShouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return doShouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        /**
         * Shared by both shouldOverrideUrlLoading overloads. Returns true when the app handles the
         * URL itself and false to let the WebView go on. An empty or null URL returns false at
         * once.
         */
        private boolean doShouldOverrideUrlLoading(WebView view, String url) {
            if (TextUtils.isEmpty(url))
                return false;

            // These pages are opened outside the app
            if (url.contains("www.transit.example") || url.contains("www.octopus.com.hk") ||
                    url.contains("uat-portal.example/en/info") || url.contains("uat-portal.example/ch/info") ||
                    url.contains("student-app.transit.example/en/info") || url.contains("student-app.transit.example/ch/info") ||
                    url.contains("student-app.transit.example/static/schoollist") || url.contains("uat-portal.example/static/schoollist")) {
                // Hosts and paths are matched as substrings anywhere in the URL; a match opens in
                // whatever app handles ACTION_VIEW, and true keeps the WebView from loading it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            }


            // http and https links stay in this WebView.
            if (url.startsWith("http://") || url.startsWith("https://")) {

                view.loadUrl(url);
                return false;

            } else { //URL is for Share or Call

                // Other schemes, such as tel: or mailto:, go to an outside app; if none can take
                // them the exception is logged, and true is returned either way so the WebView
                // never tries to load them.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    LogUtil.INSTANCE.e(TAG, "Call non-http link Error:" + e);
                }

                return true;
            }
        }

        /**
         * Sets the flag that the title-bar back button checks; onPageStarted clears it on the next
         * load.
         */
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            isPageLoadError = true;
            LogUtil.INSTANCE.d("mainWebView onReceivedError: = $description");
        }

        /**
         * Only logs, then keeps the default handling of the SSL error.
         */
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError er) {
            LogUtil.INSTANCE.d(TAG, "onReceivedSslError had call");
            super.onReceivedSslError(view, handler, er);
        }
    }

    /**
     * WebChromeClient that serves file uploads, JavaScript dialogs, geolocation prompts and camera
     * or microphone requests from the page.
     */
    private class MTRWebChromeClient extends WebChromeClient {

        /**
         * If file_permission finds permissions missing it has just requested them, and false is
         * returned without keeping the callback, so the page must ask again after the user
         * answers. Otherwise the callback is stored and a chooser is built: a gallery picker for
         * images as the main intent and, when a camera app exists and an output file could be
         * made, a capture intent as an extra option.
         */
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            if (file_permission()) {
                file_path = filePathCallback;
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (takePictureIntent.resolveActivity(InAppWebBrowser.this.getPackageManager()) != null) {
                    photoFile = null;
                    try {
                        photoFile = createImageFile();
                        takePictureIntent.putExtra("PhotoPath", cam_file_data);
                    } catch (IOException ex) {
                        // Error occurred while creating the File
                        LogUtil.INSTANCE.e(TAG, "Unable to create Image File"+ex.toString());
                    }
                    if (photoFile != null) {
                        cam_file_data = "file:" + photoFile.getAbsolutePath();
                        // From Android N on, file URIs cannot be passed to other apps, so the
                        // camera gets a content URI from the app's FileProvider; older versions
                        // get the plain file URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                    FileProvider.getUriForFile(InAppWebBrowser.this,
                                            "com.fenbetec.socialinclusion.fileprovider",
                                            photoFile));
                        } else {
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(photoFile));
                        }
                    } else {
                        // Without an output file the capture option is dropped and only the
                        // gallery picker is offered.
                        takePictureIntent = null;
                    }
                }

                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                contentSelectionIntent.setType("image/*");


                Intent[] intentArray;
                if (takePictureIntent != null) {
                    intentArray = new Intent[]{takePictureIntent};
                } else {
                    intentArray = new Intent[0];
                }

                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

                activityLauncher.launch(chooserIntent);
                return true;
            } else {
                return false;
            }
        }

        /**
         * Creates an empty .jpg in a subfolder of the public Pictures directory, named "img_" plus
         * a yyyyMMdd_HHmmss stamp, an underscore and a random suffix from createTempFile. mkdir
         * makes only the last folder, so an IOException is thrown when it cannot be created.
         */
        private File createImageFile() throws IOException {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFileName = "img_" + timeStamp + "_";

            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/MTRLifeStyle";
            File storageDir = new File(path);

            if(!storageDir.exists()){

                if(!storageDir.mkdir()) {
                    LogUtil.INSTANCE.e(TAG, "Could not create file!");
                    throw new IOException("File could not be created");
                }
            }
            return File.createTempFile(imageFileName, ".jpg", storageDir );
        }

        /**
         * Both dialog hooks only log, then fall back to the default dialog handling.
         */
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            LogUtil.INSTANCE.i(TAG, "In onJsAlert, message: "+message);
            return super.onJsAlert(view,url,message,result);
        }

        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            LogUtil.INSTANCE.i(TAG, "In onJsConfirm, URL: "+url);
            return super.onJsConfirm(view, url, message, result);
        }

        /**
         * Asks for fine and coarse location; when the first result is granted, the origin is
         * allowed without the choice being retained.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            String perm = Manifest.permission.ACCESS_FINE_LOCATION;
            String coarsePerm = Manifest.permission.ACCESS_COARSE_LOCATION;

            requestPermission(MY_PERMISSIONS_ACCESS_FINE_LOC, new String[]{perm,coarsePerm}, new OnRequestPermissionListener() {

                @Override
                public void onRequestPermissionResult(final int requestCode, final String[] permissions, final int[] grantResults) {
                    if (requestCode != MY_PERMISSIONS_ACCESS_FINE_LOC) {
                        callback.invoke(origin, true, false);
                        return;
                    }
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        callback.invoke(origin, true, false);
                    }
                }
            });
        }

        /**
         * Maps WebView resources to Android permissions: video capture to CAMERA and audio capture
         * to RECORD_AUDIO, skipping others. For example [video, audio, protected media] fills two
         * slots and copyOf trims the array to [CAMERA, RECORD_AUDIO]. When the first result is
         * granted, all resources the page asked for are granted. If nothing maps, the array is
         * empty, requestPermission reports an empty result array, and the length check stops the
         * grant.
         */
        @Override
        public void onPermissionRequest(final PermissionRequest request) {
            final String[] resources = request.getResources();

            String[] requestAssets = new String[resources.length]; // convert to String to requestPermissions();
            int i = 0;
            for (String r : resources) {
                if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(r)) {
                    requestAssets[i++] = Manifest.permission.CAMERA;
                } else if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(r)) {
                    requestAssets[i++] = Manifest.permission.RECORD_AUDIO;
                }
            }
            requestAssets = Arrays.copyOf(requestAssets, i);

            requestPermission(MY_PERMISSIONS_REQUEST_CAMERA, requestAssets, new OnRequestPermissionListener() {
                @Override
                public void onRequestPermissionResult(final int requestCode, final String[] permissions, final int[] grantResults) {
                    if (requestCode != MY_PERMISSIONS_REQUEST_CAMERA) {
                        return;
                    }
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        request.grant(resources);
                    }
                }
            });
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    /**
     * Goes back in WebView history when possible; otherwise finishes the activity.
     */
    public void onBackPressed() {

        if (wv_MainView.canGoBack())
        {
            wv_MainView.goBack();
            return;
        }
        else
        {
            finish();
        }

        super.onBackPressed();
    }

    /**
     * Detaches the WebView from its parent before destroying it and nulls the field, so later
     * checks such as the one in onStop see no view.
     */
    @Override
    public void onDestroy() {

        if (wv_MainView != null) {
            ((ViewGroup) wv_MainView.getParent()).removeView(wv_MainView);
            wv_MainView.setWebViewClient(null);
            wv_MainView.destroy();
            wv_MainView = null;
        }

        super.onDestroy();
    }

    /**
     * Checks camera plus READ_MEDIA_IMAGES on API 33 and above, or camera plus
     * WRITE_EXTERNAL_STORAGE below it. If any is missing it starts the system request and returns
     * false at once, without waiting for the answer.
     */
    public boolean file_permission() {
        boolean has_permission = true;
        if (Build.VERSION.SDK_INT >= 33) {
            has_permission = isCameraEnabled() && isMediaEnabled();
        } else {
            has_permission = isCameraEnabled() && isWriteExternalStorageEnabled();
        }

        if (has_permission == false) {
            if (Build.VERSION.SDK_INT >= 33) {
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.READ_MEDIA_IMAGES},
                        file_req_code);
            } else {
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA},
                        file_req_code);
            }
        }

        return has_permission;
    }
    private boolean isCameraEnabled() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isWriteExternalStorageEnabled() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

   private boolean isMediaEnabled() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Handler for chooseFileLauncher. With no single-URI callback waiting, the result is kept in
     * mResult and mUploadFileOnLoad is set; otherwise the returned URI, or null when cancelled or
     * empty, is delivered and the pending state is cleared.
     */
    private final ActivityResultCallback<ActivityResult> chooseFileCallback = new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(final ActivityResult result) {
            if (mUploadMessage == null) {
                LogUtil.INSTANCE.d(TAG, "onActivityResult: mUploadMessage is NULL");
                mResult = result;
                mUploadFileOnLoad = true;
            } else {
                Uri uri = null;
                if (result.getData() != null && result.getResultCode() == RESULT_OK) {
                    uri = result.getData().getData();
                }
                LogUtil.INSTANCE.d(TAG, "onActivityResult: result="+ result);
                mUploadMessage.onReceiveValue(uri);
                mUploadMessage = null;
                mUploadFileOnLoad = false;
            }
        }
    };
    /**
     * Field initializers run in declaration order, so chooseFileCallback must sit above this line
     * or null would be registered; registering during construction also meets the rule that
     * launchers are registered before the activity starts.
     */
    private final ActivityResultLauncher chooseFileLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),chooseFileCallback);
    /**
     * Turns the chooser result into the URI array for file_path. Cancel delivers null. On
     * RESULT_OK: on API 31 with no clip data, the bitmap in the "data" extra is written to
     * photoFile and its path returned; with neither clip data nor a data string, the camera file
     * path is used; with only a data string, that single URI; with clip data, one URI per item.
     * Other result codes deliver null.
     */
    private final ActivityResultLauncher activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_CANCELED) {
                    file_path.onReceiveValue(null);
                    return;
                }
                Uri[] results = null;
                if (result.getResultCode() == RESULT_OK) {
                    if (file_path == null) {
                        return;
                    }
                    ClipData clipData = null;
                    String webDataString = null;
                    // If reading the returned Intent throws, both values stay null and the flow
                    // falls to the camera-file branches.
                    try {
                        clipData = result.getData().getClipData();
                        webDataString = result.getData().getDataString();
                    } catch (Exception e) {

                    }
                    if (clipData == null && Build.VERSION.SDK_INT == 31) {
                        try {
                            Bitmap bm = (Bitmap) result.getData().getExtras().get("data");
                            if (outputImageFile(bm)) {
                                results = new Uri[]{Uri.parse(cam_file_data)};
                            }
                        } catch (Exception e) {
                            // When the extras or bitmap are missing, the data string is tried next
                            // and then the camera file path.
                            LogUtil.INSTANCE.e(TAG, "result.getData().getExtras: "+e.toString());
                            try{
                               results = new Uri[]{Uri.parse(result.getData().getDataString())};
                            }catch (Exception e1) {
                              results = new Uri[]{Uri.parse(cam_file_data)};
                            }
                        }
                    } else if (clipData == null && webDataString == null) {
                        if (cam_file_data != null) {
                            results = new Uri[]{Uri.parse(cam_file_data)};
                        }
                    } else if (clipData == null) {
                        results = new Uri[]{Uri.parse(webDataString)};
                    } else {
                        final int numSelectedFiles = clipData.getItemCount();
                        results = new Uri[numSelectedFiles];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            results[i] = clipData.getItemAt(i).getUri();
                        }
                    }
                }
                // Delivered once and then cleared, so a later chooser starts with a fresh
                // callback.
                file_path.onReceiveValue(results);
                file_path = null;

            });
    /**
     * Runs on every stop, so history and cached files are gone when the user comes back and back
     * navigation starts over from the current page.
     */
    @Override
    protected void onStop() {

        if (wv_MainView != null) {

            //Clear WebView cache, history and form data.
            wv_MainView.clearCache(true);
            wv_MainView.clearHistory();
            wv_MainView.clearFormData();

        }

        super.onStop();
    }
    /**
     * Compresses the bitmap as JPEG at quality 100 in memory and overwrites photoFile with the
     * bytes. Returns false when there is no file or the write fails, which leaves the upload
     * result null on the API 31 path.
     */
    private boolean outputImageFile(Bitmap bitmap) {
        if (photoFile != null && photoFile.exists()) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);

            byte[] bitmapData = bos.toByteArray();
            try (FileOutputStream fos = new FileOutputStream(photoFile)) {
                fos.write(bitmapData);
                fos.flush();
            } catch (IOException e) {
                LogUtil.INSTANCE.e(TAG, "Output Image File Exception: "+e.toString());
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Calls the listener right away with all-granted results when every permission is already
     * held; otherwise asks the system and lets onRequestPermissionsResult call it later.
     */
    private void requestPermission(int requestCode, String[] permissions, OnRequestPermissionListener requestPermissionListener) {
        this.requestPermissionListener = requestPermissionListener;

        if (checkSelfPermission(permissions)) {
            int[] grantResults = new int[permissions.length];

            for (int i = 0; i < permissions.length; i++) {
                grantResults[i] = PackageManager.PERMISSION_GRANTED;
            }

            requestPermissionListener.onRequestPermissionResult(requestCode, permissions, grantResults);
        } else {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }

    /**
     * Returns false at the first permission not granted, and true for an empty array.
     */
    private boolean checkSelfPermission(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    /**
     * Every result, including the file-permission code, goes to the latest listener, which filters
     * by request code; both branches also pass the result to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestPermissionListener != null) {
            requestPermissionListener.onRequestPermissionResult(requestCode, permissions, grantResults);
        }

        if (requestCode == REQUEST_ACCESS_FINE_LOCATION) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            }
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private interface OnRequestPermissionListener {
        void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults);
    }

    /**
     * JavaScript bridge whose openNewWindow opens a non-empty URL in an outside app through
     * ACTION_VIEW, using the context given at construction.
     */
    public static class JSInterface {

        private final Context context;

        public JSInterface(Context c) {
            context = c;
        }

        @JavascriptInterface
        public void openNewWindow(String url) 
        {
            if(!url.isEmpty()){
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
            }
        }
    }

    private void setUpContentDescription(){
    }



}
