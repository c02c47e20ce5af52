/*
 * Draws a 24 dp animated multi-select indicator that plays forward when selected and in reverse
 * when not. The function follows the Compose restartable pattern. It opens a restart group and
 * packs each parameter's change state into dirty. It skips the body when nothing changed, then
 * registers a lambda that re-enters MultiSelectSwitch with the same arguments.
 */
package com.dalnolix.flash.composables;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import com.dalnolix.app.composables.ActionButtonSpec;

import kotlin.Unit;

public abstract class MultiSelectSwitchKt {
    public static final void MultiSelectSwitch(boolean isSelected, Modifier modifier, Composer composer, int changed, int defaultFlags) {
        // Compose change-tracking flags for the parameters
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(1408264653);
        // Bit 0 of defaultFlags means isSelected was omitted, so its slot (bits 1–3) becomes 6.
        // The composer is queried only when the caller left the slot at 0, giving 4 for changed
        // and 2 for same.
        if ((defaultFlags & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (restartComposer.changed(isSelected) ? 4 : 2) | changed;
        }
        // Bit 1 marks the modifier as defaulted. Its slot is bits 4–6, so 0x30, 32 and 16 are the
        // same codes shifted by 3.
        int modifierDefault = defaultFlags & 2;
        Modifier resolvedModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            resolvedModifier = modifier;
        } else if ((changed & 0x70) == 0) {
            resolvedModifier = modifier;
            dirty |= restartComposer.changed(modifier) ? 32 : 16;
        } else {
            resolvedModifier = modifier;
        }
        // Mask 0x5b keeps the force bit 0 plus two bits of each slot. Example: isSelected same (2)
        // and modifier defaulted (0x30) give dirty 50, and 50 & 0x5b = 18, so the body is skipped.
        if ((dirty & 0x5b) == 18 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            // Modifier.Companion replaces the argument only on the executing path.
            if (modifierDefault != 0) {
                resolvedModifier = Modifier.Companion;
            }
            ActionButtonSpec.Visual.Animation animation =
                    new ActionButtonSpec.Visual.Animation(new ActionButtonSpec.Visual.Source.Named("multi_select_on"));
            // Plays forwards when selected, backwards otherwise
            float speed = isSelected ? 1.0F : -1.0F;
            // The caller's modifier is chained before the fixed 24 dp size.
            LottieViewKt.LottieView(animation,
                    resolvedModifier.then(SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(24))), speed, 0,
                    false, false, null, null, restartComposer, 0, 248);
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // Captures the resolved modifier, so a later recomposition passes Modifier.Companion
            // explicitly while defaultFlags still marks it as defaulted.
            Modifier scopeModifier = resolvedModifier;
            scope.updateScope((nextComposer, force) -> recomposeMultiSelectSwitch(isSelected, scopeModifier, changed,
                    defaultFlags, nextComposer, (int) force));
        }
    }

    /**
     * OR-ing 1 sets the force bit, which makes dirty & 0x5b odd, so the skip test at the top fails
     * and the body runs.
     */
    private static final Unit recomposeMultiSelectSwitch(boolean isSelected, Modifier modifier, int changed, int defaultFlags, Composer composer, int force) {
        MultiSelectSwitch(isSelected, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultFlags);
        return Unit.INSTANCE;
    }
}
