/*
 * The activity component implements this contract, and Hilt_FeedActivity casts to it to fill a
 * FeedActivity's fields.
 */
package com.dalnolix.feed.presentation.answer;

public interface FeedActivityInjector {
    void injectActivity(FeedActivity activity);
}
