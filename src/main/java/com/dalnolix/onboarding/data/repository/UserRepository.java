package com.dalnolix.onboarding.data.repository;

import com.dalnolix.onboarding.auth.passwordless.register.RegistrationValues;

import kotlin.coroutines.Continuation;

/**
 * Each method is a Kotlin suspend function as seen from Java. It takes a Continuation and returns
 * either the result or a suspension marker.
 */
public interface UserRepository {

    Object sendVerificationCode(String email, Continuation continuation);

    Object verifyCode(String code, Continuation continuation);

    Object register(RegistrationValues registrationValues, Continuation continuation);

    Object changeCredentials(String email, String password, String newPassword, Continuation continuation);

    Object signInWithPassword(String email, String password, Continuation continuation);

    Object checkEmailAvailable(String email, Continuation continuation);

    Object logOut(Continuation continuation);

    Object resetPassword(String email, Continuation continuation);
}
