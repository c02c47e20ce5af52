/*
 * Parses hub screen content JSON through Moshi with the BBCode adapter over BBCodeStringParser, as
 * the API reads it, and checks the styled tokens. Tags open and close style flags, which combine
 * by bit OR when nested. Tag names match regardless of case, an unknown tag stays as text, and
 * fields absent from the JSON stay null.
 */
package com.dalnolix.connections

import com.dalnolix.connections.main.data.network.ScreensContentResponse.ScreenContentResponse
import com.dalnolix.connections.main.data.network.StyledText
import com.dalnolix.connections.main.data.network.StyledText.StyledToken
import com.dalnolix.connections.main.data.network.bbcode.BBCodeScreenContentResponseAdapter
import com.dalnolix.connections.main.data.network.bbcode.BBCodeStringParser
import com.dalnolix.connections.main.data.network.bbcode.BBCodeStringParser.Companion.BOLD
import com.dalnolix.connections.main.data.network.bbcode.BBCodeStringParser.Companion.ITALIC
import com.dalnolix.connections.main.data.network.bbcode.BBCodeStringParser.Companion.UNDERLINE
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The hub's BBCode content read as the app's API reads it: Moshi with the content adapter over the parser. */
class BBCodeContentTest {
    private val moshi = Moshi.Builder().add(BBCodeScreenContentResponseAdapter(BBCodeStringParser())).build()

    /**
     * The !! fails the test if the adapter returns null for the whole object.
     */
    private fun read(json: String) = moshi.adapter(ScreenContentResponse::class.java).fromJson(json)!!

    @Test
    fun tagsSetAndClearStylesNestedAndUnknownTagsStayText() {
        // [x] is not a known tag, so it and the text after it join the space left by [/u] in one
        // unstyled token.
        val screen = read("""{"title": "[b]Bold [i]both[/i][/b] [u]under[/u] [x]plain", "description": ["one", "[I]two[/I]"]}""")
        // Inside [b][i] the token carries BOLD or ITALIC; after [/b] the space has style 0.
        assertEquals(
            StyledText(listOf(StyledToken("Bold ", BOLD), StyledToken("both", BOLD or ITALIC), StyledToken(" ", 0), StyledToken("under", UNDERLINE), StyledToken(" [x]plain", 0))),
            screen.title,
        )
        // Upper-case [I]...[/I] still sets ITALIC, and each description string becomes its own
        // StyledText.
        assertEquals(listOf(StyledText(listOf(StyledToken("one", 0))), StyledText(listOf(StyledToken("two", ITALIC)))), screen.description)
    }

    @Test
    fun absentTextsStayNullAndLinksKeepTheirUrl() {
        val screen = read("""{"links": [{"label": "[b]Help[/b]", "url": "https://help.example"}]}""")
        // title and faqs are absent from the JSON, so both stay null.
        assertNull(screen.title)
        assertNull(screen.faqs)
        assertEquals(StyledText(listOf(StyledToken("Help", BOLD))), screen.links!!.single().label)
        // The url is read into link as it stands; only the label goes through the parser.
        assertEquals("https://help.example", screen.links!!.single().link)
    }
}
