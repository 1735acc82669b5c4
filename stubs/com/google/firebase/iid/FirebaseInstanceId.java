package com.google.firebase.iid;

import java.util.UUID;

/** Stand-in for Firebase's instance id: a token made once for the app instance, then the same. */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public String getToken() {
        return token;
    }
}
