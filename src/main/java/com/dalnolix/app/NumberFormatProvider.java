package com.dalnolix.app;

import java.text.NumberFormat;

public abstract class NumberFormatProvider implements G.b_2 {
    /**
     * Exposes AppModule.provideNumberFormat as the NumberFormat binding.
     */
    public static NumberFormat provideNumberFormat(AppModule appModule) {
        return (NumberFormat) G.e_2.f(appModule.provideNumberFormat());
    }
}
