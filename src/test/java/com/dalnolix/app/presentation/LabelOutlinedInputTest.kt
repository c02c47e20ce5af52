/*
 * Checks that LabelOutlinedInput's error and hint take turns. Setting an error shows the error
 * text, hides the hint and puts the wrapped OutlinedTextInputLayout into ErrorPresent. An
 * ErrorText with null text reverses all three.
 */
package com.dalnolix.app.presentation

import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.dalnolix.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LabelOutlinedInputTest {

    @Test
    fun anErrorTakesTheHintsPlaceUntilItIsCleared() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The views are built in code, so each gets a generated id where inflation would have
        // given one.
        val field = OutlinedTextInputLayout(context).apply {
            id = View.generateViewId()
            addView(EditText(context).apply { id = View.generateViewId() }, LayoutParams(0, 0))
        }
        // As inflation adds children, so the input is picked up.
        val input = LabelOutlinedInput(context).apply { addView(field, LayoutParams(0, 0)) }
        // first_text holds the error and second_text the hint, as the visibility checks below
        // show.
        val error = input.findViewById<View>(R.id.first_text)
        val hint = input.findViewById<View>(R.id.second_text)

        input.hint = LabelOutlinedInput.HintText("8 digits")
        assertEquals(View.VISIBLE, hint.visibility)

        // The error replaces the hint on screen and sets the field's error state.
        input.error = LabelOutlinedInput.ErrorText("Too short")
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(View.GONE, hint.visibility)
        assertEquals(OutlinedTextInputLayout.ErrorState.ErrorPresent, field.errorState)

        // A null text clears the error: the hint returns and the field goes back to NoError.
        input.error = LabelOutlinedInput.ErrorText(null)
        assertEquals(View.GONE, error.visibility)
        assertEquals(View.VISIBLE, hint.visibility)
        assertEquals(OutlinedTextInputLayout.ErrorState.NoError, field.errorState)
    }
}
