/*
 * Returns the FirebaseApp that appModule.provideFirebaseApp(context) yields, throwing
 * NullPointerException if that call gives back null.
 */
package com.dalnolix.app;

import dagger.internal.Preconditions;
import com.google.firebase.FirebaseApp;
import android.content.Context;

public abstract class FirebaseModule {
    public static FirebaseApp provideFirebase(AppModule appModule, Context context) {
        return Preconditions.checkNotNullFromProvides(appModule.provideFirebaseApp(context));
    }
}
