/*
 * Holds one process-wide composable lambda for the accessibility onboarding screen, exposed both
 * as a static field and through an instance getter.
 */
package com.dalnolix.passivetracking.presentation.onboarding.accessibility;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class AccessibilityComposableSingletons {
  public static final AccessibilityComposableSingletons INSTANCE = new AccessibilityComposableSingletons();

  /**
   * Built once when the class loads, wrapping the shared AccessibilityScreenContent renderer.
   */
  public static Function2 accessibilityScreenLambda = ComposableLambdaKt.composableLambdaInstance(-1114455844, false, AccessibilityScreenContent.INSTANCE);

  public final Function2 getAccessibilityScreenLambda() {
    return accessibilityScreenLambda;
  }
}
