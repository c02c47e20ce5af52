/*
 * Turns an HTML string into styled text with legacy block spacing.
 */
package com.dalnolix.app

import android.text.Html
import android.text.Spanned

object HtmlUtils {
    fun parseHtml(source: String): Spanned =
        Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
}
