package com.dalnolix.app;

import android.content.Context;
import android.os.PowerManager;

public abstract class PowerManagerProvider implements G.b_2 {
    /**
     * PowerManager supplied by AppModule from the given context.
     */
    public static PowerManager providePowerManager(AppModule appModule, Context context) {
        return (PowerManager) G.e_2.f(appModule.providePowerManager(context));
    }
}
