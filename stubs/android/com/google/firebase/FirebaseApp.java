// Stand-in for the Firebase SDK's com.google.firebase.FirebaseApp (firebase-common): no registry
// serves it here. One app per application context; the other Firebase stand-ins hang off it.
package com.google.firebase;

import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

public class FirebaseApp {
    private static final Map<Context, FirebaseApp> APPS = new WeakHashMap<>();

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** Returns the default app of this application, creating it on the first call. */
    public static FirebaseApp initializeApp(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (APPS) {
            FirebaseApp firebaseApp = APPS.get(app);
            if (firebaseApp == null) {
                firebaseApp = new FirebaseApp(app);
                APPS.put(app, firebaseApp);
            }
            return firebaseApp;
        }
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
