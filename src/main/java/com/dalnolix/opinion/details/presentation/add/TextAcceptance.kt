package com.dalnolix.opinion.details.presentation.add

class TextAcceptance {
    /**
     * When canBeEmpty is true every text passes; otherwise at least one character is required.
     */
    fun isAcceptable(canBeEmpty: Boolean, text: String) = canBeEmpty || text.isNotEmpty()
}
