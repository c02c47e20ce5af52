package com.dalnolix.app;

import java.text.DateFormat;

import com.dalnolix.app.presentation.DateTextFormatter;

public abstract class DateFormatterProvider implements G.b_2 {
    public static DateTextFormatter provideDateFormatter(AppModule appModule, Clock clock, DateFormat shortDateFormat, DateFormat fullDateFormat) {
        // The formatter combines the clock with the short and full date formats, in that order.
        return (DateTextFormatter) G.e_2.f(appModule.provideDateTimeFormatter(clock, shortDateFormat, fullDateFormat));
    }
}
