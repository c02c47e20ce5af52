/*
 * Models every state the passwordless register and login screens can show as one sealed hierarchy,
 * so a `when` over RegisterUiState must cover each concrete state. Initial and Loading carry no
 * data. Every other state is a ScreenUiState with a title and a button state, split into
 * email-login states and points-earning registration states. Small Has* interfaces mark shared
 * parts such as a snack bar, a learn-more sheet, a text field or a toolbar title, so rendering
 * code can check for a part with `is` instead of naming each screen. All properties are vals, so
 * changing a state means building a new instance, for example with a data class copy.
 */
package com.dalnolix.onboarding.auth.passwordless.register

import com.dalnolix.app.ButtonState
import com.dalnolix.app.ScreenState
import com.dalnolix.app.SelectorUiState
import com.dalnolix.app.composables.FieldState

sealed class RegisterUiState {

    /**
     * Singleton with no fields, so every Initial value is the same instance and equal to itself.
     */
    object Initial : RegisterUiState()
    /**
     * Also a field-less singleton, so it can only signal that loading is under way and carries no
     * progress or screen data.
     */
    object Loading : RegisterUiState()

    /**
     * Only the two verify-code states implement this, VerifyCodeLoginUiState and
     * VerifyCodeUiState, so `is HasSnackBar` reaches both without naming either.
     */
    interface HasSnackBar {
        val snackBarUiState: ScreenState
    }

    /**
     * Every PointsUiState except IntroUiState and OutroUiState implements this; no login state
     * does.
     */
    interface HasLearnMore {
        val learnMoreState: LearnMoreUiState

        /**
         * Nested here, so implementors refer to it as HasLearnMore.LearnMoreUiState. The
         * paragraphs list keeps its order and may be empty, since nothing in the type forbids it.
         */
        data class LearnMoreUiState(
            val title: String,
            val paragraphs: List<String>
        )
    }

    /**
     * Only EnterEmailUiState, VerifyCodeUiState and InputUiState implement this. The login states
     * also hold an outlinedType but do not implement the interface, so an `is HasOutlinedType`
     * check does not match them.
     */
    interface HasOutlinedType {
        val outlinedType: FieldState
    }

    /**
     * Implemented by the same PointsUiState screens as HasLearnMore, that is, all except
     * IntroUiState and OutroUiState.
     */
    interface HasToolbarTitle {
        val toolbarTitle: String
    }

    /**
     * Each subclass redeclares title and buttonState with override and passes the same values to
     * this constructor. The overriding property is what the getters return, and because data class
     * equality uses the data class's own constructor properties, these values take part in equals
     * and hashCode.
     */
    sealed class ScreenUiState(
        open val title: String,
        open val buttonState: ButtonState
    ) : RegisterUiState() {

        /**
         * Email login states that carry no points; both concrete states keep the email string, and
         * each adds its own description text and field state.
         */
        sealed class EmailLoginUiState(
            override val title: String,
            override val buttonState: ButtonState,
            open val outlinedType: FieldState,
            open val description: String
        ) : ScreenUiState(title, buttonState) {

            /**
             * Unlike VerifyCodeLoginUiState it has no snack bar and no loggedIn flag; the Boolean
             * codeRequestedSuccessfully is the only outcome it records.
             */
            data class EnterEmailLoginUiState(
                override val title: String,
                override val buttonState: ButtonState,
                override val outlinedType: FieldState,
                override val description: String,
                val email: String,
                val codeRequestedSuccessfully: Boolean,
            ) : EmailLoginUiState(title, buttonState, outlinedType, description)

            /**
             * Adds HasSnackBar and the loggedIn flag. It holds requestCode and needHelp as strings
             * beside the description, the same way VerifyCodeUiState holds them during
             * registration.
             */
            data class VerifyCodeLoginUiState(
                override val title: String,
                override val buttonState: ButtonState,
                override val outlinedType: FieldState,
                override val description: String,
                override val snackBarUiState: ScreenState,
                val requestCode: String,
                val needHelp: String,
                val email: String,
                val loggedIn: Boolean,
            ) : EmailLoginUiState(title, buttonState, outlinedType, description), HasSnackBar

        }

        /**
         * Registration screens that show points: each one carries pointsEarned as display text
         * plus the points value from RegistrationPointsSource. IntroUiState and OutroUiState
         * implement none of the Has* interfaces and hold a plain description instead. IntroUiState
         * also nests the terms-and-privacy checkbox state with its labels and URLs, and
         * VerifyCodeUiState ends with a registered flag.
         */
        sealed class PointsUiState(
            override val title: String,
            override val buttonState: ButtonState,
            open val pointsEarned: String,
            open val points: RegistrationPointsSource.RegistrationPoints
        ) : ScreenUiState(title, buttonState) {

            /* --------------------------------------------------------------------------------
           ***************************** INTRODUCTION SCREEN *****************************
           -------------------------------------------------------------------------------- */
            data class IntroUiState(
                override val title: String,
                override val pointsEarned: String,
                override val buttonState: ButtonState,
                override val points: RegistrationPointsSource.RegistrationPoints,
                val description: String,
                val termsAndConditionsUiState: TermsAndConditionsUiState
            ) : PointsUiState(title, buttonState, pointsEarned, points) {

                /* --------------------------------------------------------------------------------
                 *********************** INTRODUCTION SCREEN INNER PART ***********************
                 -------------------------------------------------------------------------------- */
                data class TermsAndConditionsUiState(
                    val isSelected: Boolean,
                    val isRequired: Boolean,
                    val termsAndPrivacy: String,
                    val termsLabel: String,
                    val privacyLabel: String,
                    val termsUrl: String,
                    val privacyUrl: String
                )

            }

            /* --------------------------------------------------------------------------------
           ***************************** ENTER EMAIL SCREEN *****************************
           -------------------------------------------------------------------------------- */
            @Suppress("DataClassEqualsAndHashCode")
            data class EnterEmailUiState(
                override val title: String,
                override val pointsEarned: String,
                override val buttonState: ButtonState,
                override val points: RegistrationPointsSource.RegistrationPoints,
                override val toolbarTitle: String,
                override val outlinedType: FieldState,
                override val learnMoreState: HasLearnMore.LearnMoreUiState,
                val codeRequested: Boolean
            ) : PointsUiState(
                title,
                buttonState,
                pointsEarned,
                points
            ), HasToolbarTitle, HasOutlinedType, HasLearnMore

            /* --------------------------------------------------------------------------------
             * Verify Code
             ***************************** VERIFY CODE SCREEN *****************************
             -------------------------------------------------------------------------------- */
            @Suppress("DataClassEqualsAndHashCode")
            data class VerifyCodeUiState(
                override val title: String,
                override val pointsEarned: String,
                override val buttonState: ButtonState,
                override val points: RegistrationPointsSource.RegistrationPoints,
                override val toolbarTitle: String,
                override val outlinedType: FieldState,
                override val learnMoreState: HasLearnMore.LearnMoreUiState,
                override val snackBarUiState: ScreenState,
                val email: String,
                val description: String,
                val requestCode: String,
                val needHelp: String,
                val registered: Boolean
            ) : PointsUiState(
                title,
                buttonState,
                pointsEarned,
                points
            ), HasToolbarTitle, HasOutlinedType, HasLearnMore, HasSnackBar

            /* --------------------------------------------------------------------------------
             * Dropdown Select
             ***************************** DROPDOWN SELECT SCREEN *****************************
             -------------------------------------------------------------------------------- */
            data class DropdownSelectUiState(
                override val title: String,
                override val pointsEarned: String,
                override val buttonState: ButtonState,
                override val points: RegistrationPointsSource.RegistrationPoints,
                override val toolbarTitle: String,
                override val learnMoreState: HasLearnMore.LearnMoreUiState,
                val selectorUiState: SelectorUiState
            ) : PointsUiState(title, buttonState, pointsEarned, points), HasToolbarTitle, HasLearnMore

            /* --------------------------------------------------------------------------------
             * Binary Select
             ***************************** BINARY SELECT SCREEN *****************************
             -------------------------------------------------------------------------------- */
            data class BinarySelectUiState(
                override val title: String,
                override val pointsEarned: String,
                override val buttonState: ButtonState,
                override val points: RegistrationPointsSource.RegistrationPoints,
                override val toolbarTitle: String,
                override val learnMoreState: HasLearnMore.LearnMoreUiState,
                val firstSelectOption: SelectOption,
                val secondSelectOption: SelectOption
            ) : PointsUiState(title, buttonState, pointsEarned, points), HasToolbarTitle, HasLearnMore {

                /**
                 * One of exactly two choices held by BinarySelectUiState. optionId identifies the
                 * option as an Int. isEnabled and isSelected are independent flags, so nothing in
                 * this type stops both options from being selected at once.
                 */
                data class SelectOption(
                    val optionId: Int,
                    val text: String,
                    val isEnabled: Boolean,
                    val isSelected: Boolean
                )
            }

            /**
             * Declares no fields beyond the inherited and interface properties, so its content is
             * limited to title, points, toolbar title, field state and learn-more sheet.
             */
            data class InputUiState(
                override val title: String,
                override val pointsEarned: String,
                override val buttonState: ButtonState,
                override val points: RegistrationPointsSource.RegistrationPoints,
                override val toolbarTitle: String,
                override val outlinedType: FieldState,
                override val learnMoreState: HasLearnMore.LearnMoreUiState
            ) : PointsUiState(title, buttonState, pointsEarned, points), HasToolbarTitle, HasOutlinedType, HasLearnMore

            /* --------------------------------------------------------------------------------
             * Outro
             ***************************** OUTRO SCREEN *****************************
             -------------------------------------------------------------------------------- */
            data class OutroUiState(
                override val title: String,
                override val pointsEarned: String,
                override val buttonState: ButtonState,
                override val points: RegistrationPointsSource.RegistrationPoints,
                val description: String
            ) : PointsUiState(title, buttonState, pointsEarned, points)

        }

    }

}
