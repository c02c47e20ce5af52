/*
 * Packages the twelve arguments of a DropdownPopupKt.showDropdownPopup call into an object with
 * the two-argument function shape, so the call can be repeated later. Each invoke supplies only a
 * Composer and an Integer, appends them after the stored values and returns whatever
 * showDropdownPopup returns.
 */
package com.dalnolix.app.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupProperties;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class PopupLambda implements Function2 {
    public final Function3 f$content;
    public final boolean f$dismissible;
    public final float f$width;
    public final float f$height;
    public final int f$flags$inlined;
    public final ContentState f$state;
    public final Function0 f$onDismiss;
    public final Modifier f$modifier;
    public final long f$offset$inlined;
    public final PopupProperties f$properties$inlined;
    public final Function1 f$onPositioned$inlined;
    public final int f$mask$inlined;

    /**
     * Constructor order matches the argument order in invoke, not the field order: z is
     * dismissible, f and f2 width and height, j the offset, i and i2 the flags and mask.
     */
    public PopupLambda(boolean z, float f, float f2, ContentState contentState, Function0 function0, Modifier modifier, long j, PopupProperties popupProperties, Function1 function1, Function3 function3, int i, int i2) {
        this.f$dismissible = z;
        this.f$width = f;
        this.f$height = f2;
        this.f$state = contentState;
        this.f$onDismiss = function0;
        this.f$modifier = modifier;
        this.f$offset$inlined = j;
        this.f$properties$inlined = popupProperties;
        this.f$onPositioned$inlined = function1;
        this.f$content = function3;
        this.f$flags$inlined = i;
        this.f$mask$inlined = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Casts obj to Composer, which throws ClassCastException for any other non-null type.
        return DropdownPopupKt.showDropdownPopup(this.f$dismissible, this.f$width, this.f$height, this.f$state, this.f$onDismiss, this.f$modifier, this.f$offset$inlined, this.f$properties$inlined, this.f$onPositioned$inlined, this.f$content, this.f$flags$inlined, this.f$mask$inlined, (Composer) obj, (Integer) obj2);
    }
}
