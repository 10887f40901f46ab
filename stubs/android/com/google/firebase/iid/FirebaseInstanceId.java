/*
 * Part of the stand-in for Firebase Cloud Messaging (Google's push service, not rebuilt here):
 * the app's services extend these, and a test or a run hands them what the service would.
 */
package com.google.firebase.iid;

import java.util.UUID;

/**
 * This install's push token, made once per process.
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
