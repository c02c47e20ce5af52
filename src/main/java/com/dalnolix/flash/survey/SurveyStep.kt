/*
 * Models each screen of a survey as a sealed hierarchy of step states that all carry an id. Status
 * steps hold only the id. Prompted steps add a list of prompts and a button state. Result ends the
 * flow with an earned amount and a string resource. Because every level is sealed, a `when` over
 * SurveyStep or Content can cover all cases without an else branch.
 */
package com.dalnolix.flash.survey

import androidx.annotation.StringRes
import com.dalnolix.flash.common.AnswerOption
import com.dalnolix.flash.survey.video.VideoPlayer

sealed class SurveyStep(open val id: String) {

    sealed class Content(override val id: String) : SurveyStep(id) {

        sealed class Status(override val id: String) : Content(id) {

            data class Syncing(override val id: String) : Status(id)

            data class Error(override val id: String) : Status(id)
        }

        sealed class Prompted(override val id: String) : Content(id) {

            /**
             * Every Prompted subtype declares prompts and buttonState in its primary constructor,
             * so both take part in the data class equals, hashCode and copy.
             */
            abstract val prompts: List<Prompt>
            abstract val buttonState: SurveyButtonState

            data class Video(
                override val id: String,
                override val prompts: List<Prompt>,
                override val buttonState: SurveyButtonState,
                val videoUrl: String,
                var playerController: VideoPlayer? = null
            ) : Prompted(id)

            data class UserPrompt(
                override val id: String,
                override val prompts: List<Prompt>,
                override val buttonState: SurveyButtonState,
                val title: String
            ) : Prompted(id) {
                // The first prompt of a user prompt step is always a text prompt
                val text: String = (this.prompts[0] as Prompt.TextPrompt).text
            }

            data class MultiSelect(
                override val id: String,
                override val prompts: List<Prompt>,
                override val buttonState: SurveyButtonState,
                val answers: List<AnswerOption>
            ) : Prompted(id)

            data class Ranking(
                override val id: String,
                override val prompts: List<Prompt>,
                override val buttonState: SurveyButtonState,
                val options: List<RankingOption>,
                val isConfirmed: Boolean
            ) : Prompted(id)

            data class Grid(
                override val id: String,
                override val prompts: List<Prompt>,
                override val buttonState: SurveyButtonState,
                val sections: List<Section>
            ) : Prompted(id) {
                data class Section(
                    val id: String,
                    val name: String,
                    val answerOptions: List<AnswerOption>,
                    val isAnswered: Boolean
                )
            }

            data class TextResponse(
                override val id: String,
                override val prompts: List<Prompt>,
                override val buttonState: SurveyButtonState,
                @StringRes val placeholderRes: Int,
                val characterLimit: Int,
                val answer: String
            ) : Prompted(id)
        }
    }

    /**
     * Result extends SurveyStep directly rather than Content, so matching on Content never
     * includes it.
     */
    data class Result(
        override val id: String,
        val amountEarned: String,
        @StringRes val resultStringResId: Int
    ) : SurveyStep(id)
}
