/*
 * A closed set of three singleton styles, so a when over WidgetStyle can cover every case without
 * an else branch.
 */
package com.dalnolix.widget

sealed class WidgetStyle {
    object PrimaryWidgetStyle : WidgetStyle()
    object SecondaryWidgetStyle : WidgetStyle()
    object TertiaryWidgetStyle : WidgetStyle()
}
