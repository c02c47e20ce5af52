/*
 * Draws a tinted icon rotated 180 degrees when flipped and 0 otherwise, using the Compose
 * restartable pattern. Three 3-bit change slots (isFlipped bits 1–3, tint bits 4–6, modifier bits
 * 7–9) feed the skip test and the flags passed to Icon. A recompose lambda re-enters RotatingIcon
 * with the same arguments.
 */
package com.dalnolix.flash.composables;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.RotateKt;
import androidx.compose.ui.res.PainterResources_androidKt;

import com.dalnolix.DrawableResources;

import kotlin.Unit;

public abstract class RotatingIconKt {
    public static final void RotatingIcon(boolean isFlipped, long tint, Modifier modifier, Composer composer, int changed, int defaultFlags) {
        // Compose change-tracking flags for the parameters
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(240292170);
        if ((defaultFlags & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (restartComposer.changed(isFlipped) ? 4 : 2) | changed;
        }
        // Bit 1 of defaultFlags marks tint as defaulted and fills its slot with 0x30. Otherwise
        // tint is compared only when the caller left bits 4–6 at 0.
        if ((defaultFlags & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= restartComposer.changed(tint) ? 32 : 16;
        }
        // Bit 2 marks the modifier. Its slot is bits 7–9, so 0x180, 256 and 128 are the first
        // slot's codes shifted by 6.
        int modifierDefault = defaultFlags & 4;
        Modifier resolvedModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            resolvedModifier = modifier;
        } else if ((changed & 0x380) == 0) {
            resolvedModifier = modifier;
            dirty |= restartComposer.changed(modifier) ? 256 : 128;
        } else {
            resolvedModifier = modifier;
        }
        // 0x2db checks bit 0 and two bits per slot. Example: all three arguments unchanged give 2
        // | 16 | 128 = 146, which matches, so the body is skipped while the composer is skipping.
        if ((dirty & 0x2db) == 146 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                resolvedModifier = Modifier.Companion;
            }
            // Rotation is applied before the caller's modifier. dirty << 6 & 0x1c00 moves tint's
            // slot from bits 4–6 to bits 10–12 for Icon; for example, tint changed (32) becomes
            // 2048.
            IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(DrawableResources.rotatingIcon, restartComposer, 0), null,
                    RotateKt.rotate(Modifier.Companion, isFlipped ? 180.0F : 0.0F).then(resolvedModifier), tint, restartComposer,
                    dirty << 6 & 0x1c00 | 0x38, 0);
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // Captures the resolved modifier, so a recomposition after a defaulted call passes
            // Modifier.Companion explicitly.
            Modifier scopeModifier = resolvedModifier;
            scope.updateScope((nextComposer, force) -> recomposeRotatingIcon(isFlipped, tint, scopeModifier, changed,
                    defaultFlags, nextComposer, (int) force));
        }
    }

    /**
     * changed | 1 sets the force bit, so the skip test fails and the icon redraws.
     */
    private static final Unit recomposeRotatingIcon(boolean isFlipped, long tint, Modifier modifier, int changed, int defaultFlags, Composer composer, int $dirty) {
        RotatingIcon(isFlipped, tint, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultFlags);
        return Unit.INSTANCE;
    }
}
