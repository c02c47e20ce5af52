package com.dalnolix.account.presentation.personaldetails;

/**
 * Implemented by the object generatedComponent() returns; the activity base casts to it.
 */
public interface PersonalDetailsActivityInjector {
    void injectPersonalDetailsActivity(PersonalDetailsActivity personalDetailsActivity);
}
