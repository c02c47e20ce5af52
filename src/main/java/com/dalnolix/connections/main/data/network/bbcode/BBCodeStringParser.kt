package com.dalnolix.connections.main.data.network.bbcode

import com.dalnolix.connections.main.data.network.StyledText

/**
 * Parses the connection hub's BBCode texts into [StyledText]: [b], [i] and [u] (closed by [/b], ...)
 * set and clear the style bits of the text between tags; other bracketed text stays as written.
 */
class BBCodeStringParser {
    fun parse(text: String?): StyledText? {
        if (text == null) return null
        val tokens = mutableListOf<StyledText.StyledToken>()
        var style = 0
        var last = 0
        for (tag in TAG.findAll(text)) {
            val flag = FLAGS[tag.groupValues[2].lowercase()] ?: continue
            if (tag.range.first > last) tokens += StyledText.StyledToken(text.substring(last, tag.range.first), style)
            style = if (tag.groupValues[1] == "/") style and flag.inv() else style or flag
            last = tag.range.last + 1
        }
        if (last < text.length) tokens += StyledText.StyledToken(text.substring(last), style)
        return StyledText(tokens)
    }

    companion object {
        const val BOLD = 1
        const val ITALIC = 2
        const val UNDERLINE = 4
        private val TAG = Regex("""\[(/?)([a-zA-Z]+)]""")
        private val FLAGS = mapOf("b" to BOLD, "i" to ITALIC, "u" to UNDERLINE)
    }
}
