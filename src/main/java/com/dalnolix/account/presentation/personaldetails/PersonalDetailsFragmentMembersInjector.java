package com.dalnolix.account.presentation.personaldetails;

import com.squareup.moshi.r_2;
import com.dalnolix.app.AssetReader;

/**
 * Setters write fields directly and must run before the fragment first reads them.
 */
public abstract class PersonalDetailsFragmentMembersInjector implements t.a_2 {
    public static void injectMoshi(PersonalDetailsFragment instance, r_2 moshi) {
        instance.moshi = moshi;
    }

    public static void injectAssetReader(PersonalDetailsFragment instance, AssetReader assetReader) {
        instance.assetReader = assetReader;
    }
}
