package com.dalnolix.onboarding.auth.passwordless.labels;

import kotlin.text.Regex;

public interface LabelPatternProvider {
    /**
     * Looks up a Regex by key; unknown keys are left to the implementation.
     */
    Regex getPattern(String key);
}
