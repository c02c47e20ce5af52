/*
 * Singleton that holds the deactivate screen's top-bar and text composables, each wrapped once in
 * a composable lambda with a fixed key and tracking disabled, and exposes them through getters.
 */
package com.dalnolix.passivetracking.presentation.deactivate;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class DeactivateComposables {
   public static final DeactivateComposables INSTANCE = new DeactivateComposables();
   public static Function2 topBarContent = ComposableLambdaKt.composableLambdaInstance(-1972696351, false, DeactivateTopBarContent.INSTANCE);
   public static Function2 textContent = ComposableLambdaKt.composableLambdaInstance(1589199317, false, DeactivateTextContent.INSTANCE);

   public final Function2 getTopBarContent() {
      return topBarContent;
   }

   public final Function2 getTextContent() {
      return textContent;
   }
}
