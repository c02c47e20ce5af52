/*
 * Maps a screen's category string to the holder that tracks that screen's answer;
 * AnswerManager.addScreens calls it once for each new screen that isn't a result screen.
 */
package com.dalnolix.flash.survey.answers

import com.dalnolix.flash.data.cache.FlashScreenWithOptions

internal class AnswerHolderFactory {
  fun createHolder(
    category: String,
    screen: FlashScreenWithOptions,
  ): SurveyAnswerState {
    // A fresh validator is built on each call, and only the multiple-choice and text-entry holders
    // receive it.
    val validator = TextResponseValidator(
      minLength = 2,
      maxLength = 500,
    )
    return when (category) {
      "multipleChoice" -> MultiSelectAnswerHolder(screen, validator)
      "textEntry" -> TextResponseAnswerHolder(screen, validator)
      "grid" -> GridAnswerHolder(screen)
      "prompt" -> PromptAnswerHolder(screen)
      "video" -> VideoAnswerHolder(screen)
      "syncToServer" -> SyncToServerAnswerHolder(screen)
      "ranking" -> RankingAnswerHolder(screen)
      else -> throw IllegalArgumentException("Not supported question type: $category")
    }
  }
}
