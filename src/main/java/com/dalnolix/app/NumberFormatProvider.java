package com.dalnolix.app;

import dagger.internal.Preconditions;
import java.text.NumberFormat;

/**
 * Supplies a NumberFormat from AppModule.provideNumberFormat, the same AppModule method that
 * DecimalFormatProvider calls.
 */
public abstract class NumberFormatProvider {
    public static NumberFormat provideNumberFormat(AppModule appModule) {
        return (NumberFormat) Preconditions.checkNotNullFromProvides(appModule.provideNumberFormat());
    }
}
