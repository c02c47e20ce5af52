package com.dalnolix.app;

import android.content.Context;

import com.dalnolix.app.data.YGDatabase;

public abstract class DatabaseModule implements G.b_2 {
    /**
     * The database is built from the Context argument; appModule decides how.
     */
    public static YGDatabase provideDatabase(AppModule appModule, Context context) {
        return G.e_2.f(appModule.provideDatabase(context));
    }
}
