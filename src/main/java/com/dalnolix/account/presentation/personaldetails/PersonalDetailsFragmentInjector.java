package com.dalnolix.account.presentation.personaldetails;

/**
 * Implemented by the object generatedComponent() returns; the fragment base casts to it.
 */
public interface PersonalDetailsFragmentInjector {
    void injectPersonalDetailsFragment(PersonalDetailsFragment personalDetailsFragment);
}
