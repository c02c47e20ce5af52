package com.dalnolix.account.presentation.website;

/**
 * The injection call that WebsiteFragmentBase makes after casting its component.
 */
public interface WebsiteFragmentInjector {
    void injectFragment(WebsiteFragment websiteFragment);
}
