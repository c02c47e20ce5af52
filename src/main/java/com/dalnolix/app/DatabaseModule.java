/*
 * Builds the YGDatabase through appModule.provideDatabase(context); a null result throws rather
 * than reaching whoever requested it.
 */
package com.dalnolix.app;

import dagger.internal.Preconditions;
import android.content.Context;

import com.dalnolix.app.data.YGDatabase;

public abstract class DatabaseModule {
    public static YGDatabase provideDatabase(AppModule appModule, Context context) {
        return Preconditions.checkNotNullFromProvides(appModule.provideDatabase(context));
    }
}
