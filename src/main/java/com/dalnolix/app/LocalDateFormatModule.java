package com.dalnolix.app;

import android.content.Context;

import java.text.DateFormat;

public abstract class LocalDateFormatModule implements G.b_2 {
    /**
     * Shares the DateFormat type with DateFormatModule; this one yields the medium date format.
     */
    public static DateFormat provideLocalDateFormat(AppModule appModule, Context context) {
        return G.e_2.f(appModule.provideMediumDateFormat(context));
    }
}
