/*
 * Static helpers that store an injected Moshi and AssetReader directly into
 * PersonalDetailsFragment's package-visible fields; the class declares the raw MembersInjector
 * interface but defines only these static methods.
 */
package com.dalnolix.account.presentation.personaldetails;

import com.squareup.moshi.Moshi;
import com.dalnolix.app.AssetReader;

public abstract class PersonalDetailsFragmentMembersInjector implements dagger.MembersInjector {
    public static void injectMoshi(PersonalDetailsFragment instance, Moshi moshi) {
        instance.moshi = moshi;
    }

    public static void injectAssetReader(PersonalDetailsFragment instance, AssetReader assetReader) {
        instance.assetReader = assetReader;
    }
}
