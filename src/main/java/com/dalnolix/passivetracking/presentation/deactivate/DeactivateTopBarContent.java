/*
 * Composable body for the deactivate top bar that draws one resource image button from
 * DrawableResources.drawableUpperG, skipping when nothing changed.
 */
package com.dalnolix.passivetracking.presentation.deactivate;

import androidx.compose.runtime.Composer;

import com.dalnolix.DrawableResources;
import com.dalnolix.passivetracking.presentation.composables.TrackingStatusViews;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class DeactivateTopBarContent implements Function2 {
   public static final DeactivateTopBarContent INSTANCE = new DeactivateTopBarContent();

   @Override
   public Object invoke(Object p1, Object p2) {
      this.invoke((Composer)p1, ((Number)p2).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(Composer $composer, int $changed) {
      // Same skip rule as the text content: the body is skipped only when $changed & 11 equals 2
      // and the composer can skip.
      if ((($changed & 11) ^ 2) == 0 && $composer.getSkipping()) {
         $composer.skipToGroupEnd();
      } else {
         TrackingStatusViews.ResourceImageButton(DrawableResources.drawableUpperG, null, $composer, 0, 2);
      }
   }
}
