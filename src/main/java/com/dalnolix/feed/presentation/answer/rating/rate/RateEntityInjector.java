/*
 * The component implements this, and Hilt_RateEntityActivity casts to it to fill a
 * RateEntityActivity.
 */
package com.dalnolix.feed.presentation.answer.rating.rate;

public interface RateEntityInjector {
    void injectActivity(RateEntityActivity activity);
}
