/*
 * Static setters that write an AssetReader, a Moshi and an ImageUrlBuilder2 straight into
 * RatingsProfileFragment fields, named appSettings, moshi and imageUrlTransformer.
 */
package com.dalnolix.account.presentation.profile.rating;

import com.squareup.moshi.Moshi;
import com.dalnolix.app.AssetReader;
import com.dalnolix.app.ImageUrlBuilder2;

import dagger.MembersInjector;

public abstract class RatingFragment_MembersInjector implements MembersInjector {

    /**
     * Assigning directly only compiles while these fields are accessible from this package, so
     * making them private breaks this class.
     */
    public static void injectRepository(RatingsProfileFragment ratingsProfileFragment, AssetReader appSettings) {
        ratingsProfileFragment.appSettings = appSettings;
    }

    public static void injectMoshi(RatingsProfileFragment ratingsProfileFragment, Moshi moshi) {
        ratingsProfileFragment.moshi = moshi;
    }

    public static void injectPreferences(RatingsProfileFragment ratingsProfileFragment, ImageUrlBuilder2 imageUrlTransformer) {
        ratingsProfileFragment.imageUrlTransformer = imageUrlTransformer;
    }
}
