/* Stand-in for the push service's messaging service (Firebase Messaging, not served by the registry):
 * a plain Service that nothing calls; a subclass receives tokens and messages only if something hands them over. */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
