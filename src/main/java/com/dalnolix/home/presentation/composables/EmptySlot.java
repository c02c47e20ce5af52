/*
 * Composable slot lambda that draws nothing. invoke unboxes the Composer and the change mask and
 * forwards them to render, whose only action is skipping to the group end when the mask and
 * composer allow skipping. HomeComposables wraps INSTANCE as its stored lambda.
 */
package com.dalnolix.home.presentation.composables;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class EmptySlot implements Function2 {
    public static final com.dalnolix.home.presentation.composables.EmptySlot INSTANCE = new EmptySlot();
    
    EmptySlot() {
        super();
    }
    
    public final void render(androidx.compose.runtime.Composer composer, int changed) {
        // Nothing to draw; only honour recomposition skipping
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
    }
    
    @Override
    public Object invoke(Object composer, Object changed) {
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
