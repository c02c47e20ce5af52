package com.dalnolix.opinion.opiniondetails;

public interface OpinionDetailsInjector {
    /**
     * The base fragment casts its generatedComponent() result to this type before injecting.
     */
    void injectOpinionDetails(OpinionDetailsFragment opinionDetailsFragment);
}
