/*
 * Part of the stand-in for Firebase Cloud Messaging (Google's push service, not rebuilt here):
 * the app's services extend these, and a test or a run hands them what the service would.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The default handling of a message the app does not show itself: nothing.
     */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
