package com.dalnolix.feed.presentation.answer;

import rx.Completable;

import java.util.List;

/**
 * Holds the item list and current index; progress is exposed as a Completable.
 */
public interface FeedStateHolder {
    Completable getProgress();

    void setCurrentIndex(int currentIndex);

    void setItems(List items);
}
