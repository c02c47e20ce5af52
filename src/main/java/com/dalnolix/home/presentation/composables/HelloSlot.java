/*
 * Composable slot lambda that renders SlotContent. invoke unboxes the Composer and the change mask
 * and calls render. render skips to the group end when the mask and composer allow it, and
 * otherwise emits SlotContent with a zero change mask. HomeScreenComposables wraps INSTANCE as its
 * stored lambda.
 */
package com.dalnolix.home.presentation.composables;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class HelloSlot implements Function2 {
    public static final com.dalnolix.home.presentation.composables.HelloSlot INSTANCE = new HelloSlot();
    
    HelloSlot() {
        super();
    }
    
    public final void render(androidx.compose.runtime.Composer composer, int changed) {
        // Skip recomposition when nothing changed
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            SlotContentKt.SlotContent(composer, 0);
        }
    }
    
    @Override
    public Object invoke(Object composer, Object changed) {
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
