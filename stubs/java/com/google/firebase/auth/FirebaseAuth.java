package com.google.firebase.auth;

/** Stand-in of Firebase Auth: the app logs in through its own server, so there is no session here to end. */
public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    /**
     * Needs no initialized FirebaseApp here, unlike Firebase's getInstance, which throws without
     * one.
     */
    public static FirebaseAuth getInstance() {
        return instance;
    }

    public void signOut() {
    }
}
