/*
 * Composable body that shows the deactivation description as one text block. It uses the app font
 * at normal weight, 16sp with a 24sp line height, and the palette text color. Its Object-typed
 * invoke unboxes the change flags through Number and returns Unit, as the Function2 interface
 * requires.
 */
package com.dalnolix.passivetracking.presentation.deactivate;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import com.dalnolix.AppStrings;
import com.dalnolix.app.AppTheme;
import com.dalnolix.app.presentation.ColorPalette;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class DeactivateTextContent implements Function2 {
   public static final DeactivateTextContent INSTANCE = new DeactivateTextContent();

   @Override
   public Object invoke(Object p1, Object p2) {
      this.invoke((Composer)p1, ((Number)p2).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(Composer $composer, int $changed) {
      // Skips only when the masked bits equal 2 and the composer allows skipping. With $changed 2,
      // 2 & 11 = 2 and 2 ^ 2 = 0, so the group is skipped. With $changed 0, 0 ^ 2 = 2, so the text
      // is drawn.
      if ((($changed & 11) ^ 2) == 0 && $composer.getSkipping()) {
         $composer.skipToGroupEnd();
      } else {
         String deactivateMessage = StringResources_androidKt.stringResource(AppStrings.deactivateDescription, $composer, 0);
         long activityTextColor = ColorPalette.getTextColor();
         FontFamily textFontFamily = AppTheme.getAppFontFamily();
         FontWeight fontWeightRegular = FontWeight.Companion.getNormal();
         long lineHeight = TextUnitKt.getSp(24);
         long fontSize = TextUnitKt.getSp(16);
         TextStyle textStyle = new TextStyle(0L, fontSize, fontWeightRegular, null, null, textFontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16646105, null);
         TextKt.Text__4IGK_g(deactivateMessage, null, activityTextColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, $composer, 384, 0, 65530);
      }
   }
}
