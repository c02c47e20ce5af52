/*
 * Static setters that assign dependencies directly into RateEntityActivity fields. Parameter names
 * don't match the fields: injectTracker stores an ImageUrlBuilder2 in imageUrlTransformer.
 */
package com.dalnolix.feed.presentation.answer.rating.rate;

import com.dalnolix.app.ImageUrlBuilder2;
import com.dalnolix.app.ViewModelLocator;

public abstract class RateEntityMembersInjector {
    public static void injectTracker(RateEntityActivity instance, ImageUrlBuilder2 tracker) {
        instance.imageUrlTransformer = tracker;
    }

    public static void injectPreferences(RateEntityActivity instance, ViewModelLocator preferences) {
        instance.viewModelProvider = preferences;
    }
}
