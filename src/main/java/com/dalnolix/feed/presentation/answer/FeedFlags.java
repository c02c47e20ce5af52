/*
 * Reports the feed as enabled: isFeedEnabled returns true unconditionally.
 */
package com.dalnolix.feed.presentation.answer;

public abstract class FeedFlags {
    public static boolean isFeedEnabled() {
        return true;
    }
}
