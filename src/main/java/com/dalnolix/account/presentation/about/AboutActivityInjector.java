package com.dalnolix.account.presentation.about;

/**
 * Implemented by the object generatedComponent() returns; the activity base casts to it.
 */
public interface AboutActivityInjector {
    void injectAboutActivity(AboutActivity aboutActivity);
}
