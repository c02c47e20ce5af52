/*
 * The injection call that Hilt_YGApplication.injectApp makes on the app component.
 */
package com.dalnolix.app;

public interface YGApplicationInjector {
    void inject(YGApplication yGApplication);
}
