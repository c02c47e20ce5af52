/*
 * Supplies the DateFormat from appModule.provideFullDateFormat(context), unlike
 * LocalDateFormatModule, which calls provideDateFormat; null throws.
 */
package com.dalnolix.app;

import dagger.internal.Preconditions;
import android.content.Context;

import java.text.DateFormat;

public abstract class DateFormatModule {
    public static DateFormat provideDateFormat(AppModule appModule, Context context) {
        return Preconditions.checkNotNullFromProvides(appModule.provideFullDateFormat(context));
    }
}
