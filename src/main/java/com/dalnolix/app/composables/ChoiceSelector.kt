/*
 * Renders a dropdown field that lists labelled options and reports the integer value of the chosen
 * one. Whether the menu is open is kept locally. The field shows the text, placeholder, error
 * state and enabled flag from uiState. Clicking a menu item closes the menu and then calls
 * onSelect.
 */
package com.dalnolix.app.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.dalnolix.app.SelectorUiState

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DropdownSelector(
    uiState: SelectorUiState,
    modifier: Modifier = Modifier,
    onSelect: (Int) -> Unit
) {
    // Open state is held in remembered local state, not in uiState, so it starts closed whenever
    // this composable enters composition.
    var expanded by remember { mutableStateOf(false) }

    // Tapping the anchor flips the flag, so a closed menu opens and an open one closes.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = !expanded },
        modifier = modifier.fillMaxWidth()
    ) {
        // onValueChange ignores input, so the shown text changes only through uiState.text;
        // expanded is passed so the field can mirror the menu state.
        OutlinedTextField(
            type = FieldState.Selector(
                title = FieldState.OptionalText.Absent,
                text = uiState.text,
                errorState = uiState.errorState,
                placeholder = FieldState.OptionalText.Present(value = uiState.placeholder),
                enabled = uiState.enabled,
                expanded = expanded
            ),
            modifier = Modifier.fillMaxWidth(),
            onValueChange = {}
        )

        // Dismissing the menu, for example by tapping outside it, closes it without calling
        // onSelect.
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            // Each option splits into label and value; picking ("Two", 2) closes the menu, then
            // sends 2 to onSelect.
            uiState.options.forEach { (label, value) ->
                DropdownMenuItem(
                    onClick = {
                        expanded = false
                        onSelect(value)
                    }
                ) {
                    Text(label)
                }
            }
        }
    }
}
