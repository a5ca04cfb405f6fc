package com.google.firebase.iid;

import java.security.SecureRandom;

/**
 * Stand-in for firebase-iid's FirebaseInstanceId (com.google.firebase.iid). The real one gets the device's FCM
 * registration token from Google's servers, through a FirebaseApp set up with the project's google-services values;
 * neither can be had here. This one issues the device a random token the first time it is asked, and keeps it for as
 * long as the app's process lives. It replaces the served class of the same name (compiled sources overwrite the
 * unpacked AAR classes in target/classes), with only the members the app calls.
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private String token;

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * This is never null here and gives 32 hex digits from SecureRandom; the library's getToken
     * returns null until a token has been fetched.
     */
    public synchronized String getToken() {
        if (token == null) {
            StringBuilder sb = new StringBuilder();
            SecureRandom random = new SecureRandom();
            for (int i = 0; i < 32; i++) {
                sb.append(Integer.toHexString(random.nextInt(16)));
            }
            token = sb.toString();
        }
        return token;
    }
}
