package com.dalnolix.feed.presentation.answer;

import com.dalnolix.app.AssetReader;

import rx.Completable;

import rx.Observable2;

/**
 * View side of feed answering: streams for finish, navigation and scroll, plus commands to swap
 * the active, next and previous views.
 */
public interface FeedAnswerView {
    Completable getFinished();

    Observable2 getNavigation();

    Observable2 getScrollProgress();

    Observable2 getScrollReset();

    void finishAnswer();

    void next();

    void previous();

    void resetView();

    void setActiveView(android.view.View newView);

    void setConstraints(FeedConstraints constraints);

    void setNextView(android.view.View newView);

    void setPreviousView(android.view.View newView);

    void setStyle(FeedMode mode, AssetReader textFileReader, com.squareup.moshi.Moshi moshi);

    void startScroll();
}
