package com.dalnolix.daily.presentation.results

import android.graphics.Bitmap
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.view.drawToBitmap
import androidx.test.core.app.ActivityScenario
import com.dalnolix.RunningApp
import com.dalnolix.daily.presentation.results.weighted.WeightedResultsActivity
import com.dalnolix.daily.presentation.survey.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The weighted results as HomeInteractionRouter and the results push open them (extra "uuid"), for
 * a signed-in user who answered, on the stub backend.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WeightedResultsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val running = RunningApp(compose)
    private val backend = running.backend

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun showsTheResultsCountingTheUsersAnswerAndEachSectionsGroups() {
        signIn(running)
        // 30, 15 and 5 votes before; the user's answer makes public transport 16 of 51.
        backend.dataObject("surveys")["answers"] =
            mutableMapOf("panelist@example.com" to mutableMapOf(SURVEY to mutableMapOf("commute" to listOf("commute-transit"))))
        ActivityScenario.launch<WeightedResultsActivity>(WeightedResultsActivity.createIntent(running.app, SURVEY)).use { scenario ->
            running.waitForText("How do you mostly get to work?")
            compose.onNodeWithText("31%").assertExists()

            // Tapping the card again closes the menu and draws the card as it was, all edges outlined.
            val screen = {
                compose.waitForIdle()
                var shot: Bitmap? = null
                scenario.onActivity { shot = it.window.decorView.drawToBitmap() }
                shot!!
            }
            val closed = screen()
            compose.onNodeWithText("Everyone").performClick()
            compose.onNodeWithText("Everyone").performClick()
            assertTrue(closed.sameAs(screen()))

            compose.onNodeWithText("Everyone").performClick()
            compose.onNodeWithText("Politics").performClick()
            running.waitForText("Left")
            // One row a group under each of the three options.
            assertEquals(3, compose.onAllNodesWithText("Right").fetchSemanticsNodes().size)
        }
    }

    private companion object {
        const val SURVEY = "daily-2026-12-15"
    }
}
