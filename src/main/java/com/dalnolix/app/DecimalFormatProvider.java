package com.dalnolix.app;

import java.text.NumberFormat;

public abstract class DecimalFormatProvider implements G.b_2 {
    public static NumberFormat provideDecimalFormat(AppModule appModule) {
        // Supplies the percent format from AppModule, typed only as NumberFormat.
        return (NumberFormat) G.e_2.f(appModule.providePercentFormat());
    }
}
