/*
 * Stand-in for Firebase's com.google.firebase.FirebaseApp: initializeApp only keeps the context; no
 * Firebase service is reached.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp sInstance;

    public final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        // Replaces any earlier instance. The library throws when the default app already exists.
        sInstance = new FirebaseApp(context);
        return sInstance;
    }
}
