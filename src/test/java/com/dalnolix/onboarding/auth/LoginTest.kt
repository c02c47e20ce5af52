/*
 * Walks the sign-in path from the launcher on the stub backend. InitActivity starts
 * OnboardingActivity, and from there the user enters an email and asks for a code. The test reads
 * the code from the backend's data and first tries a wrong one, which must show an error. It then
 * enters the right code, which must open HomeActivity. It also checks the code description's text
 * style and that Contact support opens the help center. Finally it checks what the backend holds
 * after sign-in.
 */
package com.dalnolix.onboarding.auth

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.unit.sp
import androidx.test.core.app.ActivityScenario
import com.dalnolix.RunningApp
import com.dalnolix.home.presentation.HomeActivity
import com.dalnolix.init.InitActivity
import com.dalnolix.onboarding.OnboardingActivity
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import zendesk.support.guide.HelpCenterActivity

/** Sign-in from the launcher on the stub backend: the tutorial's "Sign in", the email, its code. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val running = RunningApp(compose)
    private val backend = running.backend

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun aRegisteredUserSignsInWithTheCodeSentToTheirEmail() {
        ActivityScenario.launch(InitActivity::class.java).use { running.assertStarted(OnboardingActivity::class.java) }
        ActivityScenario.launch<OnboardingActivity>(running.nextStarted).use {
            running.waitForText("Join now")
            compose.onNodeWithText("Sign in").performClick()
            running.waitForText("Enter the email address of your account")
            // The screen's only text field; hasSetTextAction picks it by its action, not its
            // label.
            compose.onNode(hasSetTextAction()).performTextInput("panelist@example.com")
            running.waitForText("panelist@example.com")
            compose.onNodeWithText("Send code").performClick()
            running.waitForText("Enter the 6-digit code we sent to panelist@example.com.")
            // The whole description takes the screen's 18sp style, the address in it in bold.
            val description = compose.onNodeWithText("Enter the 6-digit code we sent to panelist@example.com.")
                .fetchSemanticsNode().config[SemanticsProperties.Text].single()
            // One span must cover the whole text, from 0 to its length, at 18sp.
            assertTrue(description.spanStyles.any { it.start == 0 && it.end == description.length && it.item.fontSize == 18.sp })
            // Read from the backend's login_codes after Send code, so the test uses the code that
            // was actually issued.
            val code = codeSentTo("panelist@example.com") as String

            // Help center is opened and the test goes on with the code screen still in place.
            compose.onNodeWithText("Contact support").performClick()
            running.assertStarted(HelpCenterActivity::class.java)

            compose.onNode(hasSetTextAction()).performTextInput(wrongCode(code))
            compose.onNodeWithText("Sign in").performClick()
            running.waitForText("The code is not valid. Check your email or send a new code.")

            // Cleared first because text input adds to what the field already holds.
            compose.onNode(hasSetTextAction()).performTextClearance()
            compose.onNode(hasSetTextAction()).performTextInput(code)
            compose.onNodeWithText("Sign in").performClick()
            running.assertStarted(HomeActivity::class.java)
        }
        // Signed in: the session is kept and the login data refreshed (the user, its advertising id).
        assertNotNull(running.backend.lastRequest("GET pubapis/{api_version}/{region}/users/"))
        assertNotNull(user("panelist@example.com")["advertising_id"])
    }

    /**
     * Shifts every character up by one, with '9' wrapping to '0', so each digit differs from the
     * real code; e.g. "123989" gives "234090".
     */
    private fun wrongCode(code: String) = code.map { if (it == '9') '0' else it + 1 }.joinToString("")

    @Suppress("UNCHECKED_CAST")
    private fun user(email: String) = (backend.dataObject("onboarding")["users"] as List<Map<String, Any>>).first { it["email"] == email }

    @Suppress("UNCHECKED_CAST")
    private fun codeSentTo(email: String) = (backend.dataObject("onboarding")["login_codes"] as Map<String, Any>)[email]
}
