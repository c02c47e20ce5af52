package com.dalnolix.feed.presentation.answer;

import rx.Observable2;

public interface FeedAnswerNavigator {
    Observable2 getNavigation();

    void goBack();

    void goForward();

    void onFinish();

    void onReset();

    void onRetry();

    void onStart();

    /**
     * isEndOfFeed marks the answer that closes the feed.
     */
    void recordAnswer(java.lang.String feedItemId, java.lang.String answer, boolean isEndOfFeed);
}
