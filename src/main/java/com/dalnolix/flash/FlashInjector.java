package com.dalnolix.flash;

/**
 * inject() casts generatedComponent() to this type; any other object throws ClassCastException.
 */
public interface FlashInjector {
    void injectFlashActivity(FlashActivity flashActivity);
}
