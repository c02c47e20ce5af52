/*
 * Stateless Compose renderer for the accessibility onboarding screen: invoke forwards to
 * renderContent, which either skips its group or draws the accessibility image through
 * TrackingStatusViews.ResourceImageButton.
 */
package com.dalnolix.passivetracking.presentation.onboarding.accessibility;

import androidx.compose.runtime.Composer;

import com.dalnolix.DrawableResources;
import com.dalnolix.passivetracking.presentation.composables.TrackingStatusViews;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class AccessibilityScreenContent implements Function2<Composer, Integer, Unit> {
  public static final AccessibilityScreenContent INSTANCE = new AccessibilityScreenContent();

  public final void renderContent(final Composer $composer, int $changed) {
    // Skips recomposition when nothing has changed.
    if (($changed & 0b1011) == 0b10 && $composer.getSkipping()) {
      $composer.skipToGroupEnd();
    } else {
      TrackingStatusViews.ResourceImageButton(
          DrawableResources.accessibilityImage, null, $composer, 0, 2);
    }
  }

  @Override
  public Unit invoke(Composer $composer, Integer $changed) {
    renderContent($composer, $changed);
    return Unit.INSTANCE;
  }
}
