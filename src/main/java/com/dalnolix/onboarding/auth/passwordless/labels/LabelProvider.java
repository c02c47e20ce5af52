package com.dalnolix.onboarding.auth.passwordless.labels;

import java.util.Map;

import kotlin.collections.MapsKt;

public interface LabelProvider {

    void setLabels(Map map);

    String getLabel(String key, Map params);

    abstract class LabelProviderDefaults {
        // Applies the default value of params when bit 2 of the mask is set
        public static String getLabel(LabelProvider labelProvider, String key, Map params, int mask, Object handler) {
            // A non-null handler marks a super call, which this default-argument bridge rejects.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: get");
            }
            // Example: mask 2 or 3 replaces params with an empty map; mask 1 keeps the caller's.
            if ((mask & 2) != 0) {
                params = MapsKt.emptyMap();
            }
            return labelProvider.getLabel(key, params);
        }
    }
}
