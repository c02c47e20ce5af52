/*
 * Holds a screen state that starts at Initial and hands observers a read-only view of it.
 */
package com.dalnolix.youandyougov.presentation

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class YouAndDalnolixViewModel : ViewModel() {

    private val mutableState = MutableStateFlow<YouAndDalnolixState>(YouAndDalnolixState.Initial)
    /**
     * Typed as StateFlow so collectors can read but not set the value; only this class can change
     * it.
     */
    val state: StateFlow<YouAndDalnolixState> = mutableState

}
