/*
 * Supplies a DateFormat via appModule.provideDateFormat(context), not provideFullDateFormat as
 * DateFormatModule does; a null result throws.
 */
package com.dalnolix.app;

import dagger.internal.Preconditions;
import android.content.Context;

import java.text.DateFormat;

public abstract class LocalDateFormatModule {
    public static DateFormat provideLocalDateFormat(AppModule appModule, Context context) {
        return Preconditions.checkNotNullFromProvides(appModule.provideDateFormat(context));
    }
}
