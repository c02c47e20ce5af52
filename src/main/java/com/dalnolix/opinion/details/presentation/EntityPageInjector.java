package com.dalnolix.opinion.details.presentation;

public interface EntityPageInjector {
    /**
     * The base fragment casts its e() result to this type before injecting.
     */
    void injectEntityPage(EntityPageFragment entityPageFragment);
}
