/*
 * Wraps one call to surveyTextField as a Function2 object. The constructor stores each argument in
 * a final field. invoke replays the call with those stored values, plus the Composer and change
 * value it is handed.
 */
package com.dalnolix.flash.composables.survey;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SurveyTextLambda implements Function2 {
    public final String $text;
    public final int $maxLines;
    public final String $label;
    public final Function1 $onValueChange;
    public final Modifier $modifier;
    public final float $horizontalPadding;
    public final float $verticalPadding;
    public final long $color;
    public final TextStyle $textStyle;
    public final int $index;
    public final int $count;

    public SurveyTextLambda(String text, int maxLines, String label, Function1 onValueChange, Modifier modifier, float horizontalPadding, float verticalPadding, long color, TextStyle textStyle, int index, int count) {
        this.$text = text;
        this.$maxLines = maxLines;
        this.$label = label;
        this.$onValueChange = onValueChange;
        this.$modifier = modifier;
        this.$horizontalPadding = horizontalPadding;
        this.$verticalPadding = verticalPadding;
        this.$color = color;
        this.$textStyle = textStyle;
        this.$index = index;
        this.$count = count;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Casts the second argument to Integer, so a value of any other type throws
        // ClassCastException. Whatever surveyTextField returns is passed straight back.
        return SurveyTextFieldKt.surveyTextField(this.$text, this.$maxLines, this.$label, this.$onValueChange, this.$modifier, this.$horizontalPadding, this.$verticalPadding, this.$color, this.$textStyle, this.$index, this.$count, (Composer) composer, (Integer) changed);
    }
}
