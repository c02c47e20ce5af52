package com.dalnolix.app;

import android.content.Context;

public abstract class IdentifiableProvider implements G.b_2 {
    public static Identifiable provideIdentifiable(AppModule appModule, Context context) {
        // Local store from AppModule, exposed only through the Identifiable interface.
        return (Identifiable) G.e_2.f(appModule.provideLocalStore(context));
    }
}
