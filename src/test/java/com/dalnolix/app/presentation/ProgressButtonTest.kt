package com.dalnolix.app.presentation

import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.util.SparseArray
import androidx.test.core.app.ApplicationProvider
import com.dalnolix.app.presentation.ProgressButton.ButtonState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ProgressButtonTest {

    private val button = ProgressButton(ApplicationProvider.getApplicationContext()).apply {
        id = 1
        // The tests have no lottie assets; a missing one must not fail the test.
        progressImage.setFailureListener { }
        setText("Send")
    }

    private fun trackedState(): Int {
        val saved = SparseArray<Parcelable>()
        button.saveHierarchyState(saved)
        return (saved[1] as Bundle).getInt("currentStateKey")
    }

    @Test
    fun progressDisablesTheButtonUntilIdleBringsBackTheLatestText() {
        button.setState(ButtonState.IN_PROGRESS)
        assertFalse(button.isEnabled)
        assertEquals("", button.buttonView.text.toString())

        // ENABLE only enables the button: the button stays in progress.
        button.setState(ButtonState.ENABLE)
        assertTrue(button.isEnabled)
        assertEquals(ButtonState.IN_PROGRESS.ordinal, trackedState())

        // Text set during progress waits for the button to expand again.
        button.setText("Retry")
        assertEquals("", button.buttonView.text.toString())
        button.setState(ButtonState.IDLE)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(ButtonState.IDLE.ordinal, trackedState())
        assertEquals("Retry", button.buttonView.text.toString())
    }
}
