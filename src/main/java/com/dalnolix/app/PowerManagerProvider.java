package com.dalnolix.app;

import dagger.internal.Preconditions;
import android.content.Context;
import android.os.PowerManager;

/**
 * Supplies the PowerManager from AppModule.providePowerManager with the given context;
 * checkNotNullFromProvides rejects a null result.
 */
public abstract class PowerManagerProvider {
    public static PowerManager providePowerManager(AppModule appModule, Context context) {
        return (PowerManager) Preconditions.checkNotNullFromProvides(appModule.providePowerManager(context));
    }
}
