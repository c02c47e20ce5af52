/*
 * Fixed set of input kinds as singletons; Text, Email, Date, Number and Phone set freeText true,
 * the other three default to false.
 */
package com.dalnolix.onboarding.data.model

sealed class InputType(val freeText: Boolean = false) {

  data object Text: InputType(true)

  data object Email: InputType(true)

  data object Date: InputType(true)

  data object Number: InputType(true)

  data object Phone: InputType(true)

  data object Select: InputType()

  data object BinarySelect: InputType()

  data object Hidden: InputType()

}
