/*
 * Runs positioning as an Android foreground service that is driven by intent actions. onCreate
 * registers a low-importance notification channel on Android O and later, and decodes a fallback
 * icon. onStartCommand handles "startforeground" by posting an ongoing notification, binding the
 * shared PositioningManager.instance and starting it. It handles "stopforeground" by stopping
 * positioning and the service. Intents that carry an IALocation are only logged. The
 * positioningManager field holds the manager from start to stop, and onDestroy stops it if the
 * service ends without a stop intent.
 */
package com.zenmeria.zeelosdk.lite.location.service;

import positioning.PositioningManager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.zenmeria.zeelosdk.lite.location.R;
import com.indooratlas.android.sdk.IALocation;

public class ZeeloForegroundService extends Service {
    /**
     * Set on the first start action to the process-wide PositioningManager.instance, and cleared
     * on stop or destroy. Null means this service has not started positioning or has already
     * stopped it.
     */
    public PositioningManager positioningManager = null;
    /**
     * Large icon used when the app's own launcher icon cannot be looked up or decoded in the start
     * branch.
     */
    public Bitmap defaultIcon;

    @Override
    public final void onCreate() {
        super.onCreate();
        // Notification channels exist only from API 26. The channel id here must match the id
        // passed to the builder in onStartCommand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(new NotificationChannel("example_notification_channel",
                    (getString(R.string.location_service, "").trim()), NotificationManager.IMPORTANCE_LOW));
        }
        defaultIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_foreground);
    }

    @Override
    public final void onDestroy() {
        // Covers destruction without a stop intent, so the shared manager is stopped here as well.
        if (this.positioningManager != null) {
            this.positioningManager.stop();
            this.positioningManager = null;
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null makes this a start-only service that clients cannot bind to.
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {

        // A sticky service can be restarted by the system with a null intent. This branch returns
        // the default result and does not restart positioning.
        if (intent == null) {
            Log.d("ZeeloForegroundService", "Null intent");
            return super.onStartCommand(intent, flags, startId);
        }
        // A non-null result means the intent carried a location update rather than a start or stop
        // command.
        IALocation location = IALocation.from(intent);


        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            Log.e("ZeeloForegroundService", "No notification manager");
            return super.onStartCommand(intent, flags, startId);
        }

        // Location intents are only logged and keep the service sticky. They never reach the
        // action handling below.
        if (location != null) {
            Log.i("ZeeloForegroundService", "Got IA Location: " + location);
            // this is boring, do nothing
            return START_STICKY;
        }

        if (intent.getAction() != null) {
            if (intent.getAction().equals("startforeground")) {
                Log.i("ZeeloForegroundService", "Received Start Foreground Intent");
                // Read app name
                String appName = getString(R.string.app_name);
                // Read app icon from manifest

                int appIconId = R.drawable.ic_launcher_foreground;
                // Stays null if the package lookup throws or decodeResource returns null, so the
                // builder falls back to defaultIcon. If the lookup throws, appName and appIconId
                // keep their resource defaults.
                Bitmap appIcon = null;
                try {
                    PackageManager packageManager = getApplicationContext().getPackageManager();
                    ApplicationInfo applicationInfo = packageManager
                            .getApplicationInfo(getApplicationContext().getPackageName(), 0);
                    appName = packageManager.getApplicationLabel(applicationInfo).toString();
                    appIconId = applicationInfo.icon;
                    appIcon = BitmapFactory.decodeResource(this.getResources(), appIconId);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Notification notification = new NotificationCompat.Builder(
                        this, "example_notification_channel")
                        .setContentTitle(getString(R.string.acquiring_location, appName))
                        .setTicker(getString(R.string.location_service, appName))
                        .setSmallIcon(appIconId)
                        .setLargeIcon(appIcon == null ? defaultIcon : appIcon)
                        .setOngoing(true).build();
                // Puts the service into the foreground with the ongoing notification before
                // positioning starts.
                startForeground(1010, notification);
                // Start IA positioning
                if (this.positioningManager == null) {
                    // init the positioning manager
                    Context context = getApplicationContext();
                    // Lazily creates the shared singleton. The context is reassigned on every
                    // bind, so an instance created elsewhere also gets this application context.
                    if (PositioningManager.instance == null) {
                        PositioningManager.instance = new PositioningManager(context);
                    }
                    PositioningManager manager = PositioningManager.instance;
                    manager.context = context;
                    this.positioningManager = manager;
                }
                // start positioning
                Log.i("MyApplication", "Permission ready");
                // Runs on every start action, including a repeated start while the field is
                // already set.
                this.positioningManager.start();
                return START_STICKY;
            } else if (intent.getAction().equals("stopforeground")) {
                Log.i("ZeeloForegroundService", "Clicked Stop or received stop intent: stopping positioning and service");
                // Clearing the field makes a later start action bind the shared instance again.
                if (this.positioningManager != null) {
                    // stop positioning as IA Service will not be used
                    this.positioningManager.stop();
                    this.positioningManager = null;
                }
                // Passing true also removes the notification. stopSelf then leads to onDestroy,
                // which finds the field already null.
                stopForeground(true);
                stopSelf();
            }
        }
        // Reached for a missing or unknown action and after a stop. It returns the Service default
        // rather than START_STICKY.
        return super.onStartCommand(intent, flags, startId);
    }
}
