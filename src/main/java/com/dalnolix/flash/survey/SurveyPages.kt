/*
 * Builds the fixed content of a three-step survey: two multi-select question pages and one
 * free-text feedback page, which pages() puts in order. Every page and answer option gets a fresh
 * random id from randomId(), so each call makes new objects, and two builds of the same page never
 * share ids. The builders keep no shared state and start every option unselected. The JvmName
 * annotation lets Java callers reach these top-level functions as static methods of a class named
 * SurveyPages.
 */
@file:JvmName("SurveyPages")

package com.dalnolix.flash.survey

import com.dalnolix.AppStrings
import com.dalnolix.flash.common.AnswerOption
import java.util.UUID

/**
 * Builds the make-up question page from one text prompt, joined from three string literals, and
 * the options from makeupOptions(). The button takes its color from AppStrings.buttonColor, as on
 * the other two pages.
 */
fun createMakeupQuestionPage() = SurveyStep.Content.Prompted.MultiSelect(
  id = randomId(),
  prompts = listOf(
    Prompt.TextPrompt(
      text = "Hillary Clinton’s memoir ‘What Happened’ has enjoyed the biggest debut for a nonfiction book in" +
        " five years. In it she estimates that she spent 600 campaign hours – or 25 days – in hair and " +
        "make-up. Which comes closer to your view?"
    )
  ),
  buttonState = SurveyButtonState.ColorRes(AppStrings.buttonColor),
  answers = makeupOptions()
)

/**
 * Every option starts unselected with showAsSingleChoice set to false. The first two texts differ
 * and the third is "Don’t know"; each option after that repeats the second text word for word.
 * Each option still gets its own random id, so options with the same text remain separate entries.
 * Code that tells answers apart must go by id, because the text alone does not identify one
 * option.
 */
fun makeupOptions() = listOf(
  AnswerOption.TextAnswerOption.Predefined(
    id = randomId(),
    isSelected = false,
    showAsSingleChoice = false,
    answerText = "Female candidates have it harder because their hair and make-up"
  ),
  AnswerOption.TextAnswerOption.Predefined(
    id = randomId(),
    isSelected = false,
    showAsSingleChoice = false,
    answerText = "It makes no difference the time spent on hair and make-up"
  ),
  AnswerOption.TextAnswerOption.Predefined(
    id = randomId(),
    isSelected = false,
    showAsSingleChoice = false,
    answerText = "Don’t know"),
  AnswerOption.TextAnswerOption.Predefined(
    id = randomId(),
    isSelected = false,
    showAsSingleChoice = false,
    answerText = "It makes no difference the time spent on hair and make-up"),
  AnswerOption.TextAnswerOption.Predefined(
    id = randomId(),
    isSelected = false,
    showAsSingleChoice = false,
    answerText = "It makes no difference the time spent on hair and make-up"),
  AnswerOption.TextAnswerOption.Predefined(
    id = randomId(),
    isSelected = false,
    showAsSingleChoice = false,
    answerText = "It makes no difference the time spent on hair and make-up"),
  AnswerOption.TextAnswerOption.Predefined(
    id = randomId(),
    isSelected = false,
    showAsSingleChoice = false,
    answerText = "It makes no difference the time spent on hair and make-up"),
  AnswerOption.TextAnswerOption.Predefined(
    id = randomId(),
    isSelected = false,
    showAsSingleChoice = false,
    answerText = "It makes no difference the time spent on hair and make-up"),
  AnswerOption.TextAnswerOption.Predefined(
    id = randomId(),
    isSelected = false,
    showAsSingleChoice = false,
    answerText = "It makes no difference the time spent on hair and make-up"),
  AnswerOption.TextAnswerOption.Predefined(
    id = randomId(),
    isSelected = false,
    showAsSingleChoice = false,
    answerText = "It makes no difference the time spent on hair and make-up"),
  AnswerOption.TextAnswerOption.Predefined(
    id = randomId(),
    isSelected = false,
    showAsSingleChoice = false,
    answerText = "It makes no difference the time spent on hair and make-up"),
  AnswerOption.TextAnswerOption.Predefined(
    id = randomId(),
    isSelected = false,
    showAsSingleChoice = false,
    answerText = "It makes no difference the time spent on hair and make-up"),
  AnswerOption.TextAnswerOption.Predefined(
    id = randomId(),
    isSelected = false,
    showAsSingleChoice = false,
    answerText = "It makes no difference the time spent on hair and make-up"),
  AnswerOption.TextAnswerOption.Predefined(
    id = randomId(),
    isSelected = false,
    showAsSingleChoice = false,
    answerText = "It makes no difference the time spent on hair and make-up"),
  AnswerOption.TextAnswerOption.Predefined(
    id = randomId(),
    isSelected = false,
    showAsSingleChoice = false,
    answerText = "It makes no difference the time spent on hair and make-up"),
  AnswerOption.TextAnswerOption.Predefined(
    id = randomId(),
    isSelected = false,
    showAsSingleChoice = false,
    answerText = "It makes no difference the time spent on hair and make-up"),
  AnswerOption.TextAnswerOption.Predefined(
    id = randomId(),
    isSelected = false,
    showAsSingleChoice = false,
    answerText = "It makes no difference the time spent on hair and make-up"),
  AnswerOption.TextAnswerOption.Predefined(
    id = randomId(),
    isSelected = false,
    showAsSingleChoice = false,
    answerText = "It makes no difference the time spent on hair and make-up"),
  AnswerOption.TextAnswerOption.Predefined(
    id = randomId(),
    isSelected = false,
    showAsSingleChoice = false,
    answerText = "It makes no difference the time spent on hair and make-up"),
  AnswerOption.TextAnswerOption.Predefined(
    id = randomId(),
    isSelected = false,
    showAsSingleChoice = false,
    answerText = "It makes no difference the time spent on hair and make-up"),
  AnswerOption.TextAnswerOption.Predefined(
    id = randomId(),
    isSelected = false,
    showAsSingleChoice = false,
    answerText = "It makes no difference the time spent on hair and make-up"),
  AnswerOption.TextAnswerOption.Predefined(
    id = randomId(),
    isSelected = false,
    showAsSingleChoice = false,
    answerText = "It makes no difference the time spent on hair and make-up"),
  AnswerOption.TextAnswerOption.Predefined(
    id = randomId(),
    isSelected = false,
    showAsSingleChoice = false,
    answerText = "It makes no difference the time spent on hair and make-up"),
  AnswerOption.TextAnswerOption.Predefined(
    id = randomId(),
    isSelected = false,
    showAsSingleChoice = false,
    answerText = "It makes no difference the time spent on hair and make-up"),
  AnswerOption.TextAnswerOption.Predefined(
    id = randomId(),
    isSelected = false,
    showAsSingleChoice = false,
    answerText = "It makes no difference the time spent on hair and make-up"),
  AnswerOption.TextAnswerOption.Predefined(
    id = randomId(),
    isSelected = false,
    showAsSingleChoice = false,
    answerText = "It makes no difference the time spent on hair and make-up"),
  AnswerOption.TextAnswerOption.Predefined(
    id = randomId(),
    isSelected = false,
    showAsSingleChoice = false,
    answerText = "It makes no difference the time spent on hair and make-up"),
  AnswerOption.TextAnswerOption.Predefined(
    id = randomId(),
    isSelected = false,
    showAsSingleChoice = false,
    answerText = "It makes no difference the time spent on hair and make-up"),
  AnswerOption.TextAnswerOption.Predefined(
    id = randomId(),
    isSelected = false,
    showAsSingleChoice = false,
    answerText = "It makes no difference the time spent on hair and make-up"))


/**
 * All three options set showAsSingleChoice to true, unlike the make-up options, even though the
 * page that uses them is a MultiSelect. The answer strings are used as written and are not looked
 * up through AppStrings.
 */
fun interestOptions() = listOf(
  AnswerOption.TextAnswerOption.Predefined(
    id = randomId(),
    isSelected = false,
    showAsSingleChoice = true,
    answerText = "tak se"
  ),
  AnswerOption.TextAnswerOption.Predefined(
    id = randomId(),
    isSelected = false,
    showAsSingleChoice = true,
    answerText = "choby jak"
  ),
  AnswerOption.TextAnswerOption.Predefined(
    id = randomId(),
    isSelected = false,
    showAsSingleChoice = true,
    answerText = "jest gitowa"
  )
)

/**
 * Pairs a single text prompt with a new list from interestOptions(). Because that list is built on
 * each call, its option ids differ from those of any earlier build of this page.
 */
fun createInterestsPage() = SurveyStep.Content.Prompted.MultiSelect(
  id = randomId(),
  prompts = listOf(
    Prompt.TextPrompt(
      text = "Please select your interests"
    )
  ),
  buttonState = SurveyButtonState.ColorRes(AppStrings.buttonColor),
  answers = interestOptions()
)


/**
 * A TextResponse step takes typed text instead of a choice. characterLimit caps the reply at 500
 * characters. The placeholder is a resource reference from AppStrings, not a literal, so its shown
 * text comes from the app's resources.
 */
fun createAppFeedbackPage() = SurveyStep.Content.Prompted.TextResponse(
  id = randomId(),
  prompts = listOf(
    Prompt.TextPrompt(
      text = "What do you think about DalnoLix app?"
    )
  ),
  buttonState = SurveyButtonState.ColorRes(AppStrings.buttonColor),
  placeholderRes = AppStrings.feedbackPlaceholder,
  characterLimit = 500,
  answer = ""
)

/**
 * The list order sets the step order: make-up question, then interests, then feedback. The
 * explicit type argument SurveyStep.Content.Prompted gives the list a common element type for the
 * MultiSelect and TextResponse steps. Each call builds all three pages again, so calling pages()
 * twice gives two lists whose step and option ids all differ.
 */
fun pages() = listOf<SurveyStep.Content.Prompted>(
  createMakeupQuestionPage(),
  createInterestsPage(),
  createAppFeedbackPage()
)

/**
 * UUID.randomUUID() returns a random (version 4) UUID. toString() gives its 36-character
 * hyphenated form, and that string is the id used for every page and option here.
 */
fun randomId() = UUID.randomUUID().toString()
