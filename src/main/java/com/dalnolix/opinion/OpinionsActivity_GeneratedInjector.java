package com.dalnolix.opinion;

/**
 * The object from generatedComponent() is cast to this type when the activity is injected.
 */
public interface OpinionsActivity_GeneratedInjector {
    void inject(OpinionsActivity opinionsActivity);
}
