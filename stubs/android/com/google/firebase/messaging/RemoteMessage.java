/*
 * Part of the stand-in for Firebase Cloud Messaging (Google's push service, not rebuilt here):
 * the app's services extend these, and a test or a run hands them what the service would.
 */
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }
}
