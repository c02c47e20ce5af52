package com.dalnolix.onboarding.data

import androidx.test.core.app.ApplicationProvider
import com.dalnolix.onboarding.auth.passwordless.ErrorMessageResolver
import com.dalnolix.onboarding.auth.passwordless.ErrorResponseParser
import com.dalnolix.onboarding.auth.passwordless.register.RegistrationValues
import com.dalnolix.onboarding.data.model.LoginWithCodeBody
import com.dalnolix.onboarding.data.model.RequestCodeBody
import com.dalnolix.onboarding.data.model.ValidateAnswerRequestBody
import com.dalnolix.stub.backend.StubBackend
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The app's AuthApi (its paths and Moshi bodies) against the stub backend's onboarding area: the
 * sign-in and registration calls the onboarding screens make, and the message a refused code shows
 * (ErrorMessageResolver over the backend's error body).
 */
@RunWith(RobolectricTestRunner::class)
class AuthApiTest {
    private val backend = StubBackend.startAndPointApp()
    private val moshi = Moshi.Builder().build()
    private val api = Retrofit.Builder().baseUrl(backend.baseUrl())
        .addConverterFactory(MoshiConverterFactory.create(moshi)).build().create(AuthApi::class.java)
    private val errors = ErrorMessageResolver(ErrorResponseParser(moshi), ApplicationProvider.getApplicationContext<android.app.Application>().resources)

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun signInWithTheCodeSentGivesASessionOnce() = runBlocking {
        api.sendLoginCode(V1, REGION, RequestCodeBody(PANELIST))
        val code = codes("login_codes")[PANELIST] as String
        val login = api.loginWithCode(V1, REGION, LoginWithCodeBody(PANELIST, code))
        assertEquals("US", login.membership!!.countryCode)
        assertTrue(backend.dataObject("sessions").toString().contains(login.accessToken))
        // A code is good once.
        assertEquals(REFUSED, messageOf { api.loginWithCode(V1, REGION, LoginWithCodeBody(PANELIST, code)) })
    }

    @Test
    fun aWrongCodeShowsTheBackendsMessage() = runBlocking {
        api.sendLoginCode(V1, REGION, RequestCodeBody(PANELIST))
        val wrong = if (codes("login_codes")[PANELIST] == "000000") "111111" else "000000"
        assertEquals(REFUSED, messageOf { api.loginWithCode(V1, REGION, LoginWithCodeBody(PANELIST, wrong)) })
    }

    @Test
    fun registrationStoresTheUserWhoThenSignsIn() = runBlocking {
        assertEquals("This email address already has an account. Sign in instead.",
            messageOf { api.sendRegistrationCode(V1, REGION, RequestCodeBody(PANELIST)) })
        api.sendRegistrationCode(V1, REGION, RequestCodeBody("new@example.com"))
        assertEquals("Please answer this question.",
            messageOf { api.validateAnswer(V1, REGION, ValidateAnswerRequestBody(SCENARIO, "year_of_birth", " ")) })
        api.validateAnswer(V1, REGION, ValidateAnswerRequestBody(SCENARIO, "year_of_birth", "1990"))
        val code = codes("registration_codes")["new@example.com"] as String
        val session = api.register(V1, REGION, RegistrationValues("new@example.com", code, SCENARIO,
            listOf(RegistrationValues.Answer("year_of_birth", "1990")), true))
        assertEquals("GB", session.membership!!.countryCode)
        api.sendLoginCode(V1, REGION, RequestCodeBody("new@example.com"))
        api.loginWithCode(V1, REGION, LoginWithCodeBody("new@example.com", codes("login_codes")["new@example.com"] as String))
        Unit
    }

    @Suppress("UNCHECKED_CAST")
    private fun codes(kind: String) = backend.dataObject("onboarding")[kind] as Map<String, Any>

    private suspend fun messageOf(call: suspend () -> Unit): String {
        try {
            call()
        } catch (e: Exception) {
            return errors.getErrorMessage(e)
        }
        fail("the backend accepted it")
        throw AssertionError()
    }

    private companion object {
        const val V1 = "v1"
        const val REGION = "GB-EN"
        const val SCENARIO = "mobile-registration-1"
        const val PANELIST = "panelist@example.com"
        const val REFUSED = "The code is not valid. Check your email or send a new code."
    }
}
