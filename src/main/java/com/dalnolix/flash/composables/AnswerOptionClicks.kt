package com.dalnolix.flash.composables

/** A tap on an answer option, with the option's id. */
typealias AnswerOptionClick = (String) -> Unit

/** A tap on an option's text, with the option's id. */
typealias TextAnswerOptionClick = (String) -> Unit

/** A preview request on an image option, with the image's URL. */
typealias ImageAnswerOptionClick = (String) -> Unit

/** An edit of the custom answer text, with the whole text. */
typealias TextAnswerOptionFieldChange = (String) -> Unit
