/*
 * Static setters that write a Moshi and an AssetReader straight into AttitudesFragment fields;
 * injectRepository stores the AssetReader in the field named viewModelFactory, so those fields
 * must be visible from this package.
 */
package com.dalnolix.account.presentation.profile.attitude;

import com.squareup.moshi.Moshi;
import com.dalnolix.app.AssetReader;

import dagger.MembersInjector;

public abstract class AttitudeFragment_MembersInjector implements MembersInjector {

    public static void injectRepository(AttitudesFragment attitudesFragment, AssetReader repository) {
        attitudesFragment.viewModelFactory = repository;
    }

    public static void injectMoshi(AttitudesFragment attitudesFragment, Moshi moshi) {
        attitudesFragment.moshi = moshi;
    }
}
