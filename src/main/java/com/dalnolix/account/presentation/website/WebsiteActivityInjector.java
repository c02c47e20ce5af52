/*
 * The injection call that Hilt_WebsiteActivity makes after casting its component.
 */
package com.dalnolix.account.presentation.website;

public interface WebsiteActivityInjector {
    void injectActivity(WebsiteActivity websiteActivity);
}
