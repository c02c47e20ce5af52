package com.dalnolix.update;

import android.content.Context;

public abstract class AppUpdateModule {
    /**
     * The provider's result passes through Preconditions.checkNotNullFromProvides and is then cast to the Play Core update
     * manager type. A result of another type fails here with ClassCastException.
     */
    public static com.google.android.play.core.appupdate.AppUpdateManager provideAppUpdateManager(Context context) {
        return (com.google.android.play.core.appupdate.AppUpdateManager) dagger.internal.Preconditions.checkNotNullFromProvides(AppUpdateManagerProvider.INSTANCE.create(context));
    }
}
