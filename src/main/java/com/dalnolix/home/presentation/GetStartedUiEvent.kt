package com.dalnolix.home.presentation

import com.dalnolix.AppStrings
import com.dalnolix.app.ButtonLabel
import com.dalnolix.app.ButtonState

/**
 * Represents an event within the Get Started flow.
 */
sealed interface GetStartedUiEvent {
    /**
     * Emitted when the get started flow is dismissed.
     */
    object Dismissed : GetStartedUiEvent

    /**
     * A task the user is asked to complete in the get started flow.
     */
    sealed interface GetStartedTask : GetStartedUiEvent {

        /**
         * Task for rating DalnoLix+.
         */
        data class RateDalnoLixPlusTask(
            val taskId: String,
            val ratings: List<Rating> = Rating.PanelRatingOptions.ratings,
            val feedback: String = "",
            val buttonState: ButtonState =
                ButtonState.Disabled(ButtonLabel.ErrorMessageResource(AppStrings.rateTaskButtonLabel))
        ) : GetStartedTask {

            /**
             * The value of the last [Rating.Rated] entry in [ratings], or 0 if there is none.
             */
            val ratingValue: Int = ratings.filterIsInstance<Rating.Rated>().lastOrNull()?.value ?: 0

            /**
             * Represents a rating that can either be selected or unselected by the user.
             */
            sealed interface Rating {
                /**
                 * The option's number; with the defaults it runs from 1 to 5.
                 */
                val value: Int

                /**
                 * UnRated(3) and Rated(3) are never equal, since they are different data classes.
                 */
                data class UnRated(override val value: Int) : Rating

                /**
                 * ratingValue uses the last of these in the list, e.g. [Rated(2), UnRated(3),
                 * Rated(4)] gives 4.
                 */
                data class Rated(override val value: Int) : Rating

                /**
                 * The default list of options.
                 */
                companion object PanelRatingOptions {
                    /**
                     * All five options start unrated, so a default task has ratingValue 0. Its
                     * default button state is disabled.
                     */
                    val ratings = listOf(
                        UnRated(1),
                        UnRated(2),
                        UnRated(3),
                        UnRated(4),
                        UnRated(5)
                    )
                }
            }
        }

        /**
         * Task for dismissing DalnoLix+.
         */
        data class DismissDalnoLixPlusTask(
            val taskId: String,
            val feedback: String = "",
            val buttonState: ButtonState =
                ButtonState.Enabled(ButtonLabel.ErrorMessageResource(AppStrings.dismissTaskButtonLabel)),
        ) : GetStartedTask

        /**
         * This task awaits user input for a nickname. The [maxLength] is the maximum allowed number of
         * characters for the nickname.
         */
        data class UpdateNickname(
            val nickname: String,
            val maxLength: Int,
            val buttonState: ButtonState =
                ButtonState.Disabled(ButtonLabel.ErrorMessageResource(AppStrings.updateNicknameButtonLabel))
        ) : GetStartedTask
    }
}
