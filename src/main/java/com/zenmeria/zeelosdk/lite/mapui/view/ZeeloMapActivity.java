/*
 * Hosts a web map in a WebView and connects it to native location, heading, sound, speech and
 * settings. onCreate builds the page URL from the API key, an optional locale and four
 * connectivity flags, then registers for EventBus events. Location and direction events are pushed
 * into the page with evaluateJavascript once onPageFinished has set pageLoaded. The page calls
 * back through the "ZeeloSDK" bridge. onPause and onResume pause and restart sound, speech and, in
 * strict modes, the location service, and onDestroy releases the WebView, TextToSpeech and
 * MediaPlayer.
 */
package com.zenmeria.zeelosdk.lite.mapui.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.http.SslError;
import android.os.BatteryManager;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zenmeria.zeelosdk.lite.location.Configure;
import com.zenmeria.zeelosdk.lite.location.LocationMode;
import com.zenmeria.zeelosdk.lite.location.ZeeloLocationManager;
import com.zenmeria.zeelosdk.lite.location.event.DirectionEvent;
import com.zenmeria.zeelosdk.lite.location.event.PermissionGrantedEvent;
import com.zenmeria.zeelosdk.lite.location.exception.ZeeloErrorCode;
import com.zenmeria.zeelosdk.lite.location.model.Location;
import com.zenmeria.zeelosdk.lite.mapui.MapConfig;
import com.zenmeria.zeelosdk.lite.mapui.R;
import com.zenmeria.zeelosdk.lite.mapui.ZeeloMapSDK;
import com.zenmeria.zeelosdk.lite.mapui.constant.MapLocale;
import com.zenmeria.zeelosdk.lite.mapui.event.ClosedMapEvent;
import com.zenmeria.zeelosdk.lite.mapui.model.HostLocationDto;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import support.EventLogger;
import support.MapConfigLoader;
import support.MapController;
import support.TraceState;
import support.TtsManager;
import support.PlaySoundTask;

import java.util.HashMap;
import java.util.Locale;

import tasks.CloseMapTask;
import tasks.HostEventTask;
import tasks.KeepScreenOnTask;
import tasks.MapTtsListener;
import tasks.RefreshMapTask;
import tasks.ReloadMapTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ZeeloMapActivity extends AppCompatActivity {

    private static final String TAG = "ZeeloMapActivity";

    public final String baseUrl = MapConfig.getBaseUrl();

    /**
     * Snapshot taken in onCreate. onResume and onPermissionGranted load fresh flags and compare
     * them with it to decide whether the map must be reloaded.
     */
    public MapConfigLoader.ConnectFlags connectFlags;

    /**
     * Last heading from a DirectionEvent. It is sent with every location payload and stays 0 until
     * the first event arrives.
     */
    public float direction = 0;
    /**
     * Set only in onPageFinished and never cleared here. It gates page script calls, the back-key
     * override and updateLocationService.
     */
    public boolean pageLoaded = false;
    /**
     * True from onPause until onResume. While it is set, speech requests are dropped and location
     * payloads are marked as background.
     */
    public boolean screenPaused = false;
    /**
     * Set by the page. While it is false, every location event posts a RefreshMapTask.
     */
    public boolean userProfileReceived = false;
    /**
     * Set by the page. In STRICT mode a true value stops updateLocationService from stopping or
     * starting location updates.
     */
    public boolean navigationMode = false;

    public WebView webView;
    public RelativeLayout loadingView;
    public TraceState traceState;
    public LocationMode locationMode;
    public TtsManager tts;


    public MapLocale locale = null;
    public MapController soundPlayer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // hardware-accelerate the map window
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zeelo_web_map);

        // The screen is kept on from the start, and onDestroy posts the same task with false.
        runOnUiThread(new KeepScreenOnTask(this, true));

        Intent intent = getIntent();
        // A locale that fails to parse leaves locale null, so the URL gets no lang parameter.
        if (intent.hasExtra("locale")) {
            try {
                locale = MapLocale.fromString(intent.getExtras().getString("locale"));
            } catch (Exception ex) {
                locale = null;
            }
        }

        this.locationMode = ZeeloLocationManager.getInstance(this).getLocationMode();
        if (locale != null) {
            locale.getCode();
        }
        tts = new TtsManager(getApplicationContext());
        tts.listener = new MapTtsListener(this);

        this.soundPlayer = new MapController(this);

        // Reusing SDK's
        String apiKey = "";
        // The stored key is sent only when it is longer than 64 characters; otherwise apiKey is
        // sent empty.
        if (Configure.getApiKey().length() > 64) {
            apiKey = Configure.getApiKey();
        }

        String lang = "";
        if (locale != null) {
            lang = "&lang=" + locale.getCode();
        }

        String connect = "";
        connectFlags = MapConfigLoader.load(getApplicationContext());
        // The leading empty string makes each + a string concatenation rather than an integer sum.
        // The digits are ordered wifi, mobile, gps, bluetooth, so wifi and gps on with the rest
        // off gives "1010".
        connect = "" +
                (connectFlags.wifi ? 1 : 0) +
                (connectFlags.mobile ? 1 : 0) +
                (connectFlags.gps ? 1 : 0) +
                (connectFlags.bluetooth ? 1 : 0);

        connect = "&connect=" + connect;

        // The result has the form baseUrl?apiKey=KEY&lang=CODE&connect=1010, with the lang part
        // left out when no locale was parsed.
        String url = baseUrl + "?apiKey=" + apiKey + lang + connect;
        traceState = new TraceState(getApplicationContext());
        loadingView = findViewById(R.id.loading_view);
        // The loading overlay stays visible until onPageFinished hides it.
        loadingView.setVisibility(View.VISIBLE);

        webView = findViewById(R.id.web_view);

        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setDomStorageEnabled(true);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // security
        webSettings.setBlockNetworkImage(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(true);

        webSettings.setDatabaseEnabled(true);
        // With MIXED_CONTENT_NEVER_ALLOW, plain http sub-resources are blocked on an https page.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        webView.setWebViewClient(new MapWebViewClient());
        webView.setWebChromeClient(new MapChromeClient());

        // Bridge methods are called by WebView on a background thread, not the UI thread, which is
        // why several of them post tasks with runOnUiThread.
        webView.addJavascriptInterface(new JsBridge(), "ZeeloSDK");
        webView.loadUrl(url);

        // Registration comes last, so event handlers find webView, traceState and soundPlayer
        // already set.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDestroy() {

        runOnUiThread(new KeepScreenOnTask(this, false));
        // Tells the page the activity is being destroyed, passing "-1" in place of an utterance
        // id.
        runOnUiThread(new HostEventTask(this, "DESTROY", "-1"));

        // stop speech in progress and report its end to the page
        if (tts != null && tts.textToSpeech.isSpeaking()) {
            tts.textToSpeech.stop();
            if (tts.listener != null) {
                String utteranceId = tts.utteranceId;
                // The listener set in onCreate is a MapTtsListener, so the cast returns the
                // activity it was built with.
                ZeeloMapActivity activity = ((MapTtsListener) tts.listener).activity;
                activity.runOnUiThread(new HostEventTask(activity, "END", utteranceId));
            }
        }

        if (tts != null) {
            tts.textToSpeech.shutdown();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        ZeeloMapSDK.closeMap();

        // Pending PlaySoundTask posts are removed and the player is released. soundScheme is reset
        // to 0 so nothing restarts playback.
        MapController player = soundPlayer;
        player.playTask = null;
        player.handler.removeCallbacksAndMessages(null);
        MediaPlayer mediaPlayer = player.mediaPlayer;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                player.mediaPlayer.release();
                player.mediaPlayer = null;
            } catch (IllegalStateException e) {
            }
        }
        player.soundScheme = 0;

        webView.destroy();

        super.onDestroy();
    }

    /**
     * Each method takes a JSON object string. Gson parses it into a HashMap, where JSON numbers
     * become Double and missing keys fall back to the defaults shown.
     */
    public final class JsBridge {

        @JavascriptInterface
        public void setSoundScheme(String paramsJSON) {
            HashMap<String, ?> params = new Gson().fromJson(paramsJSON, HashMap.class);
            // For example, {"soundScheme":2} parses to the Double 2.0, and intValue gives 2. A
            // missing key gives 0.
            Integer schema = params.containsKey("soundScheme") ? ((Double) params.get("soundScheme")).intValue() : 0;
            Log.v(TAG, "CoreEvent-SoundSchema: " + schema);
            MapController player = soundPlayer;
            int scheme = schema;
            assert scheme >= 0 && scheme <= 2;
            // A call with the current scheme does nothing, so playback already in progress is not
            // restarted.
            if (player.soundScheme != scheme) {
                player.soundScheme = scheme;
                MediaPlayer mediaPlayer = player.mediaPlayer;
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    try {
                        player.mediaPlayer.stop();
                    } catch (IllegalStateException e) {
                    }
                }
                // Queued playback is cancelled before the restart decision, so scheme 0 leaves the
                // sound stopped.
                player.playTask = null;
                player.handler.removeCallbacksAndMessages(null);
                // restart playback with the sound of the new scheme
                if (scheme > 0 && player.soundScheme != 0) {
                    player.playTask = new PlaySoundTask(player);
                    // The previous MediaPlayer is released before a new one is created for the
                    // sound resource at index soundScheme.
                    MediaPlayer oldPlayer = player.mediaPlayer;
                    if (oldPlayer != null) {
                        oldPlayer.release();
                    }
                    player.mediaPlayer = MediaPlayer.create(player.context, MapController.soundResources[player.soundScheme]);
                    player.handler.post(player.playTask);
                }
            }
        }
        @JavascriptInterface
        public void setNavigationMode(String navigationJSON) {
            HashMap<String, ?> params = new Gson().fromJson(navigationJSON, HashMap.class);
            // A missing "navigation" key clears navigationMode rather than leaving it unchanged.
            boolean status = params.containsKey("navigation") ? (Boolean) params.get("navigation") : false;
            navigationMode = status;
        }

        @JavascriptInterface
        public void setKeepScreenOn(String paramsJSON) {
            HashMap<String, ?> params = new Gson().fromJson(paramsJSON, HashMap.class);
            boolean status = params.containsKey("screenOn") ? (Boolean) params.get("screenOn") : false;
            // The window flag change is handed to the UI thread because this method runs on the
            // bridge thread.
            runOnUiThread(new KeepScreenOnTask(ZeeloMapActivity.this, status));
        }

        @JavascriptInterface
        public void openSettings(String paramsJSON) {

            HashMap<String, ?> params = new Gson().fromJson(paramsJSON, HashMap.class);
            Intent intent;
            // "wifi" opens the Wi-Fi settings and "gps" opens this app's details screen. Any other
            // value, including a missing key, opens nothing.
            String settings = params.containsKey("setting") ? (String) params.get("setting") : "";

            if ("wifi".equals(settings)) {
                intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            } else if ("gps".equals(settings)) {
                intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void onSpeak(String paramsJSON) {

            // Speech requested while the activity is paused is ignored.
            if (screenPaused) return;

            HashMap<String, ?> params = new Gson().fromJson(paramsJSON, HashMap.class);
            String text = params.containsKey("message") ? (String) params.get("message") : "";
            String lang = params.containsKey("lang") ? (String)params.get("lang") : null;
            // Only the string "true" flushes the speech queue; any other string queues the text
            // after pending utterances.
            String interrupt = params.containsKey("interrupt") ? (String)params.get("interrupt") : "false";

            // Without an id, the utterance is named "tts-" followed by the current time in
            // milliseconds.
            String id = params.containsKey("id") ? (String)params.get("id") : "tts-" + System.currentTimeMillis();

            Log.v(TAG, "CoreEvent-TTS: " + text + "; screenPaused: " + screenPaused);

            int queueMode = "true".equals(interrupt) ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD;
            if (lang != null) {
                tts.textToSpeech.setLanguage(Locale.forLanguageTag(lang));
            }
            tts.textToSpeech.speak(text, queueMode, null, id);
            // The last utterance id is kept so that onPause and onDestroy can report its END to
            // the page.
            tts.utteranceId = id;
        }

        @JavascriptInterface
        public void trackLogEvent(String paramsJSON) {
            // Only a JSON object is logged, using its logEvent string and properties element. Any
            // parse error or missing key is silently ignored.
            try {
                JsonElement je = JsonParser.parseString(paramsJSON);
                if (je.isJsonObject()) {
                    EventLogger.logEvent(je.getAsJsonObject().get("logEvent").getAsString(), je.getAsJsonObject().get("properties"));
                }
            } catch(Exception ex) {};
        }

        @JavascriptInterface
        public void onUserProfileReceived(String paramsJSON) {
            HashMap<String, ?> params = new Gson().fromJson(paramsJSON, HashMap.class);
            // Expects a JSON boolean; a missing key gives false, and location events then keep
            // posting map refreshes.
            userProfileReceived = params.containsKey("onUserProfileReceived") ? 
                (boolean)params.get("onUserProfileReceived") : false;
        }
    }

    /**
     * Forwards each location to the page once it has loaded, then decides from the trace id
     * whether the map needs a refresh. The payload takes floor, coordinates, accuracy and floor
     * certainty from the location, fixes mapId at -1 and x and y at 0, and adds the battery
     * percentage, whether touch exploration is on, and whether the screen is paused.
     */
    @Subscribe
    public void onEventUpdateLocation(Location location) {

        if (!isDestroyed() && webView != null) {
            if (pageLoaded) {
                HostLocationDto hostDto = new HostLocationDto();
                hostDto.setFloorId(location.getFloorIdentifier());
                hostDto.setFloorLv(location.getFloorLevel());

                hostDto.setMapId(-1);

                hostDto.setX(0);
                hostDto.setY(0);
                hostDto.setLat(location.getLatitude());
                hostDto.setLng(location.getLongitude());
                hostDto.setDirection(direction);
                hostDto.setAccuracy(location.getAccuracy());
                hostDto.setFloorCertainty(location.getFloorCertainty());

                final BatteryManager bm = (BatteryManager) getApplicationContext().getSystemService(Context.BATTERY_SERVICE);
                hostDto.setBatteryLevel(bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY));

                final AccessibilityManager am = (AccessibilityManager)getApplicationContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
                hostDto.setDisability(am.isTouchExplorationEnabled());
                hostDto.setBackground(screenPaused);

                Gson gson = new Gson();
                final String payload = gson.toJson(hostDto);

                // The JSON payload is passed to the page's hostLocationChanged as a single-quoted
                // string argument.
                webView.evaluateJavascript("javascript:hostLocationChanged('" + payload + "')", null);
            }
        }

        String tranceId = location.getTranceId();
        boolean needsReload = false;
        // A null id on either side forces a refresh. When both ids have at least 36 characters,
        // only their first 36 are compared, so ids that differ only after that point cause no
        // refresh. If either id is shorter, this check never asks for a refresh.
        if (traceState.tranceId == null || tranceId == null) {
            needsReload = true;
        } else if (tranceId.length() >= 36 && traceState.tranceId.length() >= 36) {
            needsReload = !traceState.tranceId.substring(0, 36).equals(tranceId.substring(0, 36));
        }
        // The new id is stored so the next event is compared against this one.
        traceState.tranceId = tranceId;
        if (needsReload || !userProfileReceived) {
            runOnUiThread(new RefreshMapTask(ZeeloMapActivity.this));
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // After the page has loaded, the back key is consumed and does not close the activity;
        // before that, default handling applies.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && pageLoaded) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public final class JsValueCallback implements ValueCallback<String> {
        @Override
        public void onReceiveValue(String s) {
            // the script result is not used
        }
    }

    /**
     * Keeps navigation inside the activity's control, hides the loading overlay when a page
     * finishes, and closes the map on any SSL error.
     */
    public final class MapWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            loadingView.setVisibility(View.GONE);
            pageLoaded = true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Log.e(TAG, "onReceivedSslError[ZL004]: " + error.toString());
            // Cancelling the handler stops the load. The ZL004 code is then shown to the user and
            // the map is closed.
            handler.cancel();
            Toast.makeText(ZeeloMapActivity.this, ZeeloErrorCode.ZL004.toString(), Toast.LENGTH_LONG).show();
            runOnUiThread(new CloseMapTask(ZeeloMapActivity.this));
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * Always returns true, so the WebView never navigates by itself. The close-browser URL
         * finishes the activity, the three listed prefixes open in an external app, and every
         * other URL is only logged.
         */
        public final boolean handleUrl(String url) {
            if (url.equals("zeelolitesdk://clickAction?action=closeBrowser")) {
                ZeeloMapActivity.this.finish();
            } else if (
                    url.startsWith("https://www.mapbox.com/") ||
                            url.startsWith("https://apps.mapbox.com/feedback/") ||
                            url.startsWith("https://www.openstreetmap.org/about/")
            ) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                ZeeloMapActivity.this.startActivity(browserIntent);
            } else {
                Log.i(TAG, "Blocked URL redirect: " + url);
            }

            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrl(request.getUrl().toString());
        }

        /**
         * The older int-based overload and the request-based one below both only log the error.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.e(TAG, String.format("onReceivedError: error code: %s", errorCode));
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            Log.e(TAG, "onReceivedError: ErrorCode: " + error.getErrorCode());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The string variant is the older form of this callback and uses the same URL rules.
            return handleUrl(url);
        }
    }

    /**
     * Shows page alerts and confirms as native dialogs. Returning true tells WebView the dialog is
     * handled, and because the dialogs cannot be cancelled, the page waits until one of the button
     * listeners confirms or cancels the JsResult.
     */
    public final class MapChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            new AlertDialog.Builder(ZeeloMapActivity.this).setMessage(message).setPositiveButton("OK",
                    new AlertOkListener(result)).setCancelable(false).show();

            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            new AlertDialog.Builder(ZeeloMapActivity.this).setMessage(message).setPositiveButton("OK",
                    new ConfirmOkListener(result)).setNegativeButton("Cancel",
                    new ConfirmCancelListener(result)).setCancelable(false).show();

            return true;
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

            // Returning true marks console messages as handled, so they are not logged.
            return true;
        }
    }

    public final class AlertOkListener implements DialogInterface.OnClickListener {

        final JsResult result;

        AlertOkListener(JsResult result) {
            this.result = result;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            result.confirm();
        }
    }

    public final class ConfirmOkListener implements DialogInterface.OnClickListener {

        final JsResult result;

        ConfirmOkListener(JsResult result) {
            this.result = result;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            result.confirm();
        }
    }

    public final class ConfirmCancelListener implements DialogInterface.OnClickListener {
        final JsResult result;

        ConfirmCancelListener(JsResult result) {
            this.result = result;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            result.cancel();
        }
    }


    @Subscribe
    public void onEventClosedMap(ClosedMapEvent event) {
        // The close is skipped for a null event or an activity that is already destroyed.
        if (event != null && !isDestroyed()) {
            runOnUiThread(new CloseMapTask(ZeeloMapActivity.this));
        }
    }

    @Subscribe
    public void onEventUpdateDirection(DirectionEvent event) {
        // A null event resets the heading to 0. The float is inserted as the argument to
        // hostDirectionChanged, for example 90.0.
        float direction = event == null ? 0 : event.getDirection();
        this.direction = direction;

        if (pageLoaded) {
            webView.evaluateJavascript("javascript:hostDirectionChanged(" + direction + ")", new JsValueCallback());
        }
    }

    @Subscribe
    public void onPermissionGranted(PermissionGrantedEvent event) {
        MapConfigLoader.ConnectFlags latestFlags = MapConfigLoader.load(getApplicationContext());
        // The map reloads only when the flags have changed and onCreate has already loaded the
        // first snapshot.
        if (!latestFlags.equals(connectFlags)) {
            if (webView != null && connectFlags != null) {
                runOnUiThread(new ReloadMapTask(ZeeloMapActivity.this));
            }
        }
    }

    // Stops or restarts the location service in strict location modes once the page is loaded
    public final void updateLocationService(boolean forceStop) {

        // Nothing happens before the page has loaded, in any mode other than STRICT_ALWAYS or
        // STRICT, in STRICT while navigating, or when the gps flag is off. STRICT_ALWAYS ignores
        // navigationMode.
        if (!pageLoaded) return;
        if (locationMode != LocationMode.STRICT_ALWAYS && locationMode != LocationMode.STRICT) return;
        if (locationMode == LocationMode.STRICT && navigationMode) return;

        if (this.connectFlags != null && !this.connectFlags.gps) return;

        if (forceStop) {
            ZeeloLocationManager.getInstance(getApplicationContext()).stopLocationService();
        } else {
            ZeeloLocationManager.getInstance(getApplicationContext()).startLocationService();
        }
    }

    @Override
    public final void onResume() {
        // Cleared first, so speech and location payloads during the resume no longer count as
        // paused.
        screenPaused = false;

        super.onResume();

        MapConfigLoader.ConnectFlags latestFlags = MapConfigLoader.load(getApplicationContext());
        // Connectivity or permissions may have changed while the activity was away, so fresh flags
        // are compared with the snapshot.
        if (!latestFlags.equals(connectFlags)) {
            if (webView != null && connectFlags != null) {
                runOnUiThread(new ReloadMapTask(ZeeloMapActivity.this));
            }
        }

        if (soundPlayer != null) {
            soundPlayer.paused = false;
            MediaPlayer mediaPlayer = soundPlayer.mediaPlayer;
            // Playback resumes only when a sound scheme other than 0 is active.
            if (mediaPlayer != null && soundPlayer.soundScheme > 0) {
                try {
                    mediaPlayer.start();
                } catch (IllegalStateException e) {
                }
            }
        }

        // Restarts location updates, subject to the same checks that onPause used to stop them.
        updateLocationService(false);
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onPause() {

        // Set before anything else, so speech requests arriving during the pause are already
        // dropped.
        screenPaused = true;

        // Stops location updates in strict modes while the map is not visible.
        updateLocationService(true);

        // stop speech in progress and report its end to the page
        if (tts != null && tts.textToSpeech.isSpeaking()) {
            tts.textToSpeech.stop();
            if (tts.listener != null) {
                String utteranceId = tts.utteranceId;
                ZeeloMapActivity activity = ((MapTtsListener) tts.listener).activity;
                activity.runOnUiThread(new HostEventTask(activity, "END", utteranceId));
            }
        }

        if (soundPlayer != null) {
            MediaPlayer mediaPlayer = soundPlayer.mediaPlayer;
            if (mediaPlayer != null) {
                // The paused flag is set only when a player exists, and onResume clears it.
                soundPlayer.paused = true;
                try {
                    mediaPlayer.pause();
                } catch (IllegalStateException e) {
                }
            }
        }

        super.onPause();
    }

}
