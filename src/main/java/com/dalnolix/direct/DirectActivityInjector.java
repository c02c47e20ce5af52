package com.dalnolix.direct;

/**
 * injectIfNecessary() casts the activity component to this type.
 */
public interface DirectActivityInjector {
    void injectDirectActivity(DirectActivity directActivity);
}
