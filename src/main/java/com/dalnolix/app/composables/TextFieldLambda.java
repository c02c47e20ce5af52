/*
 * Captures all 23 arguments of a BaseTextField.textField call, with the text held as a plain
 * String, and replays them when invoked with a Composer and an Integer, which become arguments 24
 * and 25. The result of textField is returned unchanged. TextFieldValueLambda has the same layout,
 * differing only in the value type and in calling valueTextField.
 */
package com.dalnolix.app.composables;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Immutable: every field is final and set once, so invoking twice passes identical values apart
 * from the Composer and Integer.
 */
public final class TextFieldLambda implements Function2 {
    public final String f$value;
    public final Function1 f$onValueChange;
    public final Modifier f$modifier;
    public final boolean f$enabled;
    public final boolean f$readOnly;
    public final TextStyle f$textStyle;
    /**
     * label, placeholder, leadingIcon and trailingIcon have this class's own two-argument function
     * type; they are handed on as objects and never called here.
     */
    public final Function2 f$label;
    public final Function2 f$placeholder;
    public final Function2 f$leadingIcon;
    public final Function2 f$trailingIcon;
    public final boolean f$isError;
    public final VisualTransformation f$visualTransformation;
    public final KeyboardOptions f$keyboardOptions;
    public final KeyboardActions f$keyboardActions;
    public final boolean f$singleLine;
    public final int f$maxLines;
    public final MutableInteractionSource f$interactionSource;
    public final Shape f$shape;
    public final TextFieldColors f$colors;
    public final PaddingValues f$contentPadding;
    public final int f$flags$inlined;
    public final int f$mask$inlined;
    public final int f$defaults$inlined;

    /**
     * Positional map for the unnamed parameters: z enabled, z2 readOnly, z3 isError, z4
     * singleLine, i maxLines, and i2, i3, i4 the flags, mask and defaults values, which are
     * forwarded untouched.
     */
    public TextFieldLambda(String str, Function1 function1, Modifier modifier, boolean z, boolean z2, TextStyle textStyle, Function2 function2, Function2 function22, Function2 function23, Function2 function24, boolean z3, VisualTransformation visualTransformation2, KeyboardOptions keyboardOptions2, KeyboardActions keyboardActions2, boolean z4, int i, MutableInteractionSource mutableInteractionSource2, Shape shape, TextFieldColors textFieldColors, PaddingValues paddingValues2, int i2, int i3, int i4) {
        this.f$value = str;
        this.f$onValueChange = function1;
        this.f$modifier = modifier;
        this.f$enabled = z;
        this.f$readOnly = z2;
        this.f$textStyle = textStyle;
        this.f$label = function2;
        this.f$placeholder = function22;
        this.f$leadingIcon = function23;
        this.f$trailingIcon = function24;
        this.f$isError = z3;
        this.f$visualTransformation = visualTransformation2;
        this.f$keyboardOptions = keyboardOptions2;
        this.f$keyboardActions = keyboardActions2;
        this.f$singleLine = z4;
        this.f$maxLines = i;
        this.f$interactionSource = mutableInteractionSource2;
        this.f$shape = shape;
        this.f$colors = textFieldColors;
        this.f$contentPadding = paddingValues2;
        this.f$flags$inlined = i2;
        this.f$mask$inlined = i3;
        this.f$defaults$inlined = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Argument order here must equal the target's parameter order; swapping two same-typed
        // values, such as the four booleans or the three trailing ints, still compiles yet passes
        // wrong values.
        return BaseTextField.textField(this.f$value, this.f$onValueChange, this.f$modifier, this.f$enabled, this.f$readOnly, this.f$textStyle, this.f$label, this.f$placeholder, this.f$leadingIcon, this.f$trailingIcon, this.f$isError, this.f$visualTransformation, this.f$keyboardOptions, this.f$keyboardActions, this.f$singleLine, this.f$maxLines, this.f$interactionSource, this.f$shape, this.f$colors, this.f$contentPadding, this.f$flags$inlined, this.f$mask$inlined, this.f$defaults$inlined, (Composer) obj, (Integer) obj2);
    }
}
