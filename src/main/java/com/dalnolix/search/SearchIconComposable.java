/*
 * Compose content lambda that draws the search drawable as an Icon unless the composer allows
 * skipping; SearchComposableSingletons wraps its single instance.
 */
package com.dalnolix.search;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.PainterResources_androidKt;

import com.dalnolix.DrawableResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class SearchIconComposable implements Function2 {
    public static final SearchIconComposable INSTANCE = new SearchIconComposable();

    SearchIconComposable() {
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The group is skipped only when i & 11 equals 2 and the composer is skipping; for example, i
     * = 2 gives 2 & 11 = 2 and may skip, while i = 0 gives 0 and always draws.
     */
    public final void Content(Composer composer, int i) {
        if (!((i & 11) == 2 && composer.getSkipping())) {
            IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(DrawableResources.searchIcon, composer, 0), null, null, 0L, composer, 56, 12);
        } else {
            composer.skipToGroupEnd();
        }
    }
}
