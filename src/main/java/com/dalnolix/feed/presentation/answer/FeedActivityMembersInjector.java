/*
 * Static setters that each write one dependency straight into a FeedActivity field. These fields
 * must be reachable from this package. Parameter and method names differ from the fields they
 * fill, so go by each assignment.
 */
package com.dalnolix.feed.presentation.answer;

import com.dalnolix.app.AssetReader;
import com.dalnolix.app.ViewModelLocator;

public abstract class FeedActivityMembersInjector {
    /**
     * Stores the AnswerEventLogger in eventsTracker.
     */
    public static void injectViewState(FeedActivity instance, AnswerEventLogger viewState) {
        instance.eventsTracker = viewState;
    }

    public static void injectMoshi(FeedActivity instance, com.squareup.moshi.Moshi moshi) {
        instance.moshi = moshi;
    }

    /**
     * Stores the AssetReader in textFileReader.
     */
    public static void injectSettings(FeedActivity instance, AssetReader settings) {
        instance.textFileReader = settings;
    }

    /**
     * Stores the ViewModelLocator in viewModelProvider.
     */
    public static void injectPreferences(FeedActivity instance, ViewModelLocator preferences) {
        instance.viewModelProvider = preferences;
    }
}
