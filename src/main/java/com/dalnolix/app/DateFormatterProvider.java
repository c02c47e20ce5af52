package com.dalnolix.app;

import dagger.internal.Preconditions;
import java.text.DateFormat;

import com.dalnolix.app.presentation.DateTextFormatter;

/**
 * Builds the DateTextFormatter by passing the clock, then the short and then the full DateFormat,
 * to AppModule.provideDateTimeFormatter; a null result is rejected.
 */
public abstract class DateFormatterProvider {
    public static DateTextFormatter provideDateFormatter(AppModule appModule, Clock clock, DateFormat shortDateFormat, DateFormat fullDateFormat) {
        return (DateTextFormatter) Preconditions.checkNotNullFromProvides(appModule.provideDateTimeFormatter(clock, shortDateFormat, fullDateFormat));
    }
}
