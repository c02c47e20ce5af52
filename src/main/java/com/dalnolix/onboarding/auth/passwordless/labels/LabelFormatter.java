package com.dalnolix.onboarding.auth.passwordless.labels;

import java.util.Map;

public interface LabelFormatter {
    /**
     * Builds a string from label and params; the raw map constrains no key types.
     */
    String format(String label, Map params);
}
