/*
 * Composable body that draws the drawableUpperAAlt image with Compose's Image. It is adapted to
 * Function2 so it can be wrapped as a composable lambda.
 */
package com.dalnolix.passivetracking.presentation.manage;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.PainterResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ImageContent implements Function2 {
  public static final ImageContent INSTANCE = new ImageContent();

  public final void Content(Composer $composer, int $changed) {
    int i = $changed;
    // When the composer is skipping and the bit test on $changed passes, the whole group is
    // skipped and the earlier output stays.
    if ((i & 11) == 2 && ($composer.getSkipping())) {
      $composer.skipToGroupEnd();
    } else {
      ImageKt.Image(PainterResources_androidKt.painterResource(com.dalnolix.DrawableResources.drawableUpperAAlt,
          $composer, 0),
          null,
          null,
          null,
          null,
          0f,
          null,
          $composer,
          48 | 8,
          124);
    }
  }

  @Override
  public Object invoke(final Object p1, final Object p2) {
    // The second argument must be a Number, or the cast throws ClassCastException.
    Content((Composer) p1, ((Number) p2).intValue());
    return Unit.INSTANCE;
  }
}
