package com.dalnolix.opinion.details.presentation;

public interface EntityPageInjector {
    /**
     * The base fragment casts its generatedComponent() result to this type before injecting.
     */
    void injectEntityPage(EntityPageFragment entityPageFragment);
}
