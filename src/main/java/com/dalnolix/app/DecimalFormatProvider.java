package com.dalnolix.app;

import dagger.internal.Preconditions;
import java.text.NumberFormat;

public abstract class DecimalFormatProvider {
    public static NumberFormat provideDecimalFormat(AppModule appModule) {
        // Supplies the decimal (number) format from AppModule, typed only as NumberFormat.
        return (NumberFormat) Preconditions.checkNotNullFromProvides(appModule.provideNumberFormat());
    }
}
