/*
 * Builds the navigation action from the email-entry login screen to code verification, carrying
 * the typed email as a bundle argument. Callers get it only through toVerifyCode, which returns
 * the private action class.
 */
package com.dalnolix.onboarding.auth.passwordless.login.email

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalnolix.ViewIds

abstract class EnterEmailLoginDirections private constructor() {

  private class VerifyCodeAction(

    private val email: String) : NavDirections {
    override val actionId: Int

    init {
      this.actionId = ViewIds.actionEnterEmailToVerifyCode
    }

    /**
     * A new Bundle is built on every read, with the email stored under the key "email".
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("email", this.email)
        return result
      }

    /**
     * Equality and hashCode depend only on the email, because actionId is the same for every
     * instance.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true 
      }
      if (other !is VerifyCodeAction) {
         return false 
      }
      if (email != other.email)  {
         return false 
      }
      return true
    }

    override fun hashCode(): Int {
      return email.hashCode()
    }

    override fun toString(): String = "ActionEnterEmailToVerifyCode(email=$email)"

  }

  public companion object EnterEmailLoginDirectionsBuilder {

    fun toVerifyCode(email: String): NavDirections = VerifyCodeAction(email = email)
  }
}
