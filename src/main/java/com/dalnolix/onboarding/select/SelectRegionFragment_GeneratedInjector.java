package com.dalnolix.onboarding.select;

/**
 * The object from generatedComponent() is cast to this type before the fragment is injected.
 */
public interface SelectRegionFragment_GeneratedInjector {
    void inject(SelectRegionFragment selectRegionFragment);
}
