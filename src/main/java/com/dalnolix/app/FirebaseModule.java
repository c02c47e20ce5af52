package com.dalnolix.app;

import android.content.Context;

public abstract class FirebaseModule implements G.b_2 {
    /**
     * Only the given Context is forwarded; the return type is whatever provideFirebaseApp yields.
     */
    public static com.google.firebase.d provideFirebase(AppModule appModule, Context context) {
        return G.e_2.f(appModule.provideFirebaseApp(context));
    }
}
