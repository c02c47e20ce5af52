package com.dalnolix.opinion.details.presentation.add

class TextAcceptance {
    /**
     * While the field has focus every text passes; otherwise at least one character is required.
     */
    fun isAcceptable(hasFocus: Boolean, text: String) = hasFocus || text.isNotEmpty()
}
