/*
 * Holds the two Compose content lambdas for the certificate onboarding screen: one draws a header
 * image and one draws body text. Both are built once when the class loads and are returned through
 * getters.
 */
package com.dalnolix.passivetracking.presentation.onboarding.certificate;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class CertificateComposables {
    public static final CertificateComposables INSTANCE = new CertificateComposables();

    /**
     * The integer is the key Compose uses to identify each lambda's group. Each wrapper delegates
     * to a singleton renderer.
     */
    public static Function2 headerLambda =
            ComposableLambdaKt.composableLambdaInstance(1372362579, false, CertificateComposablesHeader.INSTANCE);
    public static Function2 bodyLambda =
            ComposableLambdaKt.composableLambdaInstance(1931842375, false, CertificateComposablesBody.INSTANCE);

    public final Function2 getHeaderLambda() {
        return headerLambda;
    }

    public final Function2 getBodyLambda() {
        return bodyLambda;
    }
}
