/*
 * Exposes two icon content lambdas, each built once at class load by wrapping a renderer singleton
 * with composableLambdaInstance under a fixed key. The fields are public and non-final, and the
 * getters return their current values.
 */
package com.dalnolix.onboarding.select.composable;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class SelectRegionIcons {

    public static final SelectRegionIcons INSTANCE = new SelectRegionIcons();
    public static Function2 plainIcon = ComposableLambdaKt.composableLambdaInstance(-1650060095, false, PlainIconComposable.INSTANCE);
    public static Function2 searchTagIcon = ComposableLambdaKt.composableLambdaInstance(1628310562, false, SearchTagIconComposable.INSTANCE);

    public final Function2 getPlainIcon() {
        return plainIcon;
    }

    public final Function2 getSearchTagIcon() {
        return searchTagIcon;
    }
}
