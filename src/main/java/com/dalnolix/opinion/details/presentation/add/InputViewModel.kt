/*
 * Holds the latest input state and the current text for the opinion input. Each command
 * (onTextChanged, setReadyState, setInProgress, clearInput) pushes a complete InputState into a
 * BehaviorSubject. observeState combines that with the visibility flow from
 * inputVisibilityUseCase, replacing the state's visible flag and applying the requestFocus
 * argument. Nothing is emitted until a command has run and the flow has produced a value.
 */
package com.dalnolix.opinion.details.presentation.add

import kotlinx.coroutines.rx2.asObservable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class InputViewModel(
    private val opinionValidator: TextLengthRange,
    private val controlsVisibility: TextAcceptance,
    private val inputVisibilityUseCase: OpinionAddValidator,
) {
    /**
     * Created without an initial value; each subscriber receives only the latest pushed state.
     */
    private val stateSubject: BehaviorSubject<InputState> = BehaviorSubject.create()
    /**
     * Mirror of the last text given to onTextChanged, emptied by clearInput and whenever combined
     * visibility is false.
     */
    private var text: String = ""

    /**
     * Every combined emission carries the requestFocus value passed here, so it is not reset
     * between emissions.
     */
    fun observeState(
        userNickName: String? = null,
        authMethod: String? = null,
        requestFocus: Boolean = false,
    ): Observable<InputState> = Observable.combineLatest(
        stateSubject,
        inputVisibilityUseCase.createOpinionStatusFlow(userNickName, authMethod).asObservable()
    ) { state, isVisible ->
        combineState(requestFocus, state, isVisible)
    }

    private fun clearText() {
        text = ""
    }

    private fun combineState(
        requestFocus: Boolean,
        state: InputState,
        isVisible: Boolean,
    ): InputState {
        // Hidden input discards the stored text, yet the emitted currentCount still comes from the
        // pushed state.
        if (!isVisible) clearText()
        // visible comes only from isVisible, so the visible = false pushed by clearInput never
        // reaches observers.
        return InputState(
            enabled = state.enabled,
            visible = isVisible,
            buttonState = state.buttonState,
            areControlsVisible = state.areControlsVisible,
            currentCount = state.currentCount,
            maxCount = state.maxCount,
            clearInput = state.clearInput,
            requestFocus = requestFocus
        )
    }

    fun getText(): String = text

    fun isEmpty(): Boolean = text.isEmpty()

    fun onTextChanged(
        hasFocus: Boolean,
        text: String,
    ) {
        this.text = text
        stateSubject.onNext(
            InputState(
                visible = true,
                enabled = true,
                buttonState = if (opinionValidator.isLengthValid(text)) {
                    InputState.ButtonState.ENABLED
                } else {
                    InputState.ButtonState.DISABLED
                },
                areControlsVisible = controlsVisibility.isAcceptable(
                    hasFocus = hasFocus,
                    text = text
                ),
                currentCount = this.text.length,
                maxCount = opinionValidator.maxLength,
                clearInput = false
            )
        )
    }

    /**
     * Enables the button regardless of text length and shows the controls.
     */
    fun setReadyState() {
        stateSubject.onNext(
            InputState(
                visible = true,
                enabled = true,
                buttonState = InputState.ButtonState.ENABLED,
                areControlsVisible = true,
                currentCount = text.length,
                maxCount = opinionValidator.maxLength,
                clearInput = false
            )
        )
    }

    fun setInProgress() {
        stateSubject.onNext(
            InputState(
                visible = true,
                enabled = false,
                buttonState = InputState.ButtonState.IN_PROGRESS,
                areControlsVisible = true,
                currentCount = text.length,
                maxCount = opinionValidator.maxLength,
                clearInput = false
            )
        )
    }

    fun clearInput() {
        // Text is emptied before the state is built so currentCount is 0; clearInput = true makes
        // the view erase the field.
        clearText()
        stateSubject.onNext(
            InputState(
                visible = false,
                enabled = true,
                buttonState = InputState.ButtonState.ENABLED,
                areControlsVisible = true,
                currentCount = text.length,
                maxCount = opinionValidator.maxLength,
                clearInput = true
            )
        )
    }
}
