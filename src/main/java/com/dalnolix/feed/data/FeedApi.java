package com.dalnolix.feed.data;

public interface FeedApi {
    /**
     * Kotlin suspend signature: the Object returned is either the result or the
     * coroutine-suspended marker.
     */
    java.lang.Object fetchFeed(int from, int until, java.util.Map options, kotlin.coroutines.Continuation continuation);
}
