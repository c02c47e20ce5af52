package com.dalnolix.app;

import android.content.Context;

import java.text.DateFormat;

public abstract class DateFormatModule implements G.b_2 {
    public static DateFormat provideDateFormat(AppModule appModule, Context context) {
        return G.e_2.f(appModule.provideDateTimeFormat(context));
    }
}
