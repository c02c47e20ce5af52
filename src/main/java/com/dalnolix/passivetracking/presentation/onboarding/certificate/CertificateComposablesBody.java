/*
 * Renders the certificate screen's body as a single text element when Compose calls it through the
 * generic two-argument function interface. The text uses the app font at normal weight and the
 * palette's text color, with a 16 sp font size and a 24 sp value set further along the style.
 */
package com.dalnolix.passivetracking.presentation.onboarding.certificate;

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

final class CertificateComposablesBody implements Function2 {
    public static final CertificateComposablesBody INSTANCE = new CertificateComposablesBody();

    public final void render(Composer $composer, int $changed) {
        // 11 is binary 1011, so the test passes only when bit 1 is set and bits 0 and 3 are clear.
        // For example, 2 & 11 == 2 skips when the composer is skipping and keeps the earlier
        // output, while 3 & 11 == 3 always redraws.
        if (($changed & 11) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // Reads the localized body string through the composer, so it is resolved within
            // composition.
            String text = StringResources_androidKt.stringResource(AppStrings.certificateBody, $composer, 0);

            long color = ColorPalette.getTextColor();
            FontFamily app_font_family = AppTheme.getAppFontFamily();
            FontWeight normal = FontWeight.Companion.getNormal();
            long sp1 = TextUnitKt.getSp(24);
            long sp2 = TextUnitKt.getSp(16);
            // Only the text, its color and the style are set here. The remaining zero and null
            // arguments are left for the text call to fill from its defaults, as the trailing mask
            // directs.
            TextKt.Text__4IGK_g(text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, new TextStyle(0L, sp2, normal, null, null, app_font_family, null, 0L, null, null, null, 0L, null, null, null, 0, 0, sp1, null, null, null, 0, 0, null, 16646105, null), $composer, 384, 0, 65530);
        }
    }

    /**
     * Adapts Compose's generic call. The first argument must be the Composer and the second a
     * Number carrying the changed flags, or the casts throw. Always returns Unit.
     */
    @Override
    public Object invoke(Object p1, Object p2) {
        render((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
